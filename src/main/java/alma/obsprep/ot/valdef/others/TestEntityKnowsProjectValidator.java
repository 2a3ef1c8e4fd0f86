/*
 * Reports an error when a scheduling block or proposal cannot reach its project, whether the
 * lookup gives null or throws UnknownEntityException.
 */
package alma.obsprep.ot.valdef.others;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;

/**
 * Debug check: the entities linked to a project (proposal, scheduling blocks) find it.
 */
public class TestEntityKnowsProjectValidator extends AbstractValidator {

	@Override
	public void validate(BusinessObject bo, ProblemListModel model) {
		ObsProject p;
		try {
			if (bo instanceof SchedBlock) {
				p = ((SchedBlock) bo).getObsProject();
			} else if (bo instanceof ObsProposal) {
				p = ((ObsProposal) bo).getObsProject();
			} else {
				// Any other kind of object is not checked.
				return;
			}
		} catch (UnknownEntityException e) {
			// A project that cannot be loaded counts the same as a missing one.
			p = null;
		}
		if (p == null) {
			error(model, bo.getNameOrDefault() + " does not know its project", "Report this as a bug.", bo);
		}
	}
}
