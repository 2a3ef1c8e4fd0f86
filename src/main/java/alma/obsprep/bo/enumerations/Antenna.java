package alma.obsprep.bo.enumerations;

import alma.common.sensitivitycalculatorcore.enumerations.BasicAntenna;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;

/**
 * Antenna kinds of the arrays; dish size and primary beam hand on to the sensitivity
 * calculator's BasicAntenna.
 */
public enum Antenna {
	ANTENNA_12M(BasicAntenna.ANTENNA_12M),
	ANTENNA_7M(BasicAntenna.ANTENNA_7M);

	private final BasicAntenna basic;

	Antenna(BasicAntenna basic) {
		this.basic = basic;
	}

	public double getDiameter() {
		return basic.getDiameter();
	}

	/** Primary beam FWHM at the given frequency. */
	public Angle getBeamSize(Frequency frequency) {
		// The calculator works in GHz and its result is taken as arcsec, so the frequency is
		// converted first.
		return Angle.createAngleArcsec(basic.getBeamSize(frequency.getContentInUnits(Frequency.UNIT_GHZ)));
	}

	/** Area of the Gaussian primary beam, pi * FWHM^2 / (4 ln 2), in square arcsec. */
	public Angle getBeamArea(Frequency frequency) {
		double fwhm = getBeamSize(frequency).getArcsec();
		// For a FWHM of 20 arcsec: pi * 400 / 2.773 gives about 453 square arcsec, returned as an
		// Angle.
		return Angle.createAngleArcsec(Math.PI * fwhm * fwhm / (4 * Math.log(2)));
	}
}
