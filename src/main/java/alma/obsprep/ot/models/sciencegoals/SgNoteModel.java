package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.SgNoteEditor;

/**
 * Model of the general page of a science goal: its name, observing mode and note.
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
		publish(SgNoteEditor.FID_NOTE, sg.getNote());
	}

	/** The name and the note are written to the goal; an empty name is not taken. */
	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		if (!(document instanceof ScienceGoal)) {
			return newValue;
		}
		ScienceGoal sg = (ScienceGoal) document;
		if (SgNoteEditor.FID_NAME.equals(fieldID)) {
			String name = String.valueOf(newValue).trim();
			if (name.isEmpty()) {
				// The view gets the stored name back, so a blank entry is undone.
				return sg.getNameOrDefault();
			}
			sg.setName(name);
			publish(fieldID, name);
			return name;
		}
		if (SgNoteEditor.FID_NOTE.equals(fieldID)) {
			// The note is stored as entered, without trimming; the mode is shown but not edited
			// here.
			sg.setNote((String) newValue);
		}
		return newValue;
	}
}
