package alma.obsprep.bo.schedblock;

/**
 * A closed range of plain numbers (e.g. hour angles in degrees, resolutions in arcsec).
 */
public final class Range implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final double min;
	private final double max;

	/**
	 * Both bounds are kept as given and cannot change afterwards.
	 */
	public Range(double min, double max) {
		this.min = min;
		this.max = max;
	}

	public double min() {
		return min;
	}

	public double max() {
		return max;
	}

	@Override
	public String toString() {
		// For example, new Range(-3, 3) prints as [-3.0, 3.0].
		return "[" + min + ", " + max + "]";
	}
}
