package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a field source of a scheduling block.
 */
public class FieldSourceT implements java.io.Serializable {
	public FieldSourceT() {
		super();
	}
}
