package alma.CorrConfigModeErr.wrappers;

/**
 * Java-side form of the CORBA InvalidKeyEx.
 */
public class AcsJInvalidKeyEx extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * A checked exception whose message is its only detail, here the rejected mode number.
	 */
	public AcsJInvalidKeyEx(String message) {
		super(message);
	}
}
