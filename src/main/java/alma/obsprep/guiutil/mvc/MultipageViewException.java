package alma.obsprep.guiutil.mvc;

/**
 * A page of a multi-page view could not be shown.
 */
public class MultipageViewException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; no cause is chained.
	 */
	public MultipageViewException(String message) {
		super(message);
	}
}
