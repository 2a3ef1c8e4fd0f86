/*
 * Reports an error when a project or scheduling block has a null status or one whose text form is
 * empty.
 */
package alma.obsprep.ot.valdef.others;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;

/**
 * Debug check: projects and scheduling blocks have a status.
 */
public class TestObjectStatusValidator extends AbstractValidator {

	@Override
	public void validate(BusinessObject bo, ProblemListModel model) {
		Object status;
		if (bo instanceof ObsProject) {
			status = ((ObsProject) bo).getStatus();
		} else if (bo instanceof SchedBlock) {
			status = ((SchedBlock) bo).getStatus();
		} else {
			return;
		}
		// The text form is checked too, so a status object printing as "" also counts as missing.
		if (status == null || status.toString().isEmpty()) {
			error(model, bo.getNameOrDefault() + " has no status", "Report this as a bug.", bo);
		}
	}
}
