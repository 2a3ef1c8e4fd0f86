package alma.obsprep.services.losolutions;

/**
 * The LO solver could not be set up or found no solution.
 */
public class LOSolutionException extends Exception {

	/**
	 * Kept fixed so serialized instances stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;

	public LOSolutionException(String message) {
		super(message);
	}

	public LOSolutionException(String message, Throwable cause) {
		super(message, cause);
	}
}
