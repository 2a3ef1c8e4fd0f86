/*
 * Wraps an OrderedTargetT storage object as a child of an ObservingGroup, holding an int index and
 * a one-way reference to a Target. The reference is kept twice: as a SchedBlockRefT in storage and
 * as an EntityPartProxy that turns it into a Target object. wrapTarget builds the proxy after
 * loading and hands back proxies it cannot resolve yet; setTarget keeps storage and proxy in step
 * and tells the old and new targets about the change. Copying handles the index and the target
 * reference in two separate passes.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over an OrderedTargetT storage object.
 */
public abstract class OrderedTargetData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * The only parent type addToParent accepts.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.ObservingGroup.class});
	/**
	 * Non-null only when storage's target reference is also non-null, since setTarget and
	 * wrapTarget set them together; getTarget relies on this.
	 */
	private alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.Target> _targetProxy = null;
	protected OrderedTargetData(alma.entity.xmlbinding.schedblock.OrderedTargetT castorObject) {
		super(castorObject);
	}
	/**
	 * The patch hook is looked up statically on OrderedTarget, so a patchOrderedTargetT declared
	 * there takes the place of the empty one below.
	 */
	protected final static alma.entity.xmlbinding.schedblock.OrderedTargetT createOrderedTargetT() {
		alma.entity.xmlbinding.schedblock.OrderedTargetT ret = new alma.entity.xmlbinding.schedblock.OrderedTargetT();
		alma.obsprep.bo.schedblock.OrderedTarget.patchOrderedTargetT(ret);
		return ret;
	}
	protected final static void patchOrderedTargetT(alma.entity.xmlbinding.schedblock.OrderedTargetT castorObject) {
	}
	/**
	 * Skips initAsNew and leaves only bare storage; invokeCreateUnitialized uses it for copies,
	 * which the init...From methods then fill.
	 */
	private final static alma.obsprep.bo.schedblock.OrderedTarget createUnitializedOrderedTarget() {
		return new alma.obsprep.bo.schedblock.OrderedTarget(alma.obsprep.bo.schedblock.OrderedTarget.createOrderedTargetT());
	}
	/**
	 * Unlike createUnitializedOrderedTarget, this runs initAsNew on the new object.
	 */
	public static alma.obsprep.bo.schedblock.OrderedTarget createOrderedTarget() {
		alma.obsprep.bo.schedblock.OrderedTarget ret = new alma.obsprep.bo.schedblock.OrderedTarget(alma.obsprep.bo.schedblock.OrderedTarget.createOrderedTargetT());
		((OrderedTargetData)ret).initAsNew();
		return ret;
	}
	public void setIndex(int newValue) {
		getCastorObject().setIndex(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.OrderedTarget.index", Integer.valueOf(newValue));
	}
	/**
	 * An unset index still reads as a number, so hasIndex is needed to tell whether one was ever
	 * set.
	 */
	public int gettrueIndex() {
		return getCastorObject().getIndex();
	}
	public int getIndex() {
		return gettrueIndex();
	}
	public boolean hasIndex() {
		return getCastorObject().hasIndex();
	}
	public alma.obsprep.bo.schedblock.Target gettrueTarget() {
		return getTarget();
	}
	public alma.obsprep.bo.schedblock.Target getTarget() {
		// No proxy means no target, even if storage carries a reference that wrapTarget has not
		// yet turned into a proxy.
		if(_targetProxy==null) {
			return null;
		}
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getTargetRef();
		// A stored reference without an entity id gets the id of the entity now holding this
		// object, once there is one, so the stored reference becomes complete.
		if(ref.getEntityId()==null && findEntity()!=null) {
			ref.setEntityId(findEntity().getEntityID());
		}
		// Lookup failures surface as UnknownEntityPartException, which addRefsTarget and
		// initEntityReferencesFrom catch.
		return _targetProxy.getEntityPart();
	}
	public void setTarget(alma.obsprep.bo.schedblock.Target bo) {
		// Passing null clears the proxy and the stored reference alike.
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = (bo==null)?null:bo.getEntityPartReference();
		alma.obsprep.bo.schedblock.Target removed = null;
		// The old target is looked up against a new, empty map, so it is only found if the proxy
		// can produce it without any registered objects; otherwise no removedFrom notice is sent.
		if(_targetProxy!=null && _targetProxy.resolve(new alma.hla.runtime.obsprep.bo.ReferenceablesMap())) {
			removed = _targetProxy.getEntityPart();
		}
		if(bo==null) {
			_targetProxy = null;
		} else {
			_targetProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.Target>(ref);
			_targetProxy.setReference(bo);
		}
		// Storage and proxy are both updated before the old and new targets are notified and
		// before the property event fires.
		getCastorObject().setTargetRef(ref);
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir, -1);
		}
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.OrderedTarget.target", bo);
	}
	/**
	 * Builds a proxy from the stored reference; if it cannot be resolved against the objects
	 * registered so far, it is added to referrers so the caller can resolve it later.
	 */
	public void wrapTarget(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getTargetRef();
		if(ref!=null) {
			_targetProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.Target>(ref);
			if(!_targetProxy.resolve(referencedObjects)) {
				referrers.add(_targetProxy);
			}
		}
	}
	private void addRefsTarget(java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r) {
		// A target that cannot be dereferenced is logged at fine level and left out, so listing
		// references does not fail.
		try {
			addToCollection(r, gettrueTarget());
		} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
			alma.hla.runtime.obsprep.util.Log.logger(this).fine("couldn't dereference Target: "+exc);
		}
	}
	public alma.entity.xmlbinding.schedblock.OrderedTargetT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.OrderedTargetT) storageObject;
	}
	public alma.obsprep.bo.schedblock.OrderedTarget deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.OrderedTarget) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.OrderedTarget invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedOrderedTarget();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.OrderedTargetData orig = (alma.obsprep.bo.schedblock.data.OrderedTargetData)original;
		// The index is copied only if set in the original, so an unset index stays unset.
		if(orig.hasIndex()) {
			setIndex(orig.getIndex());
		}
	}
	protected void initEntityReferencesFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initEntityReferencesFrom(original, copier);
		alma.obsprep.bo.schedblock.data.OrderedTargetData orig = (alma.obsprep.bo.schedblock.data.OrderedTargetData)original;
		// The check is on the stored reference, not the proxy, so a reference that was never
		// wrapped is still copied.
		if(orig.getCastorObject().getTargetRef() != null) {
			try {
				setTarget((alma.obsprep.bo.schedblock.Target)copier.cpUnidir(orig.gettrueTarget()));
			} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
				// If the original's target cannot be dereferenced, the stored reference itself is
				// copied without setting a proxy, so getTarget on the copy returns null until it
				// is wrapped.
				getCastorObject().setTargetRef((alma.entity.xmlbinding.schedblock.SchedBlockRefT)copier.cpUnidir(orig.getCastorObject().getTargetRef(), new alma.entity.xmlbinding.schedblock.SchedBlockRefT()));
			}
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		// super first, then the target proxy is built from storage.
		super.wrapObjects(referencedObjects, referrers);
		wrapTarget(referencedObjects, referrers);
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		// Only UmlUnidir adds the target, and only when it can be dereferenced.
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlUnidir:
					addRefsTarget(r);
					break;
				default:
			}
		}
		return r;
	}
	public java.util.List<Class> getParentTypes() {
		return parentTypes;
	}
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		// A null parent is ignored; an ObservingGroup adds this itself, and any other type raises
		// ClassCastException.
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.ObservingGroup) {
			((alma.obsprep.bo.schedblock.ObservingGroup) newParent).addOrderedTarget((alma.obsprep.bo.schedblock.OrderedTarget)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		// With no ObservingGroup parent, including none at all, nothing happens.
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.ObservingGroup) {
			((alma.obsprep.bo.schedblock.ObservingGroup) oldParent).removeOrderedTarget((alma.obsprep.bo.schedblock.OrderedTarget)this);
		}
	}
}
