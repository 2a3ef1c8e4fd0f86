package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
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
	 * FID_TABBEDPANE carries the index of the tab chosen in the editor.
	 */
	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		if (FieldSetupEditor.FID_TABBEDPANE.equals(fieldID) && newValue instanceof Integer) {
			int index = ((Integer) newValue).intValue();
			if (index != selectedIndex) {
				selectedIndex = index;
				selectTarget();
			}
		}
		return newValue;
	}
}
