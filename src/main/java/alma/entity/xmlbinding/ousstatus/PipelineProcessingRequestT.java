package alma.entity.xmlbinding.ousstatus;

/**
 * Castor XML binding for a pipeline processing request.
 */
public class PipelineProcessingRequestT implements java.io.Serializable {
	/**
	 * Holds no fields here. Castor creates it through this public no-argument constructor.
	 */
	public PipelineProcessingRequestT() {
		super();
	}
}
