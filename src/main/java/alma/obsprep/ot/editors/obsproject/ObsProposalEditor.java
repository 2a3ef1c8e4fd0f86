/*
 * Lays out a proposal's title, PI with executive, abstract and proposal type as rows, each widget
 * passed through bind with its field ID; the proposal type is only shown, in a label.
 */
package alma.obsprep.ot.editors.obsproject;

import alma.obsprep.bo.obsproposal.ExecutiveFraction;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Editor of a proposal's general data. The science goal editors follow its proposal type, which
 * decides e.g. whether the goals are VLBI goals.
 */
public class ObsProposalEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID PROPOSALTYPE_FID = new FieldID("ObsProposalEditor.proposalType");
	public static final FieldID TITLE_FID = new FieldID("ObsProposalEditor.title");
	public static final FieldID PI_FID = new FieldID("ObsProposalEditor.pi");
	public static final FieldID EXECUTIVE_FID = new FieldID("ObsProposalEditor.executive");
	public static final FieldID ABSTRACT_FID = new FieldID("ObsProposalEditor.abstract");

	public ObsProposalEditor(Model model) {
		super(model);
		addRow("Title", bind(TITLE_FID, new JTextField(40)));
		// One row of four columns: label, PI field, a second label and the executive combo, whose
		// items come from ExecutiveFraction.getKnownNameList.
		addRow("Principal investigator", bind(PI_FID, new JTextField(40)), new JLabel("Executive"),
				bind(EXECUTIVE_FID, new JComboBox<String>(ExecutiveFraction.getKnownNameList())));
		JTextArea abstractText = bind(ABSTRACT_FID, new JTextArea(8, 40));
		abstractText.setLineWrap(true);
		abstractText.setWrapStyleWord(true);
		// The scroll pane, not the text area, goes into the row, so a long abstract scrolls inside
		// its eight lines.
		addRow("Abstract", new JScrollPane(abstractText));
		addRow("Proposal type", bind(PROPOSALTYPE_FID, new JLabel()));
		addFiller();
	}
}
