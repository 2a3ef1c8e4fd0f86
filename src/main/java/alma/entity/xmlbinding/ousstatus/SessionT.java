package alma.entity.xmlbinding.ousstatus;

/**
 * Castor XML binding for an observing session.
 */
public class SessionT implements java.io.Serializable {
	/**
	 * Holds no fields here. Castor creates it through this public no-argument constructor.
	 */
	public SessionT() {
		super();
	}
}
