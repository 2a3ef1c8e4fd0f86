package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a repeated choice group of a scheduling block.
 */
public class SchedBlockChoice2 implements java.io.Serializable {
	public SchedBlockChoice2() {
		super();
	}
}
