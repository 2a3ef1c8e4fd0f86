package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a reference to a scheduling block or a part of it.
 */
public class SchedBlockRefT extends alma.entities.commonentity.EntityRefT implements java.io.Serializable {
	/**
	 * Adds nothing to EntityRefT. TargetT uses it for all three of its references.
	 */
	public SchedBlockRefT() {
		super();
	}
}
