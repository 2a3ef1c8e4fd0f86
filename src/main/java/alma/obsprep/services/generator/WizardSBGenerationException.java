package alma.obsprep.services.generator;

/**
 * Unchecked failure of the SchedBlock generation from science goals.
 */
public class WizardSBGenerationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public WizardSBGenerationException(String message) {
		super(message);
	}

	/**
	 * Unchecked, so it passes through code that declares no exceptions. With only a cause, the
	 * message is the cause's text.
	 */
	public WizardSBGenerationException(Throwable cause) {
		super(cause);
	}

	public WizardSBGenerationException(String message, Throwable cause) {
		super(message, cause);
	}
}
