package alma.hla.runtime.obsprep.bo;

import alma.hla.runtime.obsprep.interfaces.ModelStructureNotifier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Base of the business objects: each wraps a storage (Castor) object and adds property change
 * events, the composition parent, the links to other objects, deep copying and wrapping of a
 * loaded storage tree. Subclasses fill the template methods (initAsNew, invokeCreateUnitialized,
 * initAttribsAndPartsFrom, initEntityReferencesFrom, wrapObjects, referencedBOs) and call super
 * first.
 */
public abstract class BusinessObject implements IBusinessObject, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** The wrapped storage object. */
	protected Object storageObject;

	/** The owner by composition; set by addedTo, cleared by removedFrom. */
	private BusinessObject parent = null;

	/**
	 * Listeners that are not Serializable are left out when this object is serialised.
	 */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	protected BusinessObject(Object storageObject) {
		this.storageObject = storageObject;
	}

	/**
	 * Sets up a newly created object (not one made for a copy or from loaded storage).
	 */
	protected void initAsNew() {
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	/**
	 * Tells the listeners that a property was set; the old value is not given.
	 */
	protected void firePropertyChangeEvent(Object source, String propName, Object newValue) {
		// With a null old value PropertyChangeSupport always fires, even when the value did not
		// change.
		changes.firePropertyChange(new PropertyChangeEvent(source, propName, null, newValue));
	}

	public BusinessObject getParent() {
		return parent;
	}

	/**
	 * The nearest entity among this object and its parents, or null.
	 */
	public Entity findEntity() {
		for (BusinessObject b = this; b != null; b = b.getParent()) {
			if (b instanceof Entity) {
				return (Entity) b;
			}
		}
		return null;
	}

	/**
	 * A composition link makes referrer the parent. Every link is reported to the model root
	 * above referrer, if that root is a ModelStructureNotifier.
	 */
	public void addedTo(IBusinessObject referrer, Referring.By by, int index) {
		// Only composition links change the parent; other link kinds only notify.
		if (by == Referring.By.UmlComposition) {
			// Throws ClassCastException if referrer is not a BusinessObject.
			parent = (BusinessObject) referrer;
		}
		ModelStructureNotifier n = notifierOf(referrer);
		if (n != null) {
			n.fireBusinessObjectAddedTo(referrer, this, by, index);
		}
	}

	/**
	 * Dropping the composition link to the current parent clears the parent.
	 */
	public void removedFrom(IBusinessObject referrer, Referring.By by) {
		// Cleared only when referrer is the current parent, so a late removal from a former owner
		// keeps the new parent.
		if (by == Referring.By.UmlComposition && parent == referrer) {
			parent = null;
		}
		ModelStructureNotifier n = notifierOf(referrer);
		if (n != null) {
			n.fireBusinessObjectRemovedFrom(referrer, this, by);
		}
	}

	private static ModelStructureNotifier notifierOf(IBusinessObject bo) {
		BusinessObject root = (BusinessObject) bo;
		// Follows parent links to the top; they must not form a cycle, or the walk never ends.
		while (root.getParent() != null) {
			root = root.getParent();
		}
		return (root instanceof ModelStructureNotifier) ? (ModelStructureNotifier) root : null;
	}

	/**
	 * A copy of this object with copies of its attributes and parts; its references point to
	 * the copies of objects copied along, else to the same targets. Copied entities get new
	 * entity IDs.
	 */
	public BusinessObject deepCopy() throws CopyException {
		return new Copier().copy(this);
	}

	/**
	 * A new object of the same class, with a defaulted storage object but not initialised as new.
	 */
	protected abstract BusinessObject invokeCreateUnitialized() throws CopyException;

	/**
	 * Copies the attributes and parts of original into this object.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
	}

	/**
	 * Sets the references of this copy after those of original.
	 */
	protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
	}

	/**
	 * Wraps the storage sub-objects of this object, binds its references through
	 * referencedObjects or adds their proxies to referrers, and registers entities.
	 */
	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
	}

	/**
	 * Wraps this object and then, recursively, each of its parts, which get this object as
	 * parent. Afterwards the proxies in referrers can be bound with resolve.
	 */
	public void wrapAll(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		wrapObjects(referencedObjects, referrers);
		for (IBusinessObject child : referencedBOs(Referring.By.UmlComposition)) {
			BusinessObject part = (BusinessObject) child;
			// Set before recursing, so findEntity and notifications already reach the root while
			// the part wraps its own objects.
			part.parent = this;
			part.wrapAll(referencedObjects, referrers);
		}
	}

	/**
	 * The objects linked from this one by the given kinds of link; here none.
	 */
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		// A new list on every call, so callers may add to it.
		return new ArrayList<IBusinessObject>();
	}

	public List<IBusinessObject> associatedObjects() {
		return referencedBOs(Referring.By.values());
	}

	protected static void addToCollection(List<IBusinessObject> r, IBusinessObject bo) {
		// Nulls are skipped, so unset optional links can be passed directly.
		if (bo != null) {
			r.add(bo);
		}
	}

	/**
	 * The array itself must not be null; null entries in it are skipped.
	 */
	protected static void addToCollection(List<IBusinessObject> r, IBusinessObject[] bos) {
		for (IBusinessObject bo : bos) {
			addToCollection(r, bo);
		}
	}

	/**
	 * The storage object written as XML.
	 */
	public String toXml() {
		StringWriter w = new StringWriter();
		try {
			// Writes only the storage object, not the parent or listeners.
			Marshaller.marshal(storageObject, w);
		} catch (MarshalException | ValidationException e) {
			throw new IllegalStateException("Cannot write " + storageObject.getClass().getName() + " as XML", e);
		}
		return w.toString();
	}

	/**
	 * The name of the storage object if it has a non-empty one, else the simple class name.
	 */
	public String getNameOrDefault() {
		try {
			// Any public no-arg getName counts; an exception thrown by getName itself also falls
			// back to the class name.
			Object name = storageObject.getClass().getMethod("getName").invoke(storageObject);
			if (name != null && !name.toString().isEmpty()) {
				return name.toString();
			}
		} catch (ReflectiveOperationException e) {
			// no name property: use the default
		}
		// The business class name, not the storage class name.
		return getClass().getSimpleName();
	}

	/**
	 * The label of this object in a tree view.
	 */
	public String toTreeString(int depth, boolean isArchiveView, boolean hasChanged) {
		return getNameOrDefault();
	}
}
