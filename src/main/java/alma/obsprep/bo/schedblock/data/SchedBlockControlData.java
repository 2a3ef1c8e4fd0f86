/*
 * Wraps a SchedBlockControlT storage object as a business object whose single attribute, the int
 * execution count, is read and written straight through the storage object with no cached field.
 * New storage objects are patched to a count of 1, so both createSchedBlockControl and the blank
 * copy target start at 1. A SchedBlock is the only accepted parent and holds this object in a
 * single slot.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a SchedBlockControlT storage object.
 */
public abstract class SchedBlockControlData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SchedBlock.class});
	protected SchedBlockControlData(alma.entity.xmlbinding.schedblock.SchedBlockControlT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.SchedBlockControlT createSchedBlockControlT() {
		alma.entity.xmlbinding.schedblock.SchedBlockControlT ret = new alma.entity.xmlbinding.schedblock.SchedBlockControlT();
		// Calls SchedBlockControl.patchSchedBlockControlT, which resolves to the static method
		// below unless SchedBlockControl declares its own.
		alma.obsprep.bo.schedblock.SchedBlockControl.patchSchedBlockControlT(ret);
		return ret;
	}
	protected final static void patchSchedBlockControlT(alma.entity.xmlbinding.schedblock.SchedBlockControlT castorObject) {
		// Default count for every newly created storage object, including blank copy targets made
		// by createUnitializedSchedBlockControl.
		castorObject.setExecutionCount(1);
	}
	private final static alma.obsprep.bo.schedblock.SchedBlockControl createUnitializedSchedBlockControl() {
		return new alma.obsprep.bo.schedblock.SchedBlockControl(alma.obsprep.bo.schedblock.SchedBlockControl.createSchedBlockControlT());
	}
	public static alma.obsprep.bo.schedblock.SchedBlockControl createSchedBlockControl() {
		alma.obsprep.bo.schedblock.SchedBlockControl ret = new alma.obsprep.bo.schedblock.SchedBlockControl(alma.obsprep.bo.schedblock.SchedBlockControl.createSchedBlockControlT());
		((SchedBlockControlData)ret).initAsNew();
		return ret;
	}
	/**
	 * The int is boxed with Integer.valueOf because the event carries an object.
	 */
	public void setExecutionCount(int newValue) {
		getCastorObject().setExecutionCount(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedBlockControl.executionCount", Integer.valueOf(newValue));
	}
	public int gettrueExecutionCount() {
		return getCastorObject().getExecutionCount();
	}
	/**
	 * No lazy default is needed because the storage object always yields an int; use
	 * hasExecutionCount to learn whether the storage object records a value.
	 */
	public int getExecutionCount() {
		return gettrueExecutionCount();
	}
	public boolean hasExecutionCount() {
		return getCastorObject().hasExecutionCount();
	}
	public alma.entity.xmlbinding.schedblock.SchedBlockControlT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.SchedBlockControlT) storageObject;
	}
	public alma.obsprep.bo.schedblock.SchedBlockControl deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.SchedBlockControl) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.SchedBlockControl invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedSchedBlockControl();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.SchedBlockControlData orig = (alma.obsprep.bo.schedblock.data.SchedBlockControlData)original;
		// The count is copied only when the original has one. Otherwise the copy keeps the 1
		// written by patchSchedBlockControlT, so an original without a count yields a copy whose
		// count is 1.
		if(orig.hasExecutionCount()) {
			setExecutionCount(orig.getExecutionCount());
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
	}
	public java.util.List<Class> getParentTypes() {
		return parentTypes;
	}
	/**
	 * A null parent is ignored; a SchedBlock takes this object through setSchedBlockControl,
	 * displacing any control it already held, and other types raise ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) newParent).setSchedBlockControl((alma.obsprep.bo.schedblock.SchedBlockControl)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			// The slot is cleared only while it still holds this object, so a control that has
			// already been replaced cannot remove its successor.
			if(((alma.obsprep.bo.schedblock.SchedBlock) oldParent).gettrueSchedBlockControl()==this) {
				((alma.obsprep.bo.schedblock.SchedBlock) oldParent).setSchedBlockControl(null);
			}
		}
	}
}
