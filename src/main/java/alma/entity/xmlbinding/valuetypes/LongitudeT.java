package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for the longitude of a sky position.
 */
public class LongitudeT extends AngleT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null; no range is enforced.
	 */
	public LongitudeT() {
		super();
	}
}
