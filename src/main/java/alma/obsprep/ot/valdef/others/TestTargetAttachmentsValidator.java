package alma.obsprep.ot.valdef.others;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;

/**
 * Debug check: the components attached to a target (field source, spectral spec, ...) belong
 * to the scheduling block of the target.
 */
public class TestTargetAttachmentsValidator extends AbstractValidator {

	@Override
	public void validate(BusinessObject bo, ProblemListModel model) {
		if (!(bo instanceof Target)) {
			return;
		}
		for (IBusinessObject attached : bo.referencedBOs(Referring.By.UmlUnidir)) {
			// Every unidirectional reference of a target must be a BusinessObject for this cast.
			BusinessObject a = (BusinessObject) attached;
			// The owning entities are compared by identity. When the target and the attachment are
			// both detached, both sides are null and the check passes.
			if (a.findEntity() != bo.findEntity()) {
				error(model, "Target " + bo.getNameOrDefault() + " has the attachment " + a.getNameOrDefault()
						+ " from another scheduling block", "Report this as a bug.", bo);
			}
		}
	}
}
