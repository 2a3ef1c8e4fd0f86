package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for an observing group of a scheduling block.
 */
public class ObservingGroupT implements java.io.Serializable {
	public ObservingGroupT() {
		super();
	}
}
