package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over a TimeT storage object, a time span: its units
 * (ms, s, min, h, d; the default is s) and its factories.
 */
public abstract class TimeData<T extends TimeData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_MS = "ms";
	public static final String UNIT_S = "s";
	public static final String UNIT_MIN = "min";
	public static final String UNIT_H = "h";
	public static final String UNIT_D = "d";

	/**
	 * Factors are in seconds, the default: 1 min is 60 s, 1 h is 3600 s, 1 d is 86400 s and 1 ms
	 * is 1e-3 s, so 2 h equals 7200 s.
	 */
	private static final UnitMap units = new UnitMap(UNIT_S)
			.with(UNIT_MS, 1e-3)
			.with(UNIT_MIN, 60)
			.with(UNIT_H, 3600)
			.with(UNIT_D, 86400);

	protected TimeData(TimeT castorObject) {
		super(castorObject);
	}

	/**
	 * A new Time of zero in the default unit.
	 */
	public static alma.valuetypes.Time createTime() {
		alma.valuetypes.Time ret = new alma.valuetypes.Time(new TimeT());
		((TimeData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.Time createTime(double content, String unit) {
		// Initialised as new first; only then are content and unit set.
		alma.valuetypes.Time ret = createTime();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public TimeT getCastorObject() {
		return (TimeT) storageObject;
	}

	protected alma.valuetypes.Time invokeCreateUnitialized() {
		return new alma.valuetypes.Time(new TimeT());
	}
}
