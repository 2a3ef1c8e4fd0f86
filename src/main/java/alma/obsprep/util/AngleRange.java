package alma.obsprep.util;

import alma.valuetypes.Angle;

/**
 * A range of angles, e.g. of angular resolutions.
 */
public class AngleRange extends VupRange<Angle> {

	public AngleRange(Angle min, Angle max) {
		super(min, max);
	}

	/**
	 * The range from min to max; min must not be greater than max.
	 */
	public static AngleRange createRange(Angle min, Angle max) {
		return new AngleRange(min, max);
	}

	/**
	 * The range spanned by the two angles, whichever is the larger.
	 */
	public static AngleRange wholeRange(Angle a1, Angle a2) {
		// The order of the arguments does not matter, unlike createRange, which throws when min is
		// greater. Equal angles give a zero-width range.
		return a1.isGreaterThan(a2) ? new AngleRange(a2, a1) : new AngleRange(a1, a2);
	}
}
