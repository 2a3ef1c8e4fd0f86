package alma.obsprep.ot.models.obsproject;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ExecutiveFraction;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.obsproject.ObsProposalEditor;

/**
 * Model of a proposal's general data: its title, its project's PI and the PI's executive, its
 * abstract and its type.
 */
public class ObsProposalModel extends Model {

	public ObsProposalModel(Object document) {
		super(document);
	}

	/**
	 * Null when the project cannot be resolved. The PI field then shows null, and a PI edit
	 * reaches only the proposal.
	 */
	private ObsProject project() {
		try {
			return ((ObsProposal) document).getObsProject();
		} catch (UnknownEntityException e) {
			return null;
		}
	}

	@Override
	public void publish() {
		if (!(document instanceof ObsProposal)) {
			return;
		}
		ObsProposal p = (ObsProposal) document;
		publish(ObsProposalEditor.TITLE_FID, p.gettrueTitle());
		publish(ObsProposalEditor.PI_FID, project() == null ? null : project().getPI());
		publish(ObsProposalEditor.EXECUTIVE_FID, p.gettruePrincipalInvestigator() == null ? null
				: p.gettruePrincipalInvestigator().getAssociatedExec());
		publish(ObsProposalEditor.ABSTRACT_FID, p.gettrueAbstract());
		publish(ObsProposalEditor.PROPOSALTYPE_FID, p.gettrueProposalTypeCode());
	}

	@Override
	public Object update(Editor editor, FieldID id, Object value) {
		// Unlike publish, this assumes the document is an ObsProposal.
		ObsProposal p = (ObsProposal) document;
		if (id == ObsProposalEditor.TITLE_FID) {
			p.setTitle((String) value);
		} else if (id == ObsProposalEditor.ABSTRACT_FID) {
			p.setAbstract((String) value);
		} else if (id == ObsProposalEditor.EXECUTIVE_FID) {
			// time charged wholly to the former executive (as ProposalFeedback.fill charges it)
			// is charged again, to the new one, by the next fill
			ExecutiveFraction charged = p.gettrueProposalFeedback() == null ? null : p.gettrueProposalFeedback()
					.getTimeAllocationBreakdown().getExecutiveFraction(p.getPrincipalInvestigator().getAssociatedExec());
			// Only a charge of exactly 1.0 is cleared. A shared charge such as 0.5 keeps its
			// fraction.
			if (charged != null && charged.getFraction() == 1.0) {
				charged.setFraction(0);
			}
			p.getPrincipalInvestigator().setAssociatedExec((String) value);
		} else if (id == ObsProposalEditor.PI_FID && project() != null) {
			project().setPI((String) value);
		}
		// This test is separate, so the full name is set even when there is no project.
		if (id == ObsProposalEditor.PI_FID) {
			// the proposal's principal investigator (summary, feedback) is the PI of the field too
			p.getPrincipalInvestigator().setFullName((String) value);
		}
		return value;
	}
}
