package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.SgNoteEditor;

/**
 * Model of the general page of a science goal: its name and observing mode.
 */
public class SgNoteModel extends Model {

	public SgNoteModel(Object document) {
		super(document);
	}

	@Override
	public void publish() {
		if (!(document instanceof ScienceGoal)) {
			return;
		}
		ScienceGoal sg = (ScienceGoal) document;
		publish(SgNoteEditor.FID_NAME, sg.getNameOrDefault());
		publish(SgNoteEditor.FID_MODE, sg.getMode());
	}

	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		return newValue;
	}
}
