package alma.obsprep.services.generator;

/**
 * A baseband setting that cannot be deployed on the receiver (for example, outside the IF range).
 */
public class BaseBandNotDeployableException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so callers must handle or declare it.
	 */
	public BaseBandNotDeployableException(String message) {
		super(message);
	}
}
