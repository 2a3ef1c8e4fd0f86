/*
 * Wraps a SpectralSpecT storage object as a business-object part of a SchedBlock. It carries a
 * name, a receiver band, an LO1 frequency, a source velocity, an ordered list of baseband
 * specifications and one correlator configuration of either of two subtypes. Each part has its own
 * part id, set in initAsNew for new objects and set afresh on copy. wrapObjects registers the part
 * in a ReferenceablesMap under its entity id and part id, so references from other parts can
 * resolve to it. Setters and list methods keep storage and cached wrappers in step, and they
 * report additions and removals to the contained parts.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a SpectralSpecT storage object.
 */
public abstract class SpectralSpecData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * Lists the only parent type. addToParent accepts exactly this class, and getParentTypes
	 * returns this shared fixed-size list.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SchedBlock.class});
	private alma.valuetypes.Frequency boLO1Frequency = null;
	private alma.valuetypes.Velocity boSourceVelocity = null;
	/**
	 * Wrappers for the stored baseband list, kept in the same order as storage so an index names
	 * the same entry in both.
	 */
	private java.util.ArrayList<alma.obsprep.bo.schedblock.BaseBandSpecification> boBaseBandSpecification = new java.util.ArrayList<alma.obsprep.bo.schedblock.BaseBandSpecification>();
	/**
	 * Holds whichever correlator configuration subtype is set, or null when none is.
	 */
	private alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration boAbstractCorrelatorConfiguration = null;
	protected SpectralSpecData(alma.entity.xmlbinding.schedblock.SpectralSpecT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.SpectralSpecT createSpectralSpecT() {
		alma.entity.xmlbinding.schedblock.SpectralSpecT ret = new alma.entity.xmlbinding.schedblock.SpectralSpecT();
		alma.obsprep.bo.schedblock.SpectralSpec.patchSpectralSpecT(ret);
		return ret;
	}
	protected final static void patchSpectralSpecT(alma.entity.xmlbinding.schedblock.SpectralSpecT castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.SpectralSpec createUnitializedSpectralSpec() {
		return new alma.obsprep.bo.schedblock.SpectralSpec(alma.obsprep.bo.schedblock.SpectralSpec.createSpectralSpecT());
	}
	public static alma.obsprep.bo.schedblock.SpectralSpec createSpectralSpec() {
		alma.obsprep.bo.schedblock.SpectralSpec ret = new alma.obsprep.bo.schedblock.SpectralSpec(alma.obsprep.bo.schedblock.SpectralSpec.createSpectralSpecT());
		((SpectralSpecData)ret).initAsNew();
		return ret;
	}
	/**
	 * New objects get a fresh part id here. Uninitialized instances made for copying get theirs in
	 * initAttribsAndPartsFrom instead.
	 */
	protected void initAsNew() {
		super.initAsNew();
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
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.name", newValue);
	}
	public String gettrueName() {
		return getCastorObject().getName();
	}
	public String getName() {
		// A missing name is replaced by an empty string and written back, so this read fires a
		// name change event.
		String ret = gettrueName();
		if(ret==null) {
			ret = "";
			setName(ret);
		}
		return ret;
	}
	public void setReceiverBand(String newValue) {
		getCastorObject().setReceiverBand(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.receiverBand", newValue);
	}
	public String gettrueReceiverBand() {
		return getCastorObject().getReceiverBand();
	}
	public String getReceiverBand() {
		// Unlike the name, a missing receiver band comes back as null with no default stored.
		return gettrueReceiverBand();
	}
	private void wrapLO1Frequency() {
		alma.entity.xmlbinding.valuetypes.FrequencyT subSo = getCastorObject().getLO1Frequency();
		if(subSo!=null) {
			this.boLO1Frequency = new alma.valuetypes.Frequency(subSo);
		}
	}
	public void setLO1Frequency(alma.valuetypes.Frequency newValue) {
		getCastorObject().setLO1Frequency(newValue.getCastorObject());
		this.boLO1Frequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.lO1Frequency", newValue);
	}
	public alma.valuetypes.Frequency gettrueLO1Frequency() {
		return this.boLO1Frequency;
	}
	public alma.valuetypes.Frequency getLO1Frequency() {
		// With no LO1 frequency set, a default Frequency is created and stored through the setter.
		// The read therefore also writes storage and fires an event. getSourceVelocity below
		// behaves the same way.
		alma.valuetypes.Frequency ret = gettrueLO1Frequency();
		if(ret==null) {
			ret = alma.valuetypes.Frequency.createFrequency();
			setLO1Frequency(ret);
		}
		return ret;
	}
	private void wrapSourceVelocity() {
		alma.entity.xmlbinding.valuetypes.VelocityT subSo = getCastorObject().getSourceVelocity();
		if(subSo!=null) {
			this.boSourceVelocity = new alma.valuetypes.Velocity(subSo);
		}
	}
	public void setSourceVelocity(alma.valuetypes.Velocity newValue) {
		getCastorObject().setSourceVelocity(newValue.getCastorObject());
		this.boSourceVelocity = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.sourceVelocity", newValue);
	}
	public alma.valuetypes.Velocity gettrueSourceVelocity() {
		return this.boSourceVelocity;
	}
	public alma.valuetypes.Velocity getSourceVelocity() {
		alma.valuetypes.Velocity ret = gettrueSourceVelocity();
		if(ret==null) {
			ret = alma.valuetypes.Velocity.createVelocity();
			setSourceVelocity(ret);
		}
		return ret;
	}
	private void wrapBaseBandSpecification() {
		// Appends to the cached list without clearing it first, so each call adds one wrapper per
		// storage entry.
		for(alma.entity.xmlbinding.schedblock.BaseBandSpecificationT so : getCastorObject().getBaseBandSpecification()) {
			boBaseBandSpecification.add(new alma.obsprep.bo.schedblock.BaseBandSpecification(so));
		}
	}
	public void setBaseBandSpecification(alma.obsprep.bo.schedblock.BaseBandSpecification[] bos) {
		// Example: with three entries present and an array of two, clear removes all three, and
		// the two are then added at indexes 0 and 1 in the array's order.
		clearBaseBandSpecification();
		for(int i=0; i<bos.length; i++) {
			addBaseBandSpecification(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.BaseBandSpecification[] gettrueBaseBandSpecification() {
		return getBaseBandSpecification();
	}
	public alma.obsprep.bo.schedblock.BaseBandSpecification[] getBaseBandSpecification() {
		return boBaseBandSpecification.toArray(new alma.obsprep.bo.schedblock.BaseBandSpecification[boBaseBandSpecification.size()]);
	}
	public void addBaseBandSpecification(alma.obsprep.bo.schedblock.BaseBandSpecification bo) {
		addBaseBandSpecification(getBaseBandSpecificationCount(), bo);
	}
	public void clearBaseBandSpecification() {
		// Always removes the current first entry, so every part goes through
		// removeBaseBandSpecification and is told it was removed.
		while(getBaseBandSpecificationCount()>0) {
			removeBaseBandSpecification(getBaseBandSpecification(0));
		}
	}
	public void addBaseBandSpecification(int index, alma.obsprep.bo.schedblock.BaseBandSpecification bo) throws IndexOutOfBoundsException {
		// Storage is updated first; if that call throws for a bad index, the cached list has not
		// been touched. The part is then told its composition owner and its index.
		getCastorObject().addBaseBandSpecification(index, bo.getCastorObject());
		boBaseBandSpecification.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	public boolean removeBaseBandSpecification(alma.obsprep.bo.schedblock.BaseBandSpecification bo) {
		// Finds the part by equals in the cached list. A part not held here returns false and
		// changes nothing.
		int index = boBaseBandSpecification.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boBaseBandSpecification.remove(index);
		// Storage removal is by object, using the storage object of the wrapper just taken out of
		// the cache.
		getCastorObject().removeBaseBandSpecification(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.BaseBandSpecification getBaseBandSpecification(int index) throws IndexOutOfBoundsException {
		return boBaseBandSpecification.get(index);
	}
	public int getBaseBandSpecificationCount() {
		return boBaseBandSpecification.size();
	}
	private void wrapAbstractCorrelatorConfiguration() {
		// When storage holds both kinds, the second check runs last, so the BL configuration is
		// the one wrapped.
		if(getCastorObject().getACACorrelatorConfiguration()!=null) {
			this.boAbstractCorrelatorConfiguration = new alma.obsprep.bo.schedblock.ACACorrelatorConfiguration(getCastorObject().getACACorrelatorConfiguration());
		}
		if(getCastorObject().getBLCorrelatorConfiguration()!=null) {
			this.boAbstractCorrelatorConfiguration = new alma.obsprep.bo.schedblock.BLCorrelatorConfiguration(getCastorObject().getBLCorrelatorConfiguration());
		}
	}
	public alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration gettrueAbstractCorrelatorConfiguration() {
		return this.boAbstractCorrelatorConfiguration;
	}
	public alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration getAbstractCorrelatorConfiguration() {
		return gettrueAbstractCorrelatorConfiguration();
	}
	public void setAbstractCorrelatorConfiguration(alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration bo) {
		alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration removed = gettrueAbstractCorrelatorConfiguration();
		// The storage slot matching bo's subtype is filled and the other is cleared; a null bo
		// clears both. Example: replacing an ACA configuration with a BL one empties the ACA slot
		// and fills the BL slot. The old ACA object is told it was removed before the new one is
		// told it was added, with index -1.
		getCastorObject().setACACorrelatorConfiguration((bo instanceof alma.obsprep.bo.schedblock.ACACorrelatorConfiguration)?(alma.entity.xmlbinding.schedblock.ACACorrelatorConfigurationT)bo.getCastorObject():null);
		getCastorObject().setBLCorrelatorConfiguration((bo instanceof alma.obsprep.bo.schedblock.BLCorrelatorConfiguration)?(alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT)bo.getCastorObject():null);
		this.boAbstractCorrelatorConfiguration = bo;
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, -1);
		}
	}
	public alma.entity.xmlbinding.schedblock.SpectralSpecT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.SpectralSpecT) storageObject;
	}
	public alma.obsprep.bo.schedblock.SpectralSpec deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.SpectralSpec) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.SpectralSpec invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedSpectralSpec();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.SpectralSpecData orig = (alma.obsprep.bo.schedblock.data.SpectralSpecData)original;
		// The copy gets a new part id, so copy and original do not share the part-id key used when
		// parts are registered in wrapObjects.
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
		// Name and receiver band are copied only when set. Reading them through the gettrue
		// getters keeps unset fields unset, with no empty-string default.
		if(orig.gettrueName() != null) {
			setName(orig.gettrueName());
		}
		if(orig.gettrueReceiverBand() != null) {
			setReceiverBand(orig.gettrueReceiverBand());
		}
		if(orig.gettrueLO1Frequency() != null) {
			// Value wrappers are copied through the copier's cpAttr and stored with the setters,
			// which write storage and fire events.
			setLO1Frequency((alma.valuetypes.Frequency)copier.cpAttr(orig.gettrueLO1Frequency()));
		}
		if(orig.gettrueSourceVelocity() != null) {
			setSourceVelocity((alma.valuetypes.Velocity)copier.cpAttr(orig.gettrueSourceVelocity()));
		}
		// The copy's list is emptied first, then each original entry is copied through cpPart and
		// appended, so the original's order is kept.
		clearBaseBandSpecification();
		for(alma.obsprep.bo.schedblock.BaseBandSpecification bo : orig.gettrueBaseBandSpecification()) {
			addBaseBandSpecification((alma.obsprep.bo.schedblock.BaseBandSpecification)copier.cpPart(bo));
		}
		if(orig.gettrueAbstractCorrelatorConfiguration() != null) {
			// The copied configuration goes through setAbstractCorrelatorConfiguration, which
			// picks the storage slot from the copy's subtype.
			setAbstractCorrelatorConfiguration((alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration)copier.cpPart(orig.gettrueAbstractCorrelatorConfiguration()));
		}
		// Only the presence of these two setups is carried over: a new empty storage object is set
		// whenever the original has one.
		if(orig.getCastorObject().getSquareLawSetup() != null) {
			getCastorObject().setSquareLawSetup(new alma.entity.xmlbinding.schedblock.SquareLawSetupT());
		}
		if(orig.getCastorObject().getOpticalCameraSetup() != null) {
			getCastorObject().setOpticalCameraSetup(new alma.entity.xmlbinding.schedblock.OpticalCameraSetupT());
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Registers this part under its entity id (null when no entity holds it) and its part id,
		// so proxies in other parts can resolve to it.
		referencedObjects.put(findEntity()==null ? null : findEntity().getEntityID(), getEntityPartId(), this);
		wrapLO1Frequency();
		wrapSourceVelocity();
		wrapBaseBandSpecification();
		wrapAbstractCorrelatorConfiguration();
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			// Compositions add the basebands and the correlator configuration, and attributions
			// add the two value wrappers. Other kinds add nothing here.
			switch(by) {
				case UmlComposition:
					addToCollection(r, gettrueBaseBandSpecification());
					addToCollection(r, gettrueAbstractCorrelatorConfiguration());
					break;
				case UmlAttribution:
					addToCollection(r, gettrueLO1Frequency());
					addToCollection(r, gettrueSourceVelocity());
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
		// A null parent is ignored, and a SchedBlock adds this spec through its own
		// addSpectralSpec. Any other type throws ClassCastException.
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) newParent).addSpectralSpec((alma.obsprep.bo.schedblock.SpectralSpec)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		// Does nothing unless the current parent is a SchedBlock.
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) oldParent).removeSpectralSpec((alma.obsprep.bo.schedblock.SpectralSpec)this);
		}
	}
}
