package alma.obsprep.ot.valdef;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.problems.DefaultProblem;

/**
 * A check of business objects. A ValidatorSet runs it on every object it is registered for; the
 * problems found go to the buffer of the given model.
 */
public abstract class AbstractValidator {

	/**
	 * Checks bo and adds the problems found to the buffer of model.
	 */
	public abstract void validate(BusinessObject bo, ProblemListModel model);

	/**
	 * Whether this validator may run alongside others, in another thread.
	 */
	public boolean isValidatorThreadSafe() {
		// Defaults to false, so a ValidatorSet runs the validator on the walking thread once all
		// submitted ones have finished.
		return false;
	}

	protected void error(ProblemListModel model, String description, String suggestion, Object resource) {
		// The problem goes to the buffer, not the list; it shows only once the model commits.
		model.addProblemToBuffer(DefaultProblem.createError(description, suggestion, resource));
	}

	protected void warning(ProblemListModel model, String description, String suggestion, Object resource) {
		model.addProblemToBuffer(DefaultProblem.createWarning(description, suggestion, resource));
	}
}
