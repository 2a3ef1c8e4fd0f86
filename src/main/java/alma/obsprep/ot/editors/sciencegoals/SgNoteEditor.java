/*
 * Lays out the general page of a science goal: a name field, the observing mode as a read-only
 * label when asked, and a word-wrapped note area in a scroll pane, each bound to its SgNoteModel
 * field ID, with a filler that keeps the rows at the top.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.SgNoteModel;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The general page of a science goal.
 */
public class SgNoteEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID FID_NAME = new FieldID("SgNoteEditor.name");
	public static final FieldID FID_MODE = new FieldID("SgNoteEditor.mode");
	public static final FieldID FID_NOTE = new FieldID("SgNoteEditor.note");

	/**
	 * @param showMode whether the observing mode (standard or not) is shown
	 */
	public SgNoteEditor(SgNoteModel model, boolean showMode) {
		super(model);
		addRow("Science goal name", bind(FID_NAME, new JTextField(30)));
		if (showMode) {
			// A label, so the mode is shown but not edited; when showMode is false no widget is
			// bound to FID_MODE.
			addRow("Observing mode", bind(FID_MODE, new JLabel()));
		}
		JTextArea note = bind(FID_NOTE, new JTextArea(6, 40));
		// Wraps at word boundaries, so long notes need no horizontal scrolling.
		note.setLineWrap(true);
		note.setWrapStyleWord(true);
		addRow("Note", new JScrollPane(note));
		addFiller();
	}
}
