package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the observing procedure of a scheduling block.
 */
public class ObsProcedureT implements java.io.Serializable {
	/**
	 * Declares no fields, so an instance carries only its type.
	 */
	public ObsProcedureT() {
		super();
	}
}
