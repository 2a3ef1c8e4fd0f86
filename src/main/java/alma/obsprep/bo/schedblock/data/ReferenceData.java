/*
 * Wraps a ReferenceT storage object as a business object with four value-typed attributes:
 * reference coordinates, subscan duration, integration time and cycle time. Each attribute lives
 * both in the storage object and in a cached field. wrapObjects fills the fields from storage
 * after loading, and each setter writes storage and field together and then fires a
 * property-change event. The gettrue getters return the cached field, possibly null, while the
 * plain getters create and store a default on first read. Copying goes through
 * invokeCreateUnitialized and initAttribsAndPartsFrom, and the only accepted parent is a
 * FieldSource.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a ReferenceT storage object.
 */
public abstract class ReferenceData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * Backs getParentTypes; its single entry, FieldSource, is the same type that addToParent and
	 * removeFromParent test for.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.FieldSource.class});
	private alma.valuetypes.SkyCoordinates boReferenceCoordinates = null;
	private alma.valuetypes.Time boSubScanDuration = null;
	private alma.valuetypes.Time boIntegrationTime = null;
	private alma.valuetypes.Time boCycleTime = null;
	/**
	 * The cached attribute fields stay null until wrapObjects runs, so a freshly constructed
	 * wrapper reports no attributes through the gettrue getters even when the storage object holds
	 * them.
	 */
	protected ReferenceData(alma.entity.xmlbinding.schedblock.ReferenceT castorObject) {
		super(castorObject);
	}
	/**
	 * The patch call names Reference, so if Reference declares its own static patchReferenceT,
	 * that method hides this empty version and runs here.
	 */
	protected final static alma.entity.xmlbinding.schedblock.ReferenceT createReferenceT() {
		alma.entity.xmlbinding.schedblock.ReferenceT ret = new alma.entity.xmlbinding.schedblock.ReferenceT();
		alma.obsprep.bo.schedblock.Reference.patchReferenceT(ret);
		return ret;
	}
	protected final static void patchReferenceT(alma.entity.xmlbinding.schedblock.ReferenceT castorObject) {
	}
	/**
	 * Used only by invokeCreateUnitialized as the blank target of a deep copy; unlike
	 * createReference it skips initAsNew.
	 */
	private final static alma.obsprep.bo.schedblock.Reference createUnitializedReference() {
		return new alma.obsprep.bo.schedblock.Reference(alma.obsprep.bo.schedblock.Reference.createReferenceT());
	}
	/**
	 * Public factory: builds and patches the storage object, wraps it, then runs initAsNew on the
	 * result.
	 */
	public static alma.obsprep.bo.schedblock.Reference createReference() {
		alma.obsprep.bo.schedblock.Reference ret = new alma.obsprep.bo.schedblock.Reference(alma.obsprep.bo.schedblock.Reference.createReferenceT());
		((ReferenceData)ret).initAsNew();
		return ret;
	}
	private void wrapReferenceCoordinates() {
		alma.entity.xmlbinding.valuetypes.SkyCoordinatesT subSo = getCastorObject().getReferenceCoordinates();
		if(subSo!=null) {
			this.boReferenceCoordinates = new alma.valuetypes.SkyCoordinates(subSo);
		}
	}
	/**
	 * newValue is dereferenced first, so null fails with a NullPointerException before storage,
	 * field or listeners are touched; the event carries only the new value.
	 */
	public void setReferenceCoordinates(alma.valuetypes.SkyCoordinates newValue) {
		getCastorObject().setReferenceCoordinates(newValue.getCastorObject());
		this.boReferenceCoordinates = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Reference.referenceCoordinates", newValue);
	}
	public alma.valuetypes.SkyCoordinates gettrueReferenceCoordinates() {
		return this.boReferenceCoordinates;
	}
	/**
	 * A read can modify state: when no coordinates are set, SkyCoordinates.createOffsetCoordinates
	 * supplies a value that is stored through the setter, which also fires a property-change
	 * event. Code that must not alter the object should call gettrueReferenceCoordinates instead.
	 */
	public alma.valuetypes.SkyCoordinates getReferenceCoordinates() {
		alma.valuetypes.SkyCoordinates ret = gettrueReferenceCoordinates();
		if(ret==null) {
			ret = alma.valuetypes.SkyCoordinates.createOffsetCoordinates();
			setReferenceCoordinates(ret);
		}
		return ret;
	}
	private void wrapSubScanDuration() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getSubScanDuration();
		if(subSo!=null) {
			this.boSubScanDuration = new alma.valuetypes.Time(subSo);
		}
	}
	public void setSubScanDuration(alma.valuetypes.Time newValue) {
		getCastorObject().setSubScanDuration(newValue.getCastorObject());
		this.boSubScanDuration = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Reference.subScanDuration", newValue);
	}
	public alma.valuetypes.Time gettrueSubScanDuration() {
		return this.boSubScanDuration;
	}
	/**
	 * Same lazy default as getReferenceCoordinates, here with a fresh Time.createTime value;
	 * getIntegrationTime and getCycleTime work the same way.
	 */
	public alma.valuetypes.Time getSubScanDuration() {
		alma.valuetypes.Time ret = gettrueSubScanDuration();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setSubScanDuration(ret);
		}
		return ret;
	}
	private void wrapIntegrationTime() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getIntegrationTime();
		if(subSo!=null) {
			this.boIntegrationTime = new alma.valuetypes.Time(subSo);
		}
	}
	public void setIntegrationTime(alma.valuetypes.Time newValue) {
		getCastorObject().setIntegrationTime(newValue.getCastorObject());
		this.boIntegrationTime = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Reference.integrationTime", newValue);
	}
	public alma.valuetypes.Time gettrueIntegrationTime() {
		return this.boIntegrationTime;
	}
	public alma.valuetypes.Time getIntegrationTime() {
		alma.valuetypes.Time ret = gettrueIntegrationTime();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setIntegrationTime(ret);
		}
		return ret;
	}
	private void wrapCycleTime() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getCycleTime();
		if(subSo!=null) {
			this.boCycleTime = new alma.valuetypes.Time(subSo);
		}
	}
	public void setCycleTime(alma.valuetypes.Time newValue) {
		getCastorObject().setCycleTime(newValue.getCastorObject());
		this.boCycleTime = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Reference.cycleTime", newValue);
	}
	public alma.valuetypes.Time gettrueCycleTime() {
		return this.boCycleTime;
	}
	public alma.valuetypes.Time getCycleTime() {
		alma.valuetypes.Time ret = gettrueCycleTime();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setCycleTime(ret);
		}
		return ret;
	}
	public alma.entity.xmlbinding.schedblock.ReferenceT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.ReferenceT) storageObject;
	}
	public alma.obsprep.bo.schedblock.Reference deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.Reference) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.Reference invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedReference();
	}
	/**
	 * Reads the original only through the gettrue getters, so copying never triggers lazy defaults
	 * on the original. Unset attributes are skipped and stay null on the copy. Each set attribute
	 * is duplicated by copier.cpAttr and installed through its setter, which fires an event on the
	 * copy.
	 */
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.ReferenceData orig = (alma.obsprep.bo.schedblock.data.ReferenceData)original;
		if(orig.gettrueReferenceCoordinates() != null) {
			setReferenceCoordinates((alma.valuetypes.SkyCoordinates)copier.cpAttr(orig.gettrueReferenceCoordinates()));
		}
		if(orig.gettrueSubScanDuration() != null) {
			setSubScanDuration((alma.valuetypes.Time)copier.cpAttr(orig.gettrueSubScanDuration()));
		}
		if(orig.gettrueIntegrationTime() != null) {
			setIntegrationTime((alma.valuetypes.Time)copier.cpAttr(orig.gettrueIntegrationTime()));
		}
		if(orig.gettrueCycleTime() != null) {
			setCycleTime((alma.valuetypes.Time)copier.cpAttr(orig.gettrueCycleTime()));
		}
	}
	/**
	 * The base class runs first, then each attribute is wrapped; an attribute absent from storage
	 * leaves its field as it was.
	 */
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapReferenceCoordinates();
		wrapSubScanDuration();
		wrapIntegrationTime();
		wrapCycleTime();
	}
	/**
	 * Only UmlAttribution adds entries, passing the four cached values to addToCollection on top
	 * of what the base class returned; every other By value adds nothing here.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettrueReferenceCoordinates());
					addToCollection(r, gettrueSubScanDuration());
					addToCollection(r, gettrueIntegrationTime());
					addToCollection(r, gettrueCycleTime());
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
	 * A null parent is ignored; a FieldSource adopts this object through addReference, and any
	 * other type raises ClassCastException naming its class.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.FieldSource) {
			((alma.obsprep.bo.schedblock.FieldSource) newParent).addReference((alma.obsprep.bo.schedblock.Reference)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		// With no parent, or a parent that is not a FieldSource, nothing happens; otherwise the
		// parent's removeReference detaches this object.
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.FieldSource) {
			((alma.obsprep.bo.schedblock.FieldSource) oldParent).removeReference((alma.obsprep.bo.schedblock.Reference)this);
		}
	}
}
