package alma.obsprep.ot.valdef.others;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;

/**
 * Debug check: the parts an object refers to are still parts of an entity (not removed from
 * their owner).
 */
public class TestEntityRefsNotBrokenValidator extends AbstractValidator {

	@Override
	public void validate(BusinessObject bo, ProblemListModel model) {
		for (IBusinessObject ref : bo.referencedBOs(Referring.By.UmlUnidir)) {
			// Entities are exempt because they are documents themselves; every other reference
			// must be a BusinessObject for the cast to hold.
			if (!(ref instanceof Entity) && ((BusinessObject) ref).findEntity() == null) {
				error(model, bo.getNameOrDefault() + " refers to " + ((BusinessObject) ref).getNameOrDefault()
						+ ", which is no longer part of any document", "Report this as a bug.", bo);
			}
		}
	}
}
