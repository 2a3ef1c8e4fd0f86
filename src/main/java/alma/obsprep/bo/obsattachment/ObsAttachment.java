/*
 * Wraps a Castor ObsAttachment storage object as an entity that records the bulk store uid of
 * attached documents. New objects get a fresh entity id in initAsNew; copies are built empty and
 * take their id and uid from the original; wrapObjects registers a loaded attachment under its
 * entity id so references to it can be resolved.
 */
package alma.obsprep.bo.obsattachment;

import alma.entities.commonentity.EntityT;
import alma.entity.xmlbinding.obsattachment.ObsAttachmentEntityT;
import alma.entity.xmlbinding.obsattachment.ObsAttachmentRefT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;

import java.util.List;

/**
 * Entity ObsAttachment: the documents attached to a proposal, kept in the bulk store.
 */
@SuppressWarnings("serial")
public class ObsAttachment extends BusinessObject implements IBusinessObject, Entity {

	public ObsAttachment(alma.entity.xmlbinding.obsattachment.ObsAttachment castorObject) {
		super(castorObject);
	}

	public static ObsAttachment createObsAttachment() {
		ObsAttachment ret = new ObsAttachment(new alma.entity.xmlbinding.obsattachment.ObsAttachment());
		// Without this call the object has no assigned entity id.
		ret.initAsNew();
		return ret;
	}

	protected void initAsNew() {
		super.initAsNew();
		EntityIDFactory.getFactory().assignUniqueEntityId(this);
	}

	public alma.entity.xmlbinding.obsattachment.ObsAttachment getCastorObject() {
		return (alma.entity.xmlbinding.obsattachment.ObsAttachment) storageObject;
	}

	public String getEntityID() {
		return getmCastorEntity().getEntityId();
	}

	public EntityT getmCastorEntity() {
		// Creates the entity element on first use, so callers never get null, though its id may
		// still be unset.
		ObsAttachmentEntityT ret = getCastorObject().getObsAttachmentEntity();
		if (ret == null) {
			getCastorObject().setObsAttachmentEntity(ret = new ObsAttachmentEntityT());
		}
		return ret;
	}

	public ObsAttachmentRefT getReference() {
		ObsAttachmentRefT ret = new ObsAttachmentRefT();
		ret.setEntityId(getEntityID());
		return ret;
	}

	public String getAssociatedBulkStoreUid() {
		return getCastorObject().getAssociatedBulkStoreUid();
	}

	public void setAssociatedBulkStoreUid(String newValue) {
		getCastorObject().setAssociatedBulkStoreUid(newValue);
		// Listeners are notified after the stored value changes, under the fully qualified
		// property name.
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsattachment.ObsAttachment.associatedBulkStoreUid", newValue);
	}

	protected ObsAttachment invokeCreateUnitialized() throws CopyException {
		// Skips initAsNew, so no id is assigned here; the copier supplies it in
		// initAttribsAndPartsFrom.
		return new ObsAttachment(new alma.entity.xmlbinding.obsattachment.ObsAttachment());
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ObsAttachment orig = (ObsAttachment) original;
		copier.mkId(orig, this);
		setAssociatedBulkStoreUid(orig.getAssociatedBulkStoreUid());
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// A null part id registers the whole entity rather than a part of it.
		referencedObjects.put(getEntityID(), null, this);
	}
}
