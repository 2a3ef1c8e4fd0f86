package alma.common.sensitivitycalculatorcore.utils;

/**
 * A frequency range, lower and upper bound in GHz.
 */
public class FrequencyRange {

	private final double min;
	private final double max;

	/**
	 * Bounds are stored as given; nothing checks that min is at most max.
	 */
	public FrequencyRange(double min, double max) {
		this.min = min;
		this.max = max;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	@Override
	public String toString() {
		// For example, 84.0 and 116.0 print as [84.0-116.0].
		return "[" + min + "-" + max + "]";
	}
}
