/*
 * Describes an angular velocity kept in an AngularVelocityT storage object: the unit names, one
 * static conversion table shared by every instance, and factories that build the concrete
 * AngularVelocity subclass.
 */
package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over an AngularVelocityT storage object, an angular velocity: its units
 * (arcsec/s, arcmin/s, deg/s, mas/yr; the default is arcsec/s) and its factories.
 */
public abstract class AngularVelocityData<T extends AngularVelocityData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_ARCSEC_S = "arcsec/s";
	public static final String UNIT_ARCMIN_S = "arcmin/s";
	public static final String UNIT_DEG_S = "deg/s";
	public static final String UNIT_MAS_YR = "mas/yr";

	/**
	 * Each factor reads as arcsec/s per one unit, e.g. 1 deg/s = 3600 arcsec/s, and 1 mas/yr =
	 * 0.001 arcsec over a 365.25-day year of 31557600 s, about 3.17e-11 arcsec/s.
	 */
	private static final UnitMap units = new UnitMap(UNIT_ARCSEC_S)
			.with(UNIT_ARCMIN_S, 60)
			.with(UNIT_DEG_S, 3600)
			.with(UNIT_MAS_YR, 1e-3 / (365.25 * 86400));

	protected AngularVelocityData(AngularVelocityT castorObject) {
		super(castorObject);
	}

	/**
	 * A new AngularVelocity of zero in the default unit.
	 */
	public static alma.valuetypes.AngularVelocity createAngularVelocity() {
		alma.valuetypes.AngularVelocity ret = new alma.valuetypes.AngularVelocity(new AngularVelocityT());
		((AngularVelocityData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.AngularVelocity createAngularVelocity(double content, String unit) {
		// Starts from the zero default, then overwrites both content and unit.
		alma.valuetypes.AngularVelocity ret = createAngularVelocity();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public AngularVelocityT getCastorObject() {
		return (AngularVelocityT) storageObject;
	}

	/**
	 * A bare instance over a fresh storage object, without the initAsNew defaults.
	 */
	protected alma.valuetypes.AngularVelocity invokeCreateUnitialized() {
		return new alma.valuetypes.AngularVelocity(new AngularVelocityT());
	}
}
