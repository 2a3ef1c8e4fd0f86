package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the entity header of a scheduling block.
 */
public class SchedBlockEntityT extends alma.entities.commonentity.EntityT implements java.io.Serializable {
	/**
	 * Adds nothing to EntityT; the type marks the header as a scheduling block's.
	 */
	public SchedBlockEntityT() {
		super();
	}
}
