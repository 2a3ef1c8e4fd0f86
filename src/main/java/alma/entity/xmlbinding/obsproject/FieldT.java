package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the base of the fields of a science target (rectangle, single point).
 */
public class FieldT implements java.io.Serializable {

	/**
	 * Holds no fields of its own; RectangleT and SinglePointT extend it.
	 */
	public FieldT() {
		super();
	}
}
