/*
 * Reports an error when an observing unit set's entity is not an ObsProject.
 */
package alma.obsprep.ot.valdef.others;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;

/**
 * Debug check: an observing unit set is a part of a project.
 */
public class TestObsUnitKnowsProjectValidator extends AbstractValidator {

	@Override
	public void validate(BusinessObject bo, ProblemListModel model) {
		// A null entity also fails instanceof, so an unattached set is reported too.
		if (bo instanceof ObsUnitSet && !(bo.findEntity() instanceof ObsProject)) {
			error(model, "Observing unit set " + bo.getNameOrDefault() + " is not part of a project",
					"Report this as a bug.", bo);
		}
	}
}
