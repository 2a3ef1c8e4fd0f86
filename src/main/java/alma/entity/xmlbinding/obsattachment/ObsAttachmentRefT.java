package alma.entity.xmlbinding.obsattachment;

/**
 * Castor XML binding for a reference to an observing attachment.
 */
public class ObsAttachmentRefT extends alma.entities.commonentity.EntityRefT implements java.io.Serializable {
	/**
	 * Adds nothing to EntityRefT; the subclass gives attachment references their own type.
	 */
	public ObsAttachmentRefT() {
		super();
	}
}
