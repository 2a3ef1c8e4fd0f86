package alma.hla.runtime.obsprep.bo;

import java.util.List;

/**
 * A node of the business-object model.
 */
public interface IBusinessObject extends Referring {

	/**
	 * The object that owns this one by composition, or null.
	 */
	BusinessObject getParent();

	/**
	 * The objects linked from this one by the given kinds of link.
	 */
	List<IBusinessObject> referencedBOs(Referring.By... bys);

	/**
	 * The objects linked from this one by any kind of link.
	 */
	List<IBusinessObject> associatedObjects();

	/**
	 * A new object copied from this one; throws CopyException when the copy cannot be made.
	 */
	IBusinessObject deepCopy() throws CopyException;
}
