package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding shared by the field patterns of a field source.
 */
public class FieldPatternT implements java.io.Serializable {
	/**
	 * Declares no fields; subclasses such as PointingPatternT carry the pattern data.
	 */
	public FieldPatternT() {
		super();
	}
}
