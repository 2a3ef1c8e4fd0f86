package alma.hla.runtime.obsprep.bo;

import alma.entities.commonentity.EntityT;

/**
 * A business object stored as a document of its own, known by a unique entity ID.
 */
public interface Entity {

	/**
	 * The ID held in the entity element, or null before one is assigned.
	 */
	String getEntityID();

	/**
	 * The entity element of the storage object.
	 */
	EntityT getmCastorEntity();

	/**
	 * A new storage reference to this entity.
	 */
	Object getReference();
}
