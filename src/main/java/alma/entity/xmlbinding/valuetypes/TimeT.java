package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a time span (ms, s, min, h, d).
 */
public class TimeT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public TimeT() {
		super();
	}
}
