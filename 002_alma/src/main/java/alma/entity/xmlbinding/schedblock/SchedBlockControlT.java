package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the execution control of a scheduling block.
 */
public class SchedBlockControlT implements java.io.Serializable {
	public SchedBlockControlT() {
		super();
	}
}
