package alma.common.sensitivitycalculatorcore.exceptions;

/**
 * Thrown for a frequency that no receiver band covers.
 */
public class InvalidFrequencyException extends Exception {

	private static final long serialVersionUID = 1L;

	private final double frequency;

	public InvalidFrequencyException(double frequency) {
		// The message shows the raw double, so 1000 prints as "Invalid frequency: 1000.0 GHz".
		super("Invalid frequency: " + frequency + " GHz");
		this.frequency = frequency;
	}

	public double getFrequency() {
		return frequency;
	}
}
