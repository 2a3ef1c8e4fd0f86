package alma.hla.runtime.obsprep.bo;

import alma.entities.commonentity.EntityRefT;

/**
 * Stands for the business object that a stored reference (an entity or part reference of the
 * storage objects) points to. It is bound to that object either at once or, when the target is
 * not wrapped yet, later through resolve.
 */
public abstract class ReferenceableProxy<T extends IBusinessObject> implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** The stored reference, with its entity ID and (for parts) part ID. */
	protected final EntityRefT castorReference;

	/** The referenced object; null while unbound. */
	protected T reference = null;

	/**
	 * The stored reference is fixed for the life of the proxy; only the bound object can change.
	 */
	protected ReferenceableProxy(EntityRefT castorReference) {
		this.castorReference = castorReference;
	}

	public void setReference(T bo) {
		this.reference = bo;
	}

	/**
	 * Binds this proxy to the object the map holds for its stored reference. The map is trusted
	 * to hold an object of the referenced type. Returns whether the proxy is bound now.
	 */
	@SuppressWarnings("unchecked")
	public boolean resolve(ReferenceablesMap map) {
		// A miss leaves an earlier binding in place, so this returns true for a proxy bound
		// before, even when the map lacks the target.
		BusinessObject bo = lookUp(map);
		if (bo != null) {
			reference = (T) bo;
		}
		return reference != null;
	}

	/**
	 * The object registered in the map under this proxy's reference, or null.
	 */
	protected abstract BusinessObject lookUp(ReferenceablesMap map);
}
