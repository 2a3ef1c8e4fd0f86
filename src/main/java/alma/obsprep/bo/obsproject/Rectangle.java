package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.RectangleT;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.data.RectangleData;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.UserAngle;

/**
 * A rectangular field around centre: long is the side along the position angle PALong (the
 * longitude side of the pattern it makes), short the other side; it is mapped with pointings
 * spacing apart. The reference frequency and array the spacing is meant for, and the target a
 * rectangle was made from, are kept while it is used but not stored.
 */
public class Rectangle extends RectangleData {

	private static final long serialVersionUID = 1L;

	/** Nyquist sampling of a mosaic: lambda / (D sqrt 3), about 0.511 of the main beam. */
	private static final double NYQUIST_FRACTION_OF_MAIN_BEAM = 0.511;

	/**
	 * These are transient, so Java serialization skips them. A deserialized rectangle has a null
	 * frequency, target and array. Its field initializers do not run, so array is null rather than
	 * ARRAY_12M.
	 */
	private transient Frequency referenceFrequency = null;
	private transient Array array = Array.ARRAY_12M;
	private transient TargetParameters targetParameters = null;
	/**
	 * Used only while the rectangle has no target; otherwise the target's flag answers.
	 */
	private boolean isMosaic = true;

	public Rectangle(RectangleT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		setCentre(SkyCoordinates.createSkyCoordinates());
		setLong(Angle.createAngle(0, Angle.UNIT_ARCSEC));
		setShort(Angle.createAngle(0, Angle.UNIT_ARCSEC));
		setPALong(Angle.createAngle(0, Angle.UNIT_DEG));
		setSpacing(UserAngle.createUserAngle(0, Angle.UNIT_ARCSEC));
	}

	/**
	 * The target this rectangle is a field of, or was made from.
	 */
	public TargetParameters getTargetParameters() {
		// A parent target always takes precedence over one set with setTargetParameters.
		return (getParent() instanceof TargetParameters) ? (TargetParameters) getParent() : targetParameters;
	}

	public void setTargetParameters(TargetParameters targetParameters) {
		this.targetParameters = targetParameters;
	}

	/**
	 * The mosaic flag of its target; its own while it belongs to none.
	 */
	public boolean isMosaic() {
		TargetParameters tp = getTargetParameters();
		return (tp == null) ? isMosaic : tp.getIsMosaic();
	}

	public void setIsMosaic(boolean isMosaic) {
		this.isMosaic = isMosaic;
		// Both flags are written, so the rectangle keeps the same answer if it later loses its
		// target.
		TargetParameters tp = getTargetParameters();
		if (tp != null) {
			tp.setIsMosaic(isMosaic);
		}
	}

	public void setReferenceFrequency(Frequency referenceFrequency) {
		this.referenceFrequency = referenceFrequency;
	}

	/**
	 * The frequency set for this rectangle, else the sky frequency of its target.
	 */
	public Frequency getReferenceFrequency() {
		TargetParameters tp = getTargetParameters();
		// An explicitly set frequency wins; the target's sky frequency is only a fallback while
		// none is set.
		if (referenceFrequency == null && tp != null) {
			return tp.getSingleFrequency();
		}
		return referenceFrequency;
	}

	public void setArray(Array array) {
		this.array = array;
	}

	public Array getArray() {
		return array;
	}

	/**
	 * The side along longitude of the pattern made from this rectangle, the long side.
	 */
	public Angle getLongitudeLength() {
		return getLong();
	}

	/**
	 * The side along latitude of the pattern made from this rectangle, the short side.
	 */
	public Angle getLatitudeLength() {
		return getShort();
	}

	/**
	 * The spacing, measured against the beam at the reference frequency when that is known, so
	 * that it can be shown and given as a fraction of the main beam.
	 */
	@Override
	public UserAngle getSpacing() {
		UserAngle ret = super.getSpacing();
		Frequency f = getReferenceFrequency();
		// A zero or negative frequency is not attached, so no beam fraction is worked out against
		// it.
		if (f != null && f.getContentInGHz() > 0) {
			ret.setObservingFrequency(f);
		}
		return ret;
	}

	/**
	 * Sets the spacing to Nyquist sampling by the antennas of the array at the reference
	 * frequency.
	 * @throws IllegalStateException without a positive reference frequency (the spacing stays as it is)
	 */
	public void setSpacingToNyquist() {
		Frequency f = getReferenceFrequency();
		// The check comes first, so on failure the spacing is left unchanged.
		if (f == null || f.getContentInGHz() <= 0) {
			throw new IllegalStateException("The Nyquist spacing needs the observing frequency: add a spectral window first.");
		}
		UserAngle spacing = UserAngle.createUserAngle(NYQUIST_FRACTION_OF_MAIN_BEAM, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM, f);
		// Only ARRAY_7M selects the 7-m antenna. TP, 12M and a null array all use the 12-m beam.
		spacing.setAntenna(array == Array.ARRAY_7M ? Antenna.ANTENNA_7M : Antenna.ANTENNA_12M);
		setSpacing(spacing);
	}

	/**
	 * The rectangle the total power array maps for this one: a copy whose sides are longer by
	 * one 12-m main beam at the lowest frequency of spectralSpec, half a beam at each edge.
	 */
	public Rectangle getTPArrayRectangle(SpectralSpec spectralSpec) {
		Frequency lowest;
		try {
			// The lowest frequency has the widest beam, so it gives the largest rectangle.
			lowest = spectralSpec.getFilteredSpectralWindow(SpectralSpec.FilteringCriteria.LOWESTFREQUENCY);
		} catch (SpectralSpec.IncompleteCorrelatorSetupFoundException e) {
			throw new WizardSBGenerationException(e);
		}
		Angle beam = Antenna.ANTENNA_12M.getBeamSize(lowest);
		Rectangle ret = deepCopy();
		// One beam added in total is half a beam at each edge. For example, 60 arcsec with a 25
		// arcsec beam becomes 85 arcsec.
		ret.setLong(getLong().plus(beam));
		ret.setShort(getShort().plus(beam));
		ret.setReferenceFrequency(lowest);
		ret.setArray(Array.ARRAY_TP);
		// Links the copy to the same target, so its mosaic flag goes through that target.
		ret.setTargetParameters(getTargetParameters());
		return ret;
	}
}
