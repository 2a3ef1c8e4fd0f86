package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.SpeedT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over a SpeedT storage object, a speed: its units
 * (m/s, km/s; the default is km/s) and its factories.
 */
public abstract class SpeedData<T extends SpeedData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_M_S = "m/s";
	public static final String UNIT_KM_S = "km/s";

	/**
	 * The only extra unit is m/s at 1e-3 of the default km/s, so 1500 m/s equals 1.5 km/s.
	 */
	private static final UnitMap units = new UnitMap(UNIT_KM_S)
			.with(UNIT_M_S, 1e-3);

	protected SpeedData(SpeedT castorObject) {
		super(castorObject);
	}

	/**
	 * A new Speed of zero in the default unit.
	 */
	public static alma.valuetypes.Speed createSpeed() {
		alma.valuetypes.Speed ret = new alma.valuetypes.Speed(new SpeedT());
		((SpeedData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.Speed createSpeed(double content, String unit) {
		// Initialised as new first; only then are content and unit set.
		alma.valuetypes.Speed ret = createSpeed();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public SpeedT getCastorObject() {
		return (SpeedT) storageObject;
	}

	protected alma.valuetypes.Speed invokeCreateUnitialized() {
		return new alma.valuetypes.Speed(new SpeedT());
	}
}
