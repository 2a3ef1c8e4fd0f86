package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.TechnicalJustificationModel;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The technical justification page: the parameters of the science goal the justification has
 * to address.
 */
public class TechnicalJustificationEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID FID_PARAMETERS = new FieldID("TechnicalJustificationEditor.parameters");
	public static final FieldID FID_TEXT = new FieldID("TechnicalJustificationEditor.text");

	/**
	 * @param showParameters whether the goal's parameters are reproduced on the page
	 */
	public TechnicalJustificationEditor(TechnicalJustificationModel model, boolean showParameters) {
		super(model);
		// Bound in either case; the label is only placed on the page when showParameters is set.
		JLabel parameters = bind(FID_PARAMETERS, new JLabel());
		if (showParameters) {
			addGroup("Parameters of the science goal").addWide(parameters);
		}
		// Sized for 12 rows of 60 columns; lines wrap at word boundaries instead of scrolling
		// sideways.
		JTextArea text = bind(FID_TEXT, new JTextArea(12, 60));
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		// The scroll pane lets longer text scroll rather than stretching the page.
		addGroup("Technical justification").addWide(new JScrollPane(text));
		addFiller();
	}
}
