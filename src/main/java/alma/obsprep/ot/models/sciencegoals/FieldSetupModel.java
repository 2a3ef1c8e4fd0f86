package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.FieldSetupEditor;

/**
 * Model of the field setup of a science goal: the list of its targets, one of which (the selected
 * tab) is handled by the TargetParametersModel.
 */
public class FieldSetupModel extends Model {

	private final TargetParametersModel targetParametersModel = new TargetParametersModel(null);

	/**
	 * Index into the goal's targets; selectTarget clamps it to the valid range.
	 */
	private int selectedIndex = 0;

	public FieldSetupModel(Object document) {
		super(document);
		registerSubModel(targetParametersModel);
	}

	public TargetParametersModel getTargetParametersModel() {
		return targetParametersModel;
	}

	public ScienceGoal getScienceGoal() {
		return document instanceof ScienceGoal ? (ScienceGoal) document : null;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void setonlyDocument(Object document) {
		this.document = document;
		// A newly bound goal always starts at its first target.
		selectedIndex = 0;
		selectTarget();
	}

	/** Binds the target model to the selected target, or to none. */
	private void selectTarget() {
		ScienceGoal sg = getScienceGoal();
		if (sg == null || sg.getTargetParametersCount() == 0) {
			targetParametersModel.setDocument(null);
			return;
		}
		// Example: index 5 with 3 targets selects index 2.
		selectedIndex = Math.max(0, Math.min(selectedIndex, sg.getTargetParametersCount() - 1));
		targetParametersModel.setDocument(sg.getTargetParameters(selectedIndex));
	}

	/**
	 * Publishes the goal under FID_TABBEDPANE, so the editor rebuilds its tabs, then the selected
	 * target.
	 */
	@Override
	public void publish() {
		ScienceGoal sg = getScienceGoal();
		if (sg == null) {
			return;
		}
		publish(FieldSetupEditor.FID_TABBEDPANE, sg);
		targetParametersModel.publish();
	}

	/**
	 * FID_TABBEDPANE carries the index of the tab chosen in the editor. Adding a source selects
	 * the new one; the selected source is removed unless it is the last.
	 */
	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		ScienceGoal sg = getScienceGoal();
		if (sg != null && FieldSetupEditor.FID_ADD_SOURCE.equals(fieldID)) {
			sg.addTargetParameters(TargetParameters.createTargetParameters());
			selectedIndex = sg.getTargetParametersCount() - 1;
			// A new source gets a single rectangle field when the first source has a rectangle;
			// the extra model only changes the new target's type.
			if (sg.getTargetParameters(0).getFieldRectangleCount() > 0) {
				new TargetParametersModel(sg.getTargetParameters(selectedIndex)).changeFieldType(TargetParameters.TYPE_F_SINGLERECTANGLE);
			}
			selectTarget();
			publish();
			// null: the button press has no value to show.
			return null;
		}
		if (sg != null && FieldSetupEditor.FID_REMOVE_SOURCE.equals(fieldID)) {
			// The last source is never removed; afterwards the same index selects the next source,
			// or the new last one.
			if (sg.getTargetParametersCount() > 1) {
				sg.removeTargetParameters(sg.getTargetParameters(selectedIndex));
				selectTarget();
				publish();
			}
			return null;
		}
		if (FieldSetupEditor.FID_TABBEDPANE.equals(fieldID) && newValue instanceof Integer) {
			int index = ((Integer) newValue).intValue();
			// The index is not checked here; selectTarget clamps it.
			if (index != selectedIndex) {
				selectedIndex = index;
				selectTarget();
			}
		}
		return newValue;
	}
}
