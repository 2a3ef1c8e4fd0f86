package alma.hla.runtime.obsprep.bo;

import java.util.List;

/**
 * A business object that lives as a part of another one.
 */
public interface CompositionChild {

	/**
	 * The classes a parent may have.
	 */
	List<Class> getParentTypes();

	/**
	 * Makes this object a part of newParent, through the parent's own setter.
	 */
	void addToParent(IBusinessObject newParent);

	/**
	 * Detaches this object from its parent.
	 */
	void removeFromParent();
}
