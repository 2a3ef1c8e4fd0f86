package alma.hla.runtime.obsprep.interfaces;

import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;

/**
 * The root of a model (e.g. a project): business objects below it report their link changes to
 * it, and it passes them on to its listeners.
 */
public interface ModelStructureNotifier {

	void addModelStructureListener(ModelStructureListener l);

	void removeModelStructureListener(ModelStructureListener l);

	/**
	 * Passes on a link made below this root to every listener; index is as in
	 * ModelStructureListener.
	 */
	void fireBusinessObjectAddedTo(IBusinessObject parent, IBusinessObject child, Referring.By by, int index);

	void fireBusinessObjectRemovedFrom(IBusinessObject parent, IBusinessObject child, Referring.By by);
}
