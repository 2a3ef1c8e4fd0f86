/*
 * Wraps an ObservingParametersT storage object as a business object that belongs to a SchedBlock,
 * with a name and three Time values. The name is read straight from storage, while each Time is
 * also held in a wrapper field that wrapObjects fills from storage after loading. Setters write
 * storage and the wrapper together and then fire a property-change event. Getters that find no
 * value create a default, store it and fire an event, so reading can change the object. Copying
 * assigns a fresh part id and copies only the values the original has set.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer shared by the observing parameters of a scheduling block.
 */
public abstract class ObservingParametersData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * The only parent type addToParent accepts; getParentTypes hands out this shared list.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SchedBlock.class});
	/**
	 * Stays null until wrapObjects or a setter fills it, even when storage already holds a
	 * sub-scan duration; the two Time fields below follow the same rule.
	 */
	private alma.valuetypes.Time boSubScanDuration = null;
	private alma.valuetypes.Time boCycleTime = null;
	private alma.valuetypes.Time boDefaultIntegrationTime = null;
	protected ObservingParametersData(alma.entity.xmlbinding.schedblock.ObservingParametersT castorObject) {
		super(castorObject);
	}
	protected void initAsNew() {
		super.initAsNew();
		// Each new part gets its own part id, which getEntityPartReference and wrapObjects use to
		// name it.
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
	}
	public String getEntityPartId() {
		return getCastorObject().getEntityPartId();
	}
	/**
	 * A new reference to this part, in the entity that holds it (entity id null while it is held by none).
	 */
	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getEntityPartReference() {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ret = new alma.entity.xmlbinding.schedblock.SchedBlockRefT();
		if(findEntity()!=null) {
			ret.setEntityId(findEntity().getEntityID());
		}
		ret.setPartId(getEntityPartId());
		return ret;
	}
	public void setName(String newValue) {
		getCastorObject().setName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingParameters.name", newValue);
	}
	/**
	 * Raw storage value, possibly null; copying reads this so an unset name stays unset in the
	 * copy.
	 */
	public String gettrueName() {
		return getCastorObject().getName();
	}
	public String getName() {
		// A null name is replaced by "" and written back through setName, so the first read of an
		// unset name fires a property-change event.
		String ret = gettrueName();
		if(ret==null) {
			ret = "";
			setName(ret);
		}
		return ret;
	}
	/**
	 * A null storage value leaves the wrapper field as it already was.
	 */
	private void wrapSubScanDuration() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getSubScanDuration();
		if(subSo!=null) {
			this.boSubScanDuration = new alma.valuetypes.Time(subSo);
		}
	}
	/**
	 * newValue must not be null, since its storage object is read first; storage is written before
	 * the wrapper field, and the event fires only after both are updated.
	 */
	public void setSubScanDuration(alma.valuetypes.Time newValue) {
		getCastorObject().setSubScanDuration(newValue.getCastorObject());
		this.boSubScanDuration = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingParameters.subScanDuration", newValue);
	}
	public alma.valuetypes.Time gettrueSubScanDuration() {
		return this.boSubScanDuration;
	}
	/**
	 * With no wrapper yet, for example before wrapObjects ran on loaded data, this creates a
	 * default Time and calls setSubScanDuration, which replaces whatever storage held.
	 */
	public alma.valuetypes.Time getSubScanDuration() {
		alma.valuetypes.Time ret = gettrueSubScanDuration();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setSubScanDuration(ret);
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
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingParameters.cycleTime", newValue);
	}
	public alma.valuetypes.Time gettrueCycleTime() {
		return this.boCycleTime;
	}
	/**
	 * Same default-on-read rule as getSubScanDuration, so a read can overwrite storage and fire an
	 * event.
	 */
	public alma.valuetypes.Time getCycleTime() {
		alma.valuetypes.Time ret = gettrueCycleTime();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setCycleTime(ret);
		}
		return ret;
	}
	private void wrapDefaultIntegrationTime() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getDefaultIntegrationTime();
		if(subSo!=null) {
			this.boDefaultIntegrationTime = new alma.valuetypes.Time(subSo);
		}
	}
	public void setDefaultIntegrationTime(alma.valuetypes.Time newValue) {
		getCastorObject().setDefaultIntegrationTime(newValue.getCastorObject());
		this.boDefaultIntegrationTime = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingParameters.defaultIntegrationTime", newValue);
	}
	public alma.valuetypes.Time gettrueDefaultIntegrationTime() {
		return this.boDefaultIntegrationTime;
	}
	/**
	 * Same default-on-read rule as getSubScanDuration.
	 */
	public alma.valuetypes.Time getDefaultIntegrationTime() {
		alma.valuetypes.Time ret = gettrueDefaultIntegrationTime();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setDefaultIntegrationTime(ret);
		}
		return ret;
	}
	public alma.entity.xmlbinding.schedblock.ObservingParametersT getCastorObject() {
		// The cast relies on the constructor having been given an ObservingParametersT.
		return (alma.entity.xmlbinding.schedblock.ObservingParametersT) storageObject;
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.ObservingParametersData orig = (alma.obsprep.bo.schedblock.data.ObservingParametersData)original;
		// The copy gets a fresh part id rather than the original's, so the two do not share the
		// key that wrapObjects registers under.
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
		// Only values set in the original are copied, and the raw gettrue getters are used so
		// copying never creates defaults in the original; each Time passes through copier.cpAttr
		// first.
		if(orig.gettrueName() != null) {
			setName(orig.gettrueName());
		}
		if(orig.gettrueSubScanDuration() != null) {
			setSubScanDuration((alma.valuetypes.Time)copier.cpAttr(orig.gettrueSubScanDuration()));
		}
		if(orig.gettrueCycleTime() != null) {
			setCycleTime((alma.valuetypes.Time)copier.cpAttr(orig.gettrueCycleTime()));
		}
		if(orig.gettrueDefaultIntegrationTime() != null) {
			setDefaultIntegrationTime((alma.valuetypes.Time)copier.cpAttr(orig.gettrueDefaultIntegrationTime()));
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		// super runs first; this part then registers itself under its entity id (null when no
		// entity holds it) and part id, and the wrappers are rebuilt from storage afterwards.
		super.wrapObjects(referencedObjects, referrers);
		referencedObjects.put(findEntity()==null ? null : findEntity().getEntityID(), getEntityPartId(), this);
		wrapSubScanDuration();
		wrapCycleTime();
		wrapDefaultIntegrationTime();
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		// Each requested By kind is handled in turn; only UmlAttribution contributes here, adding
		// the three raw Time wrappers, possibly null, to what super returned.
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettrueSubScanDuration());
					addToCollection(r, gettrueCycleTime());
					addToCollection(r, gettrueDefaultIntegrationTime());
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
		// A null parent is ignored.
		if(newParent==null) {
			return;
		}
		// A SchedBlock parent does the adding itself through addObservingParameters; any other
		// type is rejected with ClassCastException.
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) newParent).addObservingParameters((alma.obsprep.bo.schedblock.ObservingParameters)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		// With no SchedBlock parent, including no parent at all, nothing happens.
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) oldParent).removeObservingParameters((alma.obsprep.bo.schedblock.ObservingParameters)this);
		}
	}
}
