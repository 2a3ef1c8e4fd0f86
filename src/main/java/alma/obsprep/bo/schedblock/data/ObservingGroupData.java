/*
 * Wraps an ObservingGroupT storage object as a business object that holds an index, a name and an
 * ordered list of OrderedTarget children. The boOrderedTarget list mirrors the storage list and is
 * filled from it by wrapObjects. Add and remove change both lists and tell the child through
 * addedTo and removedFrom. Unlike a field source, a group gets no part ID and is not registered
 * for reference lookups. Copies take the index and name when set, plus a copy of each target made
 * through copier.cpPart.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over an ObservingGroupT storage object.
 */
public abstract class ObservingGroupData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * SchedBlock is the only parent type; addToParent throws ClassCastException for any other
	 * non-null parent.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SchedBlock.class});
	/**
	 * Kept in the same order as the storage object's target list, because add and remove change
	 * both at the same index.
	 */
	private java.util.ArrayList<alma.obsprep.bo.schedblock.OrderedTarget> boOrderedTarget = new java.util.ArrayList<alma.obsprep.bo.schedblock.OrderedTarget>();
	protected ObservingGroupData(alma.entity.xmlbinding.schedblock.ObservingGroupT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.ObservingGroupT createObservingGroupT() {
		alma.entity.xmlbinding.schedblock.ObservingGroupT ret = new alma.entity.xmlbinding.schedblock.ObservingGroupT();
		// Called through ObservingGroup, so a static patchObservingGroupT declared there hides the
		// empty one here.
		alma.obsprep.bo.schedblock.ObservingGroup.patchObservingGroupT(ret);
		return ret;
	}
	protected final static void patchObservingGroupT(alma.entity.xmlbinding.schedblock.ObservingGroupT castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.ObservingGroup createUnitializedObservingGroup() {
		return new alma.obsprep.bo.schedblock.ObservingGroup(alma.obsprep.bo.schedblock.ObservingGroup.createObservingGroupT());
	}
	/**
	 * Builds the storage object, wraps it, then runs the superclass initAsNew;
	 * createUnitializedObservingGroup skips that last step because it builds objects for copies.
	 */
	public static alma.obsprep.bo.schedblock.ObservingGroup createObservingGroup() {
		alma.obsprep.bo.schedblock.ObservingGroup ret = new alma.obsprep.bo.schedblock.ObservingGroup(alma.obsprep.bo.schedblock.ObservingGroup.createObservingGroupT());
		((ObservingGroupData)ret).initAsNew();
		return ret;
	}
	public void setIndex(int newValue) {
		getCastorObject().setIndex(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingGroup.index", Integer.valueOf(newValue));
	}
	public int gettrueIndex() {
		return getCastorObject().getIndex();
	}
	public int getIndex() {
		return gettrueIndex();
	}
	/**
	 * The index is a primitive int, so only this tells an unset index from a stored value;
	 * initAttribsAndPartsFrom copies the index only when it is set.
	 */
	public boolean hasIndex() {
		return getCastorObject().hasIndex();
	}
	public void setName(String newValue) {
		getCastorObject().setName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingGroup.name", newValue);
	}
	public String gettrueName() {
		return getCastorObject().getName();
	}
	/**
	 * A null name is replaced by "" and stored through setName, which also fires a change event.
	 */
	public String getName() {
		String ret = gettrueName();
		if(ret==null) {
			ret = "";
			setName(ret);
		}
		return ret;
	}
	private void wrapOrderedTarget() {
		for(alma.entity.xmlbinding.schedblock.OrderedTargetT so : getCastorObject().getOrderedTarget()) {
			boOrderedTarget.add(new alma.obsprep.bo.schedblock.OrderedTarget(so));
		}
	}
	/**
	 * Clears first, then inserts each target at position i, so the result follows the array's
	 * order.
	 */
	public void setOrderedTarget(alma.obsprep.bo.schedblock.OrderedTarget[] bos) {
		clearOrderedTarget();
		for(int i=0; i<bos.length; i++) {
			addOrderedTarget(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.OrderedTarget[] gettrueOrderedTarget() {
		return getOrderedTarget();
	}
	/**
	 * Returns a new array on each call, so changing it does not change the group.
	 */
	public alma.obsprep.bo.schedblock.OrderedTarget[] getOrderedTarget() {
		return boOrderedTarget.toArray(new alma.obsprep.bo.schedblock.OrderedTarget[boOrderedTarget.size()]);
	}
	public void addOrderedTarget(alma.obsprep.bo.schedblock.OrderedTarget bo) {
		addOrderedTarget(getOrderedTargetCount(), bo);
	}
	/**
	 * Keeps removing the first target until none remain, so each one gets removedFrom.
	 */
	public void clearOrderedTarget() {
		while(getOrderedTargetCount()>0) {
			removeOrderedTarget(getOrderedTarget(0));
		}
	}
	/**
	 * Storage is updated first, then the wrapper list, then the child is told its position.
	 * addOrderedTarget(bo) appends by passing the current count, for example 3 when 3 targets are
	 * held.
	 */
	public void addOrderedTarget(int index, alma.obsprep.bo.schedblock.OrderedTarget bo) throws IndexOutOfBoundsException {
		getCastorObject().addOrderedTarget(index, bo.getCastorObject());
		boOrderedTarget.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	/**
	 * Returns false and changes nothing when bo is not held (indexOf uses equals); otherwise it
	 * removes the list entry, then its storage object.
	 */
	public boolean removeOrderedTarget(alma.obsprep.bo.schedblock.OrderedTarget bo) {
		int index = boOrderedTarget.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boOrderedTarget.remove(index);
		getCastorObject().removeOrderedTarget(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.OrderedTarget getOrderedTarget(int index) throws IndexOutOfBoundsException {
		return boOrderedTarget.get(index);
	}
	public int getOrderedTargetCount() {
		return boOrderedTarget.size();
	}
	public alma.entity.xmlbinding.schedblock.ObservingGroupT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.ObservingGroupT) storageObject;
	}
	public alma.obsprep.bo.schedblock.ObservingGroup deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.ObservingGroup) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.ObservingGroup invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedObservingGroup();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.ObservingGroupData orig = (alma.obsprep.bo.schedblock.data.ObservingGroupData)original;
		if(orig.hasIndex()) {
			setIndex(orig.getIndex());
		}
		if(orig.gettrueName() != null) {
			setName(orig.gettrueName());
		}
		// Clears first, so existing targets are replaced by the copies rather than appended to.
		clearOrderedTarget();
		for(alma.obsprep.bo.schedblock.OrderedTarget bo : orig.gettrueOrderedTarget()) {
			addOrderedTarget((alma.obsprep.bo.schedblock.OrderedTarget)copier.cpPart(bo));
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// wrapOrderedTarget appends to the list, which relies on it being empty as on a new
		// object.
		wrapOrderedTarget();
	}
	/**
	 * Only composition adds anything: each UmlComposition in bys adds all ordered targets to the
	 * superclass result.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlComposition:
					addToCollection(r, gettrueOrderedTarget());
					break;
				default:
			}
		}
		return r;
	}
	public java.util.List<Class> getParentTypes() {
		return parentTypes;
	}
	/**
	 * A null parent is ignored; a SchedBlock receives this through addObservingGroup; any other
	 * type throws ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) newParent).addObservingGroup((alma.obsprep.bo.schedblock.ObservingGroup)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	/**
	 * Acts only when the parent is a SchedBlock; otherwise nothing happens.
	 */
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) oldParent).removeObservingGroup((alma.obsprep.bo.schedblock.ObservingGroup)this);
		}
	}
}
