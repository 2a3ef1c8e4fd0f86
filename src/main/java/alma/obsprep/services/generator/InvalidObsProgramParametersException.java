package alma.obsprep.services.generator;

/**
 * The observing program (science goal) parameters do not allow the requested derivation.
 */
public class InvalidObsProgramParametersException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidObsProgramParametersException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message is the cause's toString().
	 */
	public InvalidObsProgramParametersException(Throwable cause) {
		super(cause);
	}

	public InvalidObsProgramParametersException(String message, Throwable cause) {
		super(message, cause);
	}
}
