package alma.obsprep.services.generator;

/**
 * A feature that is not supported yet was requested.
 */
public class ToBeSupportedException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so each caller decides how to report the unsupported request.
	 */
	public ToBeSupportedException(String message) {
		super(message);
	}
}
