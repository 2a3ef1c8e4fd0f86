package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.LengthT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over a LengthT storage object, a length: its units (mm, m, km; the default is m)
 * and its factories.
 */
public abstract class LengthData<T extends LengthData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_MM = "mm";
	public static final String UNIT_M = "m";
	public static final String UNIT_KM = "km";

	/**
	 * Each factor is that unit's size in the default metre: 1 mm is 1e-3 m and 1 km is 1e3 m, so
	 * 2.5 km equals 2500 m.
	 */
	private static final UnitMap units = new UnitMap(UNIT_M)
			.with(UNIT_MM, 1e-3)
			.with(UNIT_KM, 1e3);

	protected LengthData(LengthT castorObject) {
		super(castorObject);
	}

	/**
	 * A new Length of zero in the default unit.
	 */
	public static alma.valuetypes.Length createLength() {
		alma.valuetypes.Length ret = new alma.valuetypes.Length(new LengthT());
		((LengthData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.Length createLength(double content, String unit) {
		// Initialised as new first; only then are content and unit set.
		alma.valuetypes.Length ret = createLength();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public LengthT getCastorObject() {
		return (LengthT) storageObject;
	}

	protected alma.valuetypes.Length invokeCreateUnitialized() {
		return new alma.valuetypes.Length(new LengthT());
	}
}
