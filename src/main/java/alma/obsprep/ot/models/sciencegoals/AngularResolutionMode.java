package alma.obsprep.ot.models.sciencegoals;

/**
 * How the angular resolution of a science goal is requested: a single value, a range of
 * acceptable values, any resolution, or stand-alone ACA.
 */
public enum AngularResolutionMode {
	Single("Single"),
	Range("Range"),
	Any("Any"),
	SACA("Stand-alone ACA");

	private final String label;

	private AngularResolutionMode(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		// The label is what is shown, not the constant name; SACA reads "Stand-alone ACA".
		return label;
	}
}
