package alma.entity.xmlbinding.obsattachment;

/**
 * Castor XML binding for the entity header of an observing attachment.
 */
public class ObsAttachmentEntityT extends alma.entities.commonentity.EntityT implements java.io.Serializable {
	/**
	 * Adds nothing to EntityT; the subclass gives the attachment header its own type.
	 */
	public ObsAttachmentEntityT() {
		super();
	}
}
