package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.DataRateT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over a DataRateT storage object, a data rate: its units
 * (kB/s, MB/s, GB/s; the default is MB/s) and its factories.
 */
public abstract class DataRateData<T extends DataRateData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_KB_S = "kB/s";
	public static final String UNIT_MB_S = "MB/s";
	public static final String UNIT_GB_S = "GB/s";

	/**
	 * Each factor is that unit's size in the default MB/s: 1 kB/s is 1e-3 MB/s and 1 GB/s is 1e3
	 * MB/s, so 2500 kB/s equals 2.5 MB/s.
	 */
	private static final UnitMap units = new UnitMap(UNIT_MB_S)
			.with(UNIT_KB_S, 1e-3)
			.with(UNIT_GB_S, 1e3);

	protected DataRateData(DataRateT castorObject) {
		super(castorObject);
	}

	/**
	 * A new DataRate of zero in the default unit.
	 */
	public static alma.valuetypes.DataRate createDataRate() {
		alma.valuetypes.DataRate ret = new alma.valuetypes.DataRate(new DataRateT());
		((DataRateData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.DataRate createDataRate(double content, String unit) {
		// Goes through the no-argument factory so the object is initialised as new before the
		// given content and unit replace the zero value.
		alma.valuetypes.DataRate ret = createDataRate();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public DataRateT getCastorObject() {
		return (DataRateT) storageObject;
	}

	protected alma.valuetypes.DataRate invokeCreateUnitialized() {
		return new alma.valuetypes.DataRate(new DataRateT());
	}
}
