/*
 * Adds to the common target editor a field type list, a read-only count of pointings bound to the
 * field model's ID and a rectangle editor on the field model's rectangle model. The list holds the
 * labels of the two field types, not their stored values, and modelChanged shows the rectangle
 * group only when the published label is the single rectangle's. finalizeUserEdits passes on to
 * the rectangle editor after the base class.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.FieldTypeInfo;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.obsproject.RectangleEditor;
import alma.obsprep.ot.models.sciencegoals.FieldModel;
import alma.obsprep.ot.models.sciencegoals.TargetParametersModel;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Editor of one target of a science goal: its source, the kind of field (single points or one
 * rectangle) and the rectangle.
 */
public class TargetParametersEditor extends AbstractTargetEditor {

	private static final long serialVersionUID = 1L;

	public static final FieldID FID_TARGETTYPE = new FieldID("TargetParametersEditor.targetType");

	private final RectangleEditor rectangleEditor;

	/**
	 * Stays null when showRectangle is false; modelChanged checks it before use.
	 */
	private GroupPanel rectangleGroup = null;

	public TargetParametersEditor(TargetParametersModel model, boolean showRectangle) {
		super(model);
		addRow("Field type", bind(FID_TARGETTYPE, new JComboBox<String>(new String[] {
				FieldTypeInfo.getLabelFromValue(TargetParameters.TYPE_F_MULTIPLEPOINTS),
				FieldTypeInfo.getLabelFromValue(TargetParameters.TYPE_F_SINGLERECTANGLE) })));
		addRow("Number of pointings", bind(FieldModel.FID_NUMBER_OF_POINTS, new JLabel()));
		// Created even when it is not shown, so finalizeUserEdits can always call it.
		rectangleEditor = new RectangleEditor(model.getFieldModel().getRectangleModel());
		if (showRectangle) {
			rectangleGroup = addGroup("Rectangle");
			rectangleGroup.addWide(rectangleEditor);
		}
		addFiller();
	}

	/** The rectangle part is shown for a rectangular field only. */
	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		super.modelChanged(m, id, value);
		if (id == FID_TARGETTYPE && rectangleGroup != null) {
			// The value is compared with a label because the list holds labels; the multiple
			// points label hides the group. revalidate redoes the layout after the change of
			// visibility.
			rectangleGroup.setVisible(FieldTypeInfo.getLabelFromValue(TargetParameters.TYPE_F_SINGLERECTANGLE).equals(value));
			revalidate();
		}
	}

	@Override
	public void finalizeUserEdits() {
		super.finalizeUserEdits();
		rectangleEditor.finalizeUserEdits();
	}
}
