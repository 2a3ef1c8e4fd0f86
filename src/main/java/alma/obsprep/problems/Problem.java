package alma.obsprep.problems;

/**
 * A finding of the validation: its severity, a description, a suggestion how to solve it, and
 * the object it was found on (the resource).
 */
public interface Problem {

	/** The caption of the severity, e.g. "Error". */
	String getSeverity();

	/**
	 * DefaultProblem returns the empty text here, never null, when none was given.
	 */
	String getDescription();

	/**
	 * DefaultProblem returns the empty text here, never null, when none was given.
	 */
	String getSuggestion();

	/** The object the problem was found on; the empty text if none. */
	Object getResource();

	boolean isError();

	boolean isWarning();

	boolean isInfo();

	boolean isSuccess();

	/** Whether the severity is error or worse. */
	boolean isErrorOrWorse();

	/** Whether p has the same severity, texts and resource as this problem. */
	boolean isEqual(Problem p);
}
