package alma.hla.runtime.obsprep.interfaces;

import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;

/**
 * Told when a business object is linked to or unlinked from another one in a model.
 */
public interface ModelStructureListener {

	/**
	 * child was added to parent by the given kind of link; index is its list position, or -1 for
	 * a single-valued link.
	 */
	void businessObjectAddedTo(IBusinessObject parent, IBusinessObject child, Referring.By by, int index);

	/**
	 * child was unlinked from parent by the given kind of link; no list position is passed.
	 */
	void businessObjectRemovedFrom(IBusinessObject parent, IBusinessObject child, Referring.By by);
}
