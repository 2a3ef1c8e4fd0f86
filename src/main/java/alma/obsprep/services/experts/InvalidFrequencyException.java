package alma.obsprep.services.experts;

/**
 * A frequency lies outside every receiver band, or outside the tables that describe them.
 */
public class InvalidFrequencyException extends Exception {

	/**
	 * Exceptions are Serializable; a fixed id keeps the form stable.
	 */
	private static final long serialVersionUID = 1L;

	public InvalidFrequencyException(String message) {
		super(message);
	}
}
