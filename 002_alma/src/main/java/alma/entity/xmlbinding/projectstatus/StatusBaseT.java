package alma.entity.xmlbinding.projectstatus;

/**
 * Castor XML binding for the part common to all status documents.
 */
public class StatusBaseT implements java.io.Serializable {
	public StatusBaseT() {
		super();
	}
}
