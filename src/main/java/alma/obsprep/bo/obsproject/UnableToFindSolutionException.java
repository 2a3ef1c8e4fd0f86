package alma.obsprep.bo.obsproject;

/**
 * No solution exists for a setup, e.g. no set of tunings covers a spectral scan.
 */
public class UnableToFindSolutionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so callers must handle a setup that has no solution. The message says what could
	 * not be solved.
	 */
	public UnableToFindSolutionException(String message) {
		super(message);
	}
}
