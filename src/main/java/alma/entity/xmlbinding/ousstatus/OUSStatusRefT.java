package alma.entity.xmlbinding.ousstatus;

/**
 * Castor XML binding for a reference to an observing unit set status.
 */
public class OUSStatusRefT extends alma.entities.commonentity.EntityRefT implements java.io.Serializable {
	/**
	 * Adds no fields to EntityRefT; the separate class keeps these references typed apart.
	 */
	public OUSStatusRefT() {
		super();
	}
}
