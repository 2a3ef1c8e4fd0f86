/*
 * Wraps the generated project-status storage object as a business object and entity. Its entity ID
 * is read from the stored entity part, which is created empty on first access when it is absent.
 * getReference and wrapObjects both rely on that ID: the first builds a reference that carries
 * only the ID, and the second registers this object under it.
 */
package alma.scheduling.projectstatus;

import alma.entities.commonentity.EntityT;
import alma.entity.xmlbinding.projectstatus.ProjectStatusEntityT;
import alma.entity.xmlbinding.projectstatus.ProjectStatusRefT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;

import java.util.List;

/**
 * Entity ProjectStatus: the status of a project as kept by the scheduling system. The tool only
 * refers to it; it never edits it.
 */
@SuppressWarnings("serial")
public class ProjectStatus extends BusinessObject implements IBusinessObject, Entity, StatusBase {

	public ProjectStatus(alma.entity.xmlbinding.projectstatus.ProjectStatus castorObject) {
		super(castorObject);
	}

	public alma.entity.xmlbinding.projectstatus.ProjectStatus getCastorObject() {
		return (alma.entity.xmlbinding.projectstatus.ProjectStatus) storageObject;
	}

	public String getEntityID() {
		return getmCastorEntity().getEntityId();
	}

	public EntityT getmCastorEntity() {
		ProjectStatusEntityT ret = getCastorObject().getProjectStatusEntity();
		// Creating and storing the part here means getEntityID and getReference never dereference
		// a missing entity.
		if (ret == null) {
			getCastorObject().setProjectStatusEntity(ret = new ProjectStatusEntityT());
		}
		return ret;
	}

	public ProjectStatusRefT getReference() {
		ProjectStatusRefT ret = new ProjectStatusRefT();
		ret.setEntityId(getEntityID());
		return ret;
	}

	protected ProjectStatus invokeCreateUnitialized() throws CopyException {
		return new ProjectStatus(new alma.entity.xmlbinding.projectstatus.ProjectStatus());
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Registration comes after the superclass has wrapped its parts, so references to this
		// status can be resolved by its entity ID.
		referencedObjects.put(getEntityID(), null, this);
	}
}
