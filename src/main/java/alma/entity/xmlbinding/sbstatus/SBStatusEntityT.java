package alma.entity.xmlbinding.sbstatus;

/**
 * Castor XML binding for the entity header of a scheduling block status.
 */
public class SBStatusEntityT extends alma.entities.commonentity.EntityT implements java.io.Serializable {
	/**
	 * Adds no fields; everything it holds comes from EntityT, its superclass.
	 */
	public SBStatusEntityT() {
		super();
	}
}
