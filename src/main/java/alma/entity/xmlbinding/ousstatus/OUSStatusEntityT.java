package alma.entity.xmlbinding.ousstatus;

/**
 * Castor XML binding for the entity header of an observing unit set status.
 */
public class OUSStatusEntityT extends alma.entities.commonentity.EntityT implements java.io.Serializable {
	/**
	 * Adds no fields to EntityT; the separate class keeps these headers typed apart.
	 */
	public OUSStatusEntityT() {
		super();
	}
}
