package alma.hla.runtime.obsprep.bo;

import alma.entities.commonentity.EntityRefT;
import alma.hla.runtime.obsprep.util.UnknownEntityPartException;

/**
 * Proxy for a reference to a part of an entity (e.g. a Target of a SchedBlock), found by its
 * part ID.
 */
public class EntityPartProxy<T extends IBusinessObject> extends ReferenceableProxy<T> {

	private static final long serialVersionUID = 1L;

	public EntityPartProxy(EntityRefT castorReference) {
		super(castorReference);
	}

	/**
	 * The referenced part; throws the unchecked UnknownEntityPartException while unbound.
	 */
	public T getEntityPart() {
		if (reference == null) {
			// Unchecked, unlike EntityProxy.getEntity, so callers are not forced to handle it.
			throw new UnknownEntityPartException("entity part " + castorReference.getPartId() + " is not loaded");
		}
		return reference;
	}

	protected BusinessObject lookUp(ReferenceablesMap map) {
		// No entity ID is passed, so the part is looked up by its part ID alone.
		return map.get(null, castorReference.getPartId());
	}
}
