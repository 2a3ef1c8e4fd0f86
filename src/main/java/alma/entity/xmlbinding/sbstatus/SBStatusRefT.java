package alma.entity.xmlbinding.sbstatus;

/**
 * Castor XML binding for a reference to a scheduling block status.
 */
public class SBStatusRefT extends alma.entities.commonentity.EntityRefT implements java.io.Serializable {
	/**
	 * Adds no fields; everything it holds comes from EntityRefT, its superclass.
	 */
	public SBStatusRefT() {
		super();
	}
}
