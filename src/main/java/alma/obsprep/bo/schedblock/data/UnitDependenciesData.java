/*
 * Wraps a UnitDependenciesT storage object whose one attribute, the margin, is kept both as a
 * TimeT in the storage object and as a Time wrapper in boMargin. wrapObjects builds the wrapper
 * from the stored TimeT, setMargin writes both and fires a property-change event, and getMargin
 * creates a default margin when none is set. Copying goes through invokeCreateUnitialized and
 * initAttribsAndPartsFrom. The object is the single UnitDependencies of a SchedBlock, attached
 * with setUnitDependencies and detached by setting that to null.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a UnitDependenciesT storage object.
 */
public abstract class UnitDependenciesData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SchedBlock.class});
	/**
	 * Null until wrapMargin finds a stored margin or setMargin assigns one; it must wrap the TimeT
	 * held in the storage object.
	 */
	private alma.valuetypes.Time boMargin = null;
	protected UnitDependenciesData(alma.entity.xmlbinding.schedblock.UnitDependenciesT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.UnitDependenciesT createUnitDependenciesT() {
		alma.entity.xmlbinding.schedblock.UnitDependenciesT ret = new alma.entity.xmlbinding.schedblock.UnitDependenciesT();
		alma.obsprep.bo.schedblock.UnitDependencies.patchUnitDependenciesT(ret);
		return ret;
	}
	protected final static void patchUnitDependenciesT(alma.entity.xmlbinding.schedblock.UnitDependenciesT castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.UnitDependencies createUnitializedUnitDependencies() {
		return new alma.obsprep.bo.schedblock.UnitDependencies(alma.obsprep.bo.schedblock.UnitDependencies.createUnitDependenciesT());
	}
	/**
	 * Unlike createUnitializedUnitDependencies, this runs initAsNew on the new object before
	 * returning it.
	 */
	public static alma.obsprep.bo.schedblock.UnitDependencies createUnitDependencies() {
		alma.obsprep.bo.schedblock.UnitDependencies ret = new alma.obsprep.bo.schedblock.UnitDependencies(alma.obsprep.bo.schedblock.UnitDependencies.createUnitDependenciesT());
		((UnitDependenciesData)ret).initAsNew();
		return ret;
	}
	private void wrapMargin() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getMargin();
		if(subSo!=null) {
			this.boMargin = new alma.valuetypes.Time(subSo);
		}
	}
	public void setMargin(alma.valuetypes.Time newValue) {
		getCastorObject().setMargin(newValue.getCastorObject());
		this.boMargin = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.UnitDependencies.margin", newValue);
	}
	public alma.valuetypes.Time gettrueMargin() {
		return this.boMargin;
	}
	/**
	 * Never returns null: a missing margin is replaced by a new Time stored through setMargin,
	 * which also fires a change event and writes the storage object.
	 */
	public alma.valuetypes.Time getMargin() {
		alma.valuetypes.Time ret = gettrueMargin();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setMargin(ret);
		}
		return ret;
	}
	public alma.entity.xmlbinding.schedblock.UnitDependenciesT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.UnitDependenciesT) storageObject;
	}
	public alma.obsprep.bo.schedblock.UnitDependencies deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.UnitDependencies) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.UnitDependencies invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedUnitDependencies();
	}
	/**
	 * The margin is read with gettrueMargin so no default is created on the original, and the
	 * copier copies it only when it is set.
	 */
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.UnitDependenciesData orig = (alma.obsprep.bo.schedblock.data.UnitDependenciesData)original;
		if(orig.gettrueMargin() != null) {
			setMargin((alma.valuetypes.Time)copier.cpAttr(orig.gettrueMargin()));
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapMargin();
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettrueMargin());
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
	 * A SchedBlock holds one UnitDependencies, so setUnitDependencies replaces any earlier one; a
	 * null parent is ignored and other types raise ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) newParent).setUnitDependencies((alma.obsprep.bo.schedblock.UnitDependencies)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			// Clears the parent's slot only if it still holds this object, so detaching does not
			// drop a different UnitDependencies set there since.
			if(((alma.obsprep.bo.schedblock.SchedBlock) oldParent).gettrueUnitDependencies()==this) {
				((alma.obsprep.bo.schedblock.SchedBlock) oldParent).setUnitDependencies(null);
			}
		}
	}
}
