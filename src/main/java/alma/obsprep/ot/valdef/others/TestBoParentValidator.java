/*
 * Reports an error on an object for each composed part whose parent is not that same object,
 * compared by identity.
 */
package alma.obsprep.ot.valdef.others;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;

/**
 * Debug check: every part of an object has that object as its parent.
 */
public class TestBoParentValidator extends AbstractValidator {

	@Override
	public void validate(BusinessObject bo, ProblemListModel model) {
		for (IBusinessObject part : bo.referencedBOs(Referring.By.UmlComposition)) {
			if (part.getParent() != bo) {
				error(model, "Part " + name(part) + " of " + bo.getNameOrDefault() + " has the wrong parent "
						+ name(part.getParent()), "Report this as a bug.", bo);
			}
		}
	}

	/**
	 * A parent that is not a BusinessObject, or is null, is named by String.valueOf, so a null
	 * parent reads "null".
	 */
	private static String name(IBusinessObject bo) {
		return bo instanceof BusinessObject ? ((BusinessObject) bo).getNameOrDefault() : String.valueOf(bo);
	}
}
