package alma.obsprep.services.experts;

/**
 * The parameters given cannot define or use an array configuration (e.g. a frequency or
 * resolution no configuration can serve).
 */
public class InvalidConfigurationParametersException extends Exception {

	/**
	 * Exceptions are Serializable; a fixed id keeps their serial form stable.
	 */
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationParametersException(String message) {
		super(message);
	}
}
