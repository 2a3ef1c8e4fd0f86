package alma.obsprep.ot.editors.obsproject;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;

import javax.swing.JLabel;

/**
 * Editor of a proposal's general data. The science goal editors follow its proposal type, which
 * decides e.g. whether the goals are VLBI goals.
 */
public class ObsProposalEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID PROPOSALTYPE_FID = new FieldID("ObsProposalEditor.proposalType");

	public ObsProposalEditor(Model model) {
		super(model);
		addRow("Proposal type", bind(PROPOSALTYPE_FID, new JLabel()));
		addFiller();
	}
}
