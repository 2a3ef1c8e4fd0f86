package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.UserAngleT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.obsprep.bo.enumerations.Antenna;

/**
 * An angle as the user gave it. The storage object keeps the angle in an angle unit (content and
 * unit) and the unit the user chose (userUnit): an angle unit, or the fraction of the main beam,
 * whose size depends on the antenna (12 m unless set) and the observing frequency. For a value
 * given in fractions of the main beam it is the fraction that stays fixed when the antenna or the
 * frequency change, and the angle follows.
 */
public class UserAngle extends Angle {

	private static final long serialVersionUID = 1L;

	public static final String USERUNIT_ARCSEC = UNIT_ARCSEC;
	public static final String USERUNIT_FRACTION_OF_MAIN_BEAM = "fraction of main beam";

	/**
	 * Unless set, the beam size is taken for the 12 m antenna.
	 */
	private Antenna antenna = Antenna.ANTENNA_12M;

	private Frequency observingFrequency = null;

	public UserAngle(UserAngleT val) {
		super(val);
	}

	/**
	 * A new user angle of content in unit, an angle unit or a user unit. A fraction of the main
	 * beam needs the observing frequency; for an angle unit it may be null.
	 */
	public static UserAngle createUserAngle(double content, String unit, Frequency observingFrequency) {
		UserAngle ret = new UserAngle(new UserAngleT());
		ret.initAsNew();
		// The frequency must be set before setUserContent, which needs it to turn a main-beam
		// fraction into an angle.
		ret.observingFrequency = observingFrequency;
		// The user unit is stored before the content, because setUserContent reads it to choose
		// between an angle unit and a fraction.
		ret.getCastorObject().setUserUnit(unit);
		ret.setUserContent(content);
		return ret;
	}

	public static UserAngle createUserAngle(double content, String unit) {
		return createUserAngle(content, unit, null);
	}

	/**
	 * A new user angle of the size of angle, in its unit.
	 */
	public static UserAngle createUserAngle(Angle angle) {
		// The angle's unit becomes the user unit and no frequency is set, so this value is never a
		// fraction of the main beam.
		return createUserAngle(angle.getContent(), angle.getUnit());
	}

	public UserAngleT getCastorObject() {
		return (UserAngleT) storageObject;
	}

	/**
	 * The unit the user chose; the angle unit if none was stored.
	 */
	public String getUserUnit() {
		String ret = getCastorObject().getUserUnit();
		// Without a stored user unit, the value counts as given in its angle unit.
		return (ret == null) ? getUnit() : ret;
	}

	/**
	 * Whether the user unit is an angle unit (not a fraction of the main beam).
	 */
	public boolean inModelUnit() {
		return unitMap().isKnownUnit(getUserUnit());
	}

	/**
	 * The value in unit, which may also be USERUNIT_FRACTION_OF_MAIN_BEAM: e.g. 29 arcsec is
	 * about 0.5 of the 12 m main beam at 100 GHz.
	 */
	@Override
	public double getContentInUnits(String unit) {
		if (USERUNIT_FRACTION_OF_MAIN_BEAM.equals(unit)) {
			// This throws IllegalStateException when the observing frequency is unknown.
			return super.getContentInUnits(UNIT_ARCSEC) / mainBeamArcsec();
		}
		return super.getContentInUnits(unit);
	}

	/**
	 * With a user unit of main-beam fractions and a known observing frequency, the fraction is
	 * kept and the angle recomputed; otherwise the angle stays as it is.
	 */
	public void setAntenna(Antenna antenna) {
		// When there is no fraction to keep, only the antenna changes and the angle stays as it
		// is.
		if (inModelUnit() || observingFrequency == null) {
			this.antenna = antenna;
			return;
		}
		// The fraction is read with the former antenna before that antenna is replaced. The angle
		// is then recomputed from the fraction with the new antenna.
		double fraction = getContentInUnits(USERUNIT_FRACTION_OF_MAIN_BEAM);
		this.antenna = antenna;
		setUserContent(fraction);
	}

	/**
	 * Like setAntenna: a fraction of the main beam is kept if the former frequency was known.
	 */
	public void setObservingFrequency(Frequency observingFrequency) {
		// The test is on the former frequency. Setting a first frequency recomputes nothing: a
		// fraction cannot be stored without a frequency, because createUserAngle would throw.
		if (inModelUnit() || this.observingFrequency == null) {
			this.observingFrequency = observingFrequency;
			return;
		}
		// The fraction is read at the former frequency before it is replaced; the order matters.
		double fraction = getContentInUnits(USERUNIT_FRACTION_OF_MAIN_BEAM);
		this.observingFrequency = observingFrequency;
		setUserContent(fraction);
	}

	/**
	 * This angle as a plain Angle in unit.
	 */
	public Angle getAngle(String unit) {
		return createAngle(getContentInUnits(unit), unit);
	}

	@Override
	public UserAngle deepCopy() throws CopyException {
		return (UserAngle) super.deepCopy();
	}

	@Override
	protected UserAngle invokeCreateUnitialized() {
		return new UserAngle(new UserAngleT());
	}

	@Override
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		UserAngle orig = (UserAngle) original;
		// The user unit, antenna and frequency are copied after the angle. The copy refers to the
		// same Frequency object as the original.
		getCastorObject().setUserUnit(orig.getCastorObject().getUserUnit());
		antenna = orig.antenna;
		observingFrequency = orig.observingFrequency;
	}

	/**
	 * Sets the angle from a value in the user unit.
	 */
	private void setUserContent(double content) {
		if (inModelUnit()) {
			setContentAndUnit(content, getUserUnit());
		} else {
			// A fraction is stored as arcsec: 0.5 of a 58 arcsec beam gives 29 arcsec.
			setContentAndUnit(content * mainBeamArcsec(), UNIT_ARCSEC);
		}
	}

	private double mainBeamArcsec() {
		if (observingFrequency == null) {
			// The message asks for a spectral window, which is what supplies the observing
			// frequency.
			throw new IllegalStateException("A fraction of the main beam needs the observing frequency: add a spectral window first.");
		}
		return antenna.getBeamSize(observingFrequency).getContentInUnits(UNIT_ARCSEC);
	}
}
