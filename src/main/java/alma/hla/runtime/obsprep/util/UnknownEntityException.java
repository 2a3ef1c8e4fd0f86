package alma.hla.runtime.obsprep.util;

/**
 * Thrown when a referenced entity cannot be reached, e.g. an entity reference whose target is
 * not loaded.
 */
public class UnknownEntityException extends Exception {

	/**
	 * Checked, unlike UnknownEntityPartException, so callers must handle or declare it.
	 */
	private static final long serialVersionUID = 1L;

	public UnknownEntityException(String message) {
		super(message);
	}
}
