package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a choice group of a scheduling block.
 */
public class SchedBlockChoice implements java.io.Serializable {
	public SchedBlockChoice() {
		super();
	}
}
