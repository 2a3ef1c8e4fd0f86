package alma.obsprep.services.etc;

/**
 * A source never rises high enough above the horizon of the array to be observed.
 */
public class SourceNeverVisibleException extends Exception {

	/**
	 * Fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public SourceNeverVisibleException(String message) {
		super(message);
	}
}
