package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for an angle (rad, deg, arcmin, arcsec, mas).
 */
public class AngleT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public AngleT() {
		super();
	}
}
