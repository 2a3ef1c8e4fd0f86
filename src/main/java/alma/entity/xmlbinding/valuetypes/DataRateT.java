package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a data rate (e.g. MB/s).
 */
public class DataRateT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public DataRateT() {
		super();
	}
}
