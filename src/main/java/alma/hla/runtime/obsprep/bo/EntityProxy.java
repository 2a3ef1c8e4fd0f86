package alma.hla.runtime.obsprep.bo;

import alma.entities.commonentity.EntityRefT;
import alma.hla.runtime.obsprep.util.UnknownEntityException;

/**
 * Proxy for a reference to another entity, found by its entity ID.
 */
public class EntityProxy<T extends IBusinessObject> extends ReferenceableProxy<T> {

	private static final long serialVersionUID = 1L;

	public EntityProxy(EntityRefT castorReference) {
		super(castorReference);
	}

	/**
	 * The referenced entity; throws while the proxy is unbound (the entity is not loaded).
	 */
	public T getEntity() throws UnknownEntityException {
		if (reference == null) {
			// Checked, so callers must handle a referenced entity that was not loaded.
			throw new UnknownEntityException("entity " + castorReference.getEntityId() + " is not loaded");
		}
		return reference;
	}

	protected BusinessObject lookUp(ReferenceablesMap map) {
		// No part ID is passed, so the entity is looked up by its entity ID alone.
		return map.get(castorReference.getEntityId(), null);
	}
}
