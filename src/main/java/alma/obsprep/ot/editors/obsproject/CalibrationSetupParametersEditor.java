/*
 * Shows the calibration setup of a goal in three rows: a check box choosing user- or
 * system-defined calibration, then labels for the calibrators and the default search position,
 * with a filler keeping the rows at the top.
 */
package alma.obsprep.ot.editors.obsproject;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.obsproject.CalibratedGoalModel;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * Editor of the calibration setup of a goal.
 */
public class CalibrationSetupParametersEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID FID_USER_DEFINED = new FieldID("CalibrationSetupParametersEditor.userDefined");
	public static final FieldID FID_CALIBRATORS = new FieldID("CalibrationSetupParametersEditor.calibrators");
	public static final FieldID FID_DEFAULT_SEARCH_POSITION = new FieldID("CalibrationSetupParametersEditor.defaultSearchPosition");

	public CalibrationSetupParametersEditor(CalibratedGoalModel goalModel) {
		// Built on the goal's calibration setup sub-model, so the field IDs below address that
		// model, not the goal model.
		super(goalModel.getCalibrationSetupParametersModel());
		JCheckBox userDefined = bind(FID_USER_DEFINED, new JCheckBox("User-defined calibration (else system-defined)"));
		addRow(null, userDefined);
		addRow("Calibrators", bind(FID_CALIBRATORS, new JLabel()));
		addRow("Default search position", bind(FID_DEFAULT_SEARCH_POSITION, new JLabel()));
		addFiller();
	}
}
