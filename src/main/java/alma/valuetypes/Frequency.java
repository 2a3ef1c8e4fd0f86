package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.valuetypes.data.FrequencyData;

/**
 * A frequency.
 */
public class Frequency extends FrequencyData<Frequency> {

	private static final long serialVersionUID = 1L;

	/** The speed of light, in m/s. */
	private static final double SPEED_OF_LIGHT = 299792458.0;

	public Frequency(FrequencyT val) {
		super(val);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}

	public static Frequency createFrequencyGHZ(double content) {
		return createFrequency(content, UNIT_GHZ);
	}

	public double getContentInGHz() {
		return getContentInUnits(UNIT_GHZ);
	}

	/**
	 * The wavelength in metres, e.g. 100 GHz gives about 0.0030 m.
	 */
	public double getWavelengthM() {
		// A frequency of zero gives an infinite wavelength, not an exception.
		return SPEED_OF_LIGHT / getContentInUnits(UNIT_HZ);
	}

	/**
	 * This rest frequency as seen from a source moving at velocity, as a new frequency.
	 */
	public Frequency dopplerShifted(Velocity velocity) {
		// Velocity holds the Doppler convention, so the calculation is left to it.
		return velocity.dopplerShift(this);
	}
}
