/*
 * Lays out a grid-bag form that binds combo boxes, text fields and check boxes to the field IDs of
 * a SfiControlParameterModel, and nests a TimingConstraintsListEditor with its own model in a
 * "Time windows" group. finalizeUserEdits passes on to that nested editor. modelChanged also
 * reacts to events from models other than its own: a target field type or solar system object
 * event makes its own model publish all its values again, so the bound widgets show values that
 * depend on the target.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.AngularResolutionMode;
import alma.obsprep.ot.models.sciencegoals.SfiControlParameterModel;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserSensitivity;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Editor of the control and performance parameters of a science goal. It is also subscribed to
 * the goal's target model, and refreshes when the kind of target changes.
 */
public class SfiControlParameterEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	/**
	 * Each ID is the key that pairs one widget with one model value through bind; the strings
	 * differ, so no two fields share a key.
	 */
	public static final FieldID FID_ACAOBSERVATION = new FieldID("SfiControlParameterEditor.acaObservation");
	public static final FieldID FID_AR_MODE = new FieldID("SfiControlParameterEditor.angularResolutionMode");
	public static final FieldID FID_DESIRED_AR = new FieldID("SfiControlParameterEditor.desiredAngularResolution");
	public static final FieldID FID_ACCEPTABLE_AR = new FieldID("SfiControlParameterEditor.acceptableAngularResolution");
	public static final FieldID FID_LAS = new FieldID("SfiControlParameterEditor.largestAngularScale");
	/**
	 * A sensitivity is split into a value ID and a unit ID, each bound to its own widget; the
	 * bandwidth below is split the same way.
	 */
	public static final FieldID FID_SENSITIVITY_VALUE = new FieldID("SfiControlParameterEditor.sensitivity.value");
	public static final FieldID FID_SENSITIVITY_UNIT = new FieldID("SfiControlParameterEditor.sensitivity.unit");
	public static final FieldID FID_TIMECONSTRAINED = new FieldID("SfiControlParameterEditor.timeConstrained");
	public static final FieldID FID_TIMING_TYPE = new FieldID("SfiControlParameterEditor.timingConstraintsType");
	public static final FieldID FID_SENSITIVITY_BW_VALUE = new FieldID("SfiControlParameterEditor.sensitivityBandwidth.value");
	public static final FieldID FID_SENSITIVITY_BW_UNIT = new FieldID("SfiControlParameterEditor.sensitivityBandwidth.unit");

	/**
	 * Has its own model, so its pending edits are only committed when finalizeUserEdits reaches
	 * it.
	 */
	private final TimingConstraintsListEditor timingConstraintsEditor;

	/**
	 * @param compact without the acceptable resolution and the largest scale
	 */
	public SfiControlParameterEditor(SfiControlParameterModel model, boolean compact) {
		super(model);
		addRow("Angular resolution mode", bind(FID_AR_MODE, new JComboBox<AngularResolutionMode>(AngularResolutionMode.values())));
		addRow("Desired angular resolution (arcsec)", bind(FID_DESIRED_AR, new JTextField(10)));
		// In compact mode no widget is bound to FID_ACCEPTABLE_AR or FID_LAS.
		if (!compact) {
			addRow("Acceptable angular resolution (arcsec)", bind(FID_ACCEPTABLE_AR, new JTextField(10)));
			addRow("Largest angular scale (arcsec)", bind(FID_LAS, new JTextField(10)));
		}
		// The unit list holds only the Jy, mJy and µJy constants of UserSensitivity.
		addRow("Desired sensitivity", bind(FID_SENSITIVITY_VALUE, new JTextField(10)),
				bind(FID_SENSITIVITY_UNIT, new JComboBox<String>(new String[] { UserSensitivity.UNIT_JY,
						UserSensitivity.UNIT_MJY, UserSensitivity.UNIT_UJY })));
		addRow("Bandwidth used for sensitivity", bind(FID_SENSITIVITY_BW_VALUE, new JTextField(10)),
				bind(FID_SENSITIVITY_BW_UNIT, new JComboBox<String>(new String[] { Frequency.UNIT_MHZ, Frequency.UNIT_GHZ })));
		JCheckBox aca = bind(FID_ACAOBSERVATION, new JCheckBox("ACA observation"));
		addRow(null, aca);
		// The check box and the timing type list share one row; the list offers the three
		// PerformanceParameters timing type constants.
		addRow(null, bind(FID_TIMECONSTRAINED, new JCheckBox("Time constrained")), bind(FID_TIMING_TYPE, new JComboBox<String>(new String[] {
				PerformanceParameters.TIMINGCONSTRAINTSTYPE_NONE, PerformanceParameters.TIMINGCONSTRAINTSTYPE_MULTIPLEVISITS,
				PerformanceParameters.TIMINGCONSTRAINTSTYPE_CONTINUOUSMONITORING })));
		timingConstraintsEditor = new TimingConstraintsListEditor(model.getTimingConstraintsListModel());
		addGroup("Time windows").addWide(timingConstraintsEditor);
		addFiller();
	}

	@Override
	public void finalizeUserEdits() {
		// Own fields first, then the nested table and margin; without the second call a cell still
		// being edited would not reach the timing constraints model.
		super.finalizeUserEdits();
		timingConstraintsEditor.finalizeUserEdits();
	}

	/**
	 * A change of the target's field type or solar system object republishes the parameters.
	 */
	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		super.modelChanged(m, id, value);
		// The FieldID constants are compared with ==, so only these static instances match; m !=
		// getModel() keeps the editor's own events from republishing in a loop.
		if (m != getModel() && (id == AbstractTargetEditor.FID_SOLARSYSTEMOBJECT || id == TargetParametersEditor.FID_TARGETTYPE)) {
			getModel().publish();
		}
	}
}
