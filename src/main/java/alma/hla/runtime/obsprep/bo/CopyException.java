package alma.hla.runtime.obsprep.bo;

/**
 * A deep copy failed. Unchecked, so deepCopy can be used anywhere.
 */
public class CopyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause is kept, so the underlying failure shows in the stack trace.
	 */
	public CopyException(String message, Throwable cause) {
		super(message, cause);
	}
}
