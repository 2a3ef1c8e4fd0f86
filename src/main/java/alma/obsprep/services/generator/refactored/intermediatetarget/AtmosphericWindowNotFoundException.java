package alma.obsprep.services.generator.refactored.intermediatetarget;

/**
 * A frequency lies in none of the atmospheric windows searched.
 */
public class AtmosphericWindowNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so callers must handle a frequency outside every candidate window.
	 */
	public AtmosphericWindowNotFoundException(String message) {
		super(message);
	}
}
