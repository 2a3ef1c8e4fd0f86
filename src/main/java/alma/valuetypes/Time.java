/*
 * Time-span value over its generated storage type, with its default unit taken from the unit map.
 * It adds a factory for a value in seconds and a helper that returns the larger of two times.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.valuetypes.data.TimeData;

/**
 * A time span.
 */
public class Time extends TimeData<Time> {

	private static final long serialVersionUID = 1L;

	public Time(TimeT val) {
		super(val);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}

	public static Time createTimeSec(double seconds) {
		return createTime(seconds, UNIT_S);
	}

	/**
	 * On equal times t2 is returned.
	 */
	public static Time max(Time t1, Time t2) {
		return t1.isGreaterThan(t2) ? t1 : t2;
	}
}
