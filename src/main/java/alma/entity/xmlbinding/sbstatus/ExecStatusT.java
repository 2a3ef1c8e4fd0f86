package alma.entity.xmlbinding.sbstatus;

/**
 * Castor XML binding for the status of one execution.
 */
public class ExecStatusT implements java.io.Serializable {
	/**
	 * Declares no fields, so an instance carries only its type.
	 */
	public ExecStatusT() {
		super();
	}
}
