package alma.obsprep.ot.editors.spatialvisual.subform;

import alma.obsprep.bo.enumerations.Antenna;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;

/**
 * The parameters of a pointing mosaic: the frequency and antenna that set the primary beam, the
 * spacing of the pointings (arcsec) and the resulting overlap of neighbouring beams.
 */
public class MosaicParameters {

	/**
	 * Final, so it changes only through its own setters; it starts at 0 GHz, which keeps the
	 * overlap at 0.
	 */
	private final Frequency frequency = Frequency.createFrequency(0, Frequency.UNIT_GHZ);
	private Antenna antenna = Antenna.ANTENNA_12M;
	private double spacing = 0;
	private double overlap = 0;

	public Frequency getFrequency() {
		return frequency;
	}

	public Antenna getAntenna() {
		return antenna;
	}

	public void setAntenna(Antenna antenna) {
		this.antenna = antenna;
	}

	/** The spacing of neighbouring pointings in arcsec. */
	public double getSpacing() {
		return spacing;
	}

	public void setSpacing(double spacing) {
		this.spacing = spacing;
	}

	/** The overlap of neighbouring beams, as a fraction of the beam (1 - spacing / beam). */
	public double getOverlap() {
		return overlap;
	}

	/** Computes the overlap from the frequency, antenna and spacing; 0 without a frequency. */
	public void updateOverlap() {
		// Not recomputed by the getters: call this after changing frequency, antenna or spacing.
		if (frequency.getContent() <= 0) {
			overlap = 0;
			return;
		}
		double beam = antenna.getBeamSize(frequency).getContentInUnits(Angle.UNIT_ARCSEC);
		// Beam 20", spacing 10" gives 0.5; a spacing wider than the beam gives a negative overlap.
		overlap = 1 - spacing / beam;
	}
}
