package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a speed (m/s, km/s, ...).
 */
public class SpeedT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public SpeedT() {
		super();
	}
}
