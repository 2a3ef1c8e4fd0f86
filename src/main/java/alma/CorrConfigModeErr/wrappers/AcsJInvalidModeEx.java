package alma.CorrConfigModeErr.wrappers;

/**
 * Java-side form of the CORBA InvalidModeEx.
 */
public class AcsJInvalidModeEx extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * A checked exception whose message is its only detail, here the unmatched mode parameters.
	 */
	public AcsJInvalidModeEx(String message) {
		super(message);
	}
}
