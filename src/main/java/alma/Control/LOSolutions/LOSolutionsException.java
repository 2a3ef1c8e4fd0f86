package alma.Control.LOSolutions;

/**
 * No tuning satisfies the request.
 */
public class LOSolutionsException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; no cause and no partial tuning reach the caller.
	 */
	public LOSolutionsException(String message) {
		super(message);
	}
}
