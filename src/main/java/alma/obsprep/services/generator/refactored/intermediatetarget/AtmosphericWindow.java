package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.valuetypes.Frequency;

import java.util.EnumSet;

/**
 * Parts of the receiver bands bounded by strong atmospheric lines, where calibrators are
 * weaker or the atmosphere worse, so calibrations need longer integrations.
 */
public enum AtmosphericWindow {
	/** Around the 183 GHz water line (band 5). */
	GHZ175(163.0, 187.0),
	/** Around the 325 GHz water line (band 7). */
	GHZ321(317.0, 332.0),
	/** Upper edge of band 7 near the 368 GHz oxygen line. */
	GHZ365(358.0, 373.0);

	private final double lowGHz;
	private final double highGHz;

	AtmosphericWindow(double lowGHz, double highGHz) {
		this.lowGHz = lowGHz;
		this.highGHz = highGHz;
	}

	public boolean contains(Frequency frequency) {
		// Bounds are inclusive and in GHz, e.g. 187.0 GHz is still GHZ175.
		double f = frequency.getContentInUnits(Frequency.UNIT_GHZ);
		return f >= lowGHz && f <= highGHz;
	}

	/** The first of the candidate windows (in declaration order) holding the frequency. */
	public static AtmosphericWindow determineAtmosphericWindow(Frequency frequency, EnumSet<AtmosphericWindow> candidates)
			throws AtmosphericWindowNotFoundException {
		if (frequency == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: frequency");
		// An EnumSet iterates in declaration order; the windows do not overlap, so at most one
		// matches.
		for (AtmosphericWindow w : candidates) {
			if (w.contains(frequency)) {
				return w;
			}
		}
		// Also thrown when the candidate set is empty.
		throw new AtmosphericWindowNotFoundException("No atmospheric window among " + candidates + " holds " + frequency);
	}
}
