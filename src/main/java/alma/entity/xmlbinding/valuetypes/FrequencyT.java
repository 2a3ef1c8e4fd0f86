package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a frequency (Hz, kHz, MHz, GHz).
 */
public class FrequencyT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public FrequencyT() {
		super();
	}
}
