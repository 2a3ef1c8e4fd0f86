package alma.entity.xmlbinding.ousstatus;

/**
 * Castor XML binding for the child status references of an observing unit set status.
 */
public class OUSStatusChoice implements java.io.Serializable {
	/**
	 * Holds no fields here. Castor creates it through this public no-argument constructor.
	 */
	public OUSStatusChoice() {
		super();
	}
}
