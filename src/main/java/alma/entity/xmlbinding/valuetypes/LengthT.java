package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a length (m, km, ...).
 */
public class LengthT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public LengthT() {
		super();
	}
}
