package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Value-type layer over a FrequencyT storage object, a frequency: its units
 * (Hz, kHz, MHz, GHz; the default is GHz) and its factories.
 */
public abstract class FrequencyData<T extends FrequencyData<T>> extends AbstractDoubleWithUnit<T> {

	private static final long serialVersionUID = 1L;

	public static final String UNIT_HZ = "Hz";
	public static final String UNIT_KHZ = "kHz";
	public static final String UNIT_MHZ = "MHz";
	public static final String UNIT_GHZ = "GHz";

	/**
	 * Each factor is that unit's size in the default GHz: 1 Hz is 1e-9 GHz, 1 kHz is 1e-6 GHz and
	 * 1 MHz is 1e-3 GHz, so 1500 MHz equals 1.5 GHz.
	 */
	private static final UnitMap units = new UnitMap(UNIT_GHZ)
			.with(UNIT_HZ, 1e-9)
			.with(UNIT_KHZ, 1e-6)
			.with(UNIT_MHZ, 1e-3);

	protected FrequencyData(FrequencyT castorObject) {
		super(castorObject);
	}

	/**
	 * A new Frequency of zero in the default unit.
	 */
	public static alma.valuetypes.Frequency createFrequency() {
		alma.valuetypes.Frequency ret = new alma.valuetypes.Frequency(new FrequencyT());
		((FrequencyData<?>) ret).initAsNew();
		return ret;
	}

	public static alma.valuetypes.Frequency createFrequency(double content, String unit) {
		// Initialised as new first; only then are content and unit set on the object.
		alma.valuetypes.Frequency ret = createFrequency();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	protected UnitMap unitMap() {
		return units;
	}

	public FrequencyT getCastorObject() {
		return (FrequencyT) storageObject;
	}

	protected alma.valuetypes.Frequency invokeCreateUnitialized() {
		return new alma.valuetypes.Frequency(new FrequencyT());
	}
}
