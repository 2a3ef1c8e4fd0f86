package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a target of a scheduling block.
 */
public class TargetT implements java.io.Serializable {
	public TargetT() {
		super();
	}
}
