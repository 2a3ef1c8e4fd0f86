package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a flux density sensitivity (Jy, mJy, ...).
 */
public class SensitivityT extends DoubleWithUnitT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; the unit is not checked.
	 */
	public SensitivityT() {
		super();
	}
}
