package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over an AngleT storage object, an angle: its units
 * (rad, deg, arcmin, arcsec, mas; the default is deg) and its factories.
 */
public abstract class AngleData<T extends AngleData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_RAD = "rad";
	public static final String UNIT_DEG = "deg";
	public static final String UNIT_ARCMIN = "arcmin";
	public static final String UNIT_ARCSEC = "arcsec";
	public static final String UNIT_MAS = "mas";

	/**
	 * Each factor is the size of one unit in degrees: 1 arcsec is 1/3600 deg and 1 rad is about
	 * 57.2958 deg.
	 */
	private static final UnitMap units = new UnitMap(UNIT_DEG)
			.with(UNIT_RAD, 180.0 / Math.PI)
			.with(UNIT_ARCMIN, 1.0 / 60)
			.with(UNIT_ARCSEC, 1.0 / 3600)
			.with(UNIT_MAS, 1.0 / 3600000);

	protected AngleData(AngleT castorObject) {
		super(castorObject);
	}

	/**
	 * A new Angle of zero in the default unit.
	 */
	public static alma.valuetypes.Angle createAngle() {
		alma.valuetypes.Angle ret = new alma.valuetypes.Angle(new AngleT());
		((AngleData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.Angle createAngle(double content, String unit) {
		alma.valuetypes.Angle ret = createAngle();
		// The content and unit are set only after initAsNew in createAngle.
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public AngleT getCastorObject() {
		return (AngleT) storageObject;
	}

	public double getContentInDeg() {
		return getContentInUnits(UNIT_DEG);
	}

	/**
	 * The result is always a plain Angle, whatever the subclass.
	 */
	protected alma.valuetypes.Angle invokeCreateUnitialized() {
		return new alma.valuetypes.Angle(new AngleT());
	}
}
