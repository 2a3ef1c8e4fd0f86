package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for an angular velocity (arcsec/s, arcmin/s, deg/s, mas/yr).
 */
public class AngularVelocityT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public AngularVelocityT() {
		super();
	}
}
