package alma.obsprep.ot.editors.sciencegoals;

/**
 * The time estimate of a science goal cannot be made; the message (possibly HTML) says why.
 */
public class UnableToGenerateTimeEstimateException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is shown as given and may hold HTML markup.
	 */
	public UnableToGenerateTimeEstimateException(String message) {
		super(message);
	}
}
