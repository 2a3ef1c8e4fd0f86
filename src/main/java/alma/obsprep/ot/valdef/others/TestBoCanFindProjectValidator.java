package alma.obsprep.ot.valdef.others;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;

/**
 * Debug check: a part of the project, proposal or a scheduling block finds the project through
 * its entity. Values without a parent (attributes) are not checked.
 */
public class TestBoCanFindProjectValidator extends AbstractValidator {

	@Override
	public void validate(BusinessObject bo, ProblemListModel model) {
		if (bo instanceof Entity || bo.getParent() == null) {
			// Entities themselves and parentless objects are skipped; only parts nested under an
			// entity are checked.
			return;
		}
		Entity e = bo.findEntity();
		Object project = null;
		try {
			if (e instanceof ObsProject) {
				project = e;
			} else if (e instanceof SchedBlock) {
				project = ((SchedBlock) e).getObsProject();
			} else if (e instanceof ObsProposal) {
				project = ((ObsProposal) e).getObsProject();
			} else {
				// Parts under any other kind of entity give no problem.
				return;
			}
		} catch (UnknownEntityException ex) {
			// An entity that cannot be found counts the same as a missing project.
			project = null;
		}
		if (project == null) {
			error(model, bo.getNameOrDefault() + " cannot find its project", "Report this as a bug.", bo);
		}
	}
}
