package alma.hla.runtime.obsprep.util;

/**
 * Thrown when a referenced part of an entity (e.g. a Target of a SchedBlock) cannot be reached.
 * Unchecked, as part getters do not declare it.
 */
public class UnknownEntityPartException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is the only detail carried; no cause is attached.
	 */
	public UnknownEntityPartException(String message) {
		super(message);
	}
}
