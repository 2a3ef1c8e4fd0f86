/*
 * Wraps a FieldSourceT storage object as the business object for one field source of a scheduling
 * block. It keeps typed wrapper fields alongside the storage object, and every setter writes to
 * both. wrapObjects must run after construction: it builds the wrappers from the storage children
 * and registers this part under its entity and part ID. Until then the gettrue getters for wrapped
 * children return null, or an empty array for references. Setters fire property-change events, and
 * composed children (field pattern, references, query source) are told of changes through addedTo
 * and removedFrom. Copies made by initAttribsAndPartsFrom get a fresh part ID from
 * EntityPartIdFactory, together with copied attributes and parts.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a FieldSourceT storage object.
 */
public abstract class FieldSourceData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * SchedBlock is the only parent type; addToParent throws ClassCastException for any other
	 * non-null parent.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SchedBlock.class});
	/**
	 * These wrappers mirror the storage children of the same name: each setter updates both the
	 * storage object and the field, and wrapObjects fills the fields from storage.
	 */
	private alma.valuetypes.SkyCoordinates boSourceCoordinates = null;
	private alma.valuetypes.AngularVelocity boPMRA = null;
	private alma.valuetypes.AngularVelocity boPMDec = null;
	private alma.valuetypes.Angle boParallax = null;
	private alma.valuetypes.Velocity boSourceVelocity = null;
	private alma.obsprep.bo.schedblock.FieldPattern boFieldPattern = null;
	/**
	 * Kept in the same order as the storage object's reference list, because add and remove change
	 * both at the same index.
	 */
	private java.util.ArrayList<alma.obsprep.bo.schedblock.Reference> boReference = new java.util.ArrayList<alma.obsprep.bo.schedblock.Reference>();
	private alma.obsprep.bo.obsproject.QuerySource boQuerySource = null;
	protected FieldSourceData(alma.entity.xmlbinding.schedblock.FieldSourceT castorObject) {
		super(castorObject);
	}
	/**
	 * patchFieldSourceT is called through FieldSource, so a static method of that name declared in
	 * FieldSource hides the empty one here and can adjust each new storage object.
	 */
	protected final static alma.entity.xmlbinding.schedblock.FieldSourceT createFieldSourceT() {
		alma.entity.xmlbinding.schedblock.FieldSourceT ret = new alma.entity.xmlbinding.schedblock.FieldSourceT();
		alma.obsprep.bo.schedblock.FieldSource.patchFieldSourceT(ret);
		return ret;
	}
	protected final static void patchFieldSourceT(alma.entity.xmlbinding.schedblock.FieldSourceT castorObject) {
	}
	/**
	 * Used for copies: it skips initAsNew, so no part ID is set here; initAttribsAndPartsFrom
	 * assigns one.
	 */
	private final static alma.obsprep.bo.schedblock.FieldSource createUnitializedFieldSource() {
		return new alma.obsprep.bo.schedblock.FieldSource(alma.obsprep.bo.schedblock.FieldSource.createFieldSourceT());
	}
	/**
	 * initAsNew gives the new object its part ID, so an object made here can be referenced right
	 * away.
	 */
	public static alma.obsprep.bo.schedblock.FieldSource createFieldSource() {
		alma.obsprep.bo.schedblock.FieldSource ret = new alma.obsprep.bo.schedblock.FieldSource(alma.obsprep.bo.schedblock.FieldSource.createFieldSourceT());
		((FieldSourceData)ret).initAsNew();
		return ret;
	}
	protected void initAsNew() {
		super.initAsNew();
		// Each call takes the next serial from EntityPartIdFactory, so two new sources in one
		// session never share an ID.
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
	}
	public String getEntityPartId() {
		return getCastorObject().getEntityPartId();
	}
	/**
	 * A new reference to this part, in the entity that holds it (entity id null while it is held by none).
	 */
	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getEntityPartReference() {
		// With no holding entity, the entity ID stays unset and only the part ID is filled in.
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ret = new alma.entity.xmlbinding.schedblock.SchedBlockRefT();
		if(findEntity()!=null) {
			ret.setEntityId(findEntity().getEntityID());
		}
		ret.setPartId(getEntityPartId());
		return ret;
	}
	public void setName(String newValue) {
		getCastorObject().setName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.name", newValue);
	}
	public String gettrueName() {
		return getCastorObject().getName();
	}
	/**
	 * A null name is replaced by "" and written back through setName, so reading a missing name
	 * also stores it and fires a change event.
	 */
	public String getName() {
		String ret = gettrueName();
		if(ret==null) {
			ret = "";
			setName(ret);
		}
		return ret;
	}
	public void setSourceName(String newValue) {
		getCastorObject().setSourceName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.sourceName", newValue);
	}
	public String gettrueSourceName() {
		return getCastorObject().getSourceName();
	}
	/**
	 * Same lazy default as getName: a missing source name becomes "" and is stored.
	 */
	public String getSourceName() {
		String ret = gettrueSourceName();
		if(ret==null) {
			ret = "";
			setSourceName(ret);
		}
		return ret;
	}
	public void setSolarSystemObject(String newValue) {
		getCastorObject().setSolarSystemObject(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.solarSystemObject", newValue);
	}
	public String gettrueSolarSystemObject() {
		return getCastorObject().getSolarSystemObject();
	}
	/**
	 * Unlike name, there is no default here, so a missing value is returned as null.
	 */
	public String getSolarSystemObject() {
		return gettrueSolarSystemObject();
	}
	public void setSourceEphemeris(String newValue) {
		getCastorObject().setSourceEphemeris(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.sourceEphemeris", newValue);
	}
	public String gettrueSourceEphemeris() {
		return getCastorObject().getSourceEphemeris();
	}
	public String getSourceEphemeris() {
		return gettrueSourceEphemeris();
	}
	public void setNonSiderealMotion(boolean newValue) {
		getCastorObject().setNonSiderealMotion(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.nonSiderealMotion", Boolean.valueOf(newValue));
	}
	public boolean gettrueNonSiderealMotion() {
		return getCastorObject().getNonSiderealMotion();
	}
	public boolean getNonSiderealMotion() {
		return gettrueNonSiderealMotion();
	}
	/**
	 * The getter returns a plain boolean, so only this tells an unset flag apart from a stored
	 * value; copying relies on it to leave unset flags unset.
	 */
	public boolean hasNonSiderealMotion() {
		return getCastorObject().hasNonSiderealMotion();
	}
	/**
	 * Called from wrapObjects. With no coordinates in storage the field stays null, and
	 * getSourceCoordinates then creates them on first read.
	 */
	private void wrapSourceCoordinates() {
		alma.entity.xmlbinding.valuetypes.SkyCoordinatesT subSo = getCastorObject().getSourceCoordinates();
		if(subSo!=null) {
			this.boSourceCoordinates = new alma.valuetypes.SkyCoordinates(subSo);
		}
	}
	/**
	 * Storage is written before the field, and the event carries the new wrapper.
	 */
	public void setSourceCoordinates(alma.valuetypes.SkyCoordinates newValue) {
		getCastorObject().setSourceCoordinates(newValue.getCastorObject());
		this.boSourceCoordinates = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.sourceCoordinates", newValue);
	}
	public alma.valuetypes.SkyCoordinates gettrueSourceCoordinates() {
		return this.boSourceCoordinates;
	}
	/**
	 * Missing coordinates are created through createSkyCoordinates and stored, so the result is
	 * not null and the first read fires a change event.
	 */
	public alma.valuetypes.SkyCoordinates getSourceCoordinates() {
		alma.valuetypes.SkyCoordinates ret = gettrueSourceCoordinates();
		if(ret==null) {
			ret = alma.valuetypes.SkyCoordinates.createSkyCoordinates();
			setSourceCoordinates(ret);
		}
		return ret;
	}
	private void wrapPMRA() {
		alma.entity.xmlbinding.valuetypes.AngularVelocityT subSo = getCastorObject().getPMRA();
		if(subSo!=null) {
			this.boPMRA = new alma.valuetypes.AngularVelocity(subSo);
		}
	}
	public void setPMRA(alma.valuetypes.AngularVelocity newValue) {
		getCastorObject().setPMRA(newValue.getCastorObject());
		this.boPMRA = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.pMRA", newValue);
	}
	public alma.valuetypes.AngularVelocity gettruePMRA() {
		return this.boPMRA;
	}
	/**
	 * Same lazy default as getSourceCoordinates, here with a new AngularVelocity; getPMDec,
	 * getParallax and getSourceVelocity follow the same steps.
	 */
	public alma.valuetypes.AngularVelocity getPMRA() {
		alma.valuetypes.AngularVelocity ret = gettruePMRA();
		if(ret==null) {
			ret = alma.valuetypes.AngularVelocity.createAngularVelocity();
			setPMRA(ret);
		}
		return ret;
	}
	private void wrapPMDec() {
		alma.entity.xmlbinding.valuetypes.AngularVelocityT subSo = getCastorObject().getPMDec();
		if(subSo!=null) {
			this.boPMDec = new alma.valuetypes.AngularVelocity(subSo);
		}
	}
	public void setPMDec(alma.valuetypes.AngularVelocity newValue) {
		getCastorObject().setPMDec(newValue.getCastorObject());
		this.boPMDec = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.pMDec", newValue);
	}
	public alma.valuetypes.AngularVelocity gettruePMDec() {
		return this.boPMDec;
	}
	public alma.valuetypes.AngularVelocity getPMDec() {
		alma.valuetypes.AngularVelocity ret = gettruePMDec();
		if(ret==null) {
			ret = alma.valuetypes.AngularVelocity.createAngularVelocity();
			setPMDec(ret);
		}
		return ret;
	}
	private void wrapParallax() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getParallax();
		if(subSo!=null) {
			this.boParallax = new alma.valuetypes.Angle(subSo);
		}
	}
	public void setParallax(alma.valuetypes.Angle newValue) {
		getCastorObject().setParallax(newValue.getCastorObject());
		this.boParallax = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.parallax", newValue);
	}
	public alma.valuetypes.Angle gettrueParallax() {
		return this.boParallax;
	}
	public alma.valuetypes.Angle getParallax() {
		alma.valuetypes.Angle ret = gettrueParallax();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setParallax(ret);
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
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.sourceVelocity", newValue);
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
	/**
	 * Storage has separate pointing and rectangle slots. If both are set, the rectangle check runs
	 * second and wins; if neither is set, the field stays null.
	 */
	private void wrapFieldPattern() {
		if(getCastorObject().getPointingPattern()!=null) {
			this.boFieldPattern = new alma.obsprep.bo.schedblock.PointingPattern(getCastorObject().getPointingPattern());
		}
		if(getCastorObject().getRectanglePattern()!=null) {
			this.boFieldPattern = new alma.obsprep.bo.schedblock.RectanglePattern(getCastorObject().getRectanglePattern());
		}
	}
	public alma.obsprep.bo.schedblock.FieldPattern gettrueFieldPattern() {
		return this.boFieldPattern;
	}
	public alma.obsprep.bo.schedblock.FieldPattern getFieldPattern() {
		return gettrueFieldPattern();
	}
	/**
	 * Each storage slot receives the pattern only when its type matches, so setting one kind
	 * clears the other; null, or a FieldPattern of neither kind, clears both.
	 */
	public void setFieldPattern(alma.obsprep.bo.schedblock.FieldPattern bo) {
		alma.obsprep.bo.schedblock.FieldPattern removed = gettrueFieldPattern();
		getCastorObject().setPointingPattern((bo instanceof alma.obsprep.bo.schedblock.PointingPattern)?(alma.entity.xmlbinding.schedblock.PointingPatternT)bo.getCastorObject():null);
		getCastorObject().setRectanglePattern((bo instanceof alma.obsprep.bo.schedblock.RectanglePattern)?(alma.entity.xmlbinding.schedblock.RectanglePatternT)bo.getCastorObject():null);
		this.boFieldPattern = bo;
		// The old pattern is detached before the new one is attached; the attach passes index -1,
		// whereas list adds pass the element's position.
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, -1);
		}
	}
	private void wrapReference() {
		for(alma.entity.xmlbinding.schedblock.ReferenceT so : getCastorObject().getReference()) {
			boReference.add(new alma.obsprep.bo.schedblock.Reference(so));
		}
	}
	/**
	 * Clears first, then inserts each element at position i, so the result follows the array's
	 * order; an empty array leaves no references.
	 */
	public void setReference(alma.obsprep.bo.schedblock.Reference[] bos) {
		clearReference();
		for(int i=0; i<bos.length; i++) {
			addReference(i, bos[i]);
		}
	}
	/**
	 * Same as getReference; a list needs no lazy default.
	 */
	public alma.obsprep.bo.schedblock.Reference[] gettrueReference() {
		return getReference();
	}
	/**
	 * Returns a new array on each call, so changing the array does not change this source.
	 */
	public alma.obsprep.bo.schedblock.Reference[] getReference() {
		return boReference.toArray(new alma.obsprep.bo.schedblock.Reference[boReference.size()]);
	}
	public void addReference(alma.obsprep.bo.schedblock.Reference bo) {
		addReference(getReferenceCount(), bo);
	}
	/**
	 * Keeps removing the first element until none remain, so each removed reference gets its
	 * removedFrom call.
	 */
	public void clearReference() {
		while(getReferenceCount()>0) {
			removeReference(getReference(0));
		}
	}
	/**
	 * Storage is updated before the wrapper list, and then the child is told its parent and
	 * position. Example: with 2 references, addReference(bo) passes index 2 and appends.
	 */
	public void addReference(int index, alma.obsprep.bo.schedblock.Reference bo) throws IndexOutOfBoundsException {
		getCastorObject().addReference(index, bo.getCastorObject());
		boReference.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	/**
	 * Finds the wrapper with indexOf (equals), removes that list entry, then removes its storage
	 * object. Returns false and changes nothing when bo is not held.
	 */
	public boolean removeReference(alma.obsprep.bo.schedblock.Reference bo) {
		int index = boReference.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boReference.remove(index);
		getCastorObject().removeReference(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.Reference getReference(int index) throws IndexOutOfBoundsException {
		return boReference.get(index);
	}
	public int getReferenceCount() {
		return boReference.size();
	}
	private void wrapQuerySource() {
		alma.entity.xmlbinding.obsproject.QuerySourceT subSo = getCastorObject().getQuerySource();
		if(subSo!=null) {
			this.boQuerySource = new alma.obsprep.bo.obsproject.QuerySource(subSo);
		}
	}
	public alma.obsprep.bo.obsproject.QuerySource gettrueQuerySource() {
		return this.boQuerySource;
	}
	public alma.obsprep.bo.obsproject.QuerySource getQuerySource() {
		return gettrueQuerySource();
	}
	/**
	 * Same replace steps as setFieldPattern: null clears both storage and field, and any old query
	 * source gets removedFrom before the new one gets addedTo.
	 */
	public void setQuerySource(alma.obsprep.bo.obsproject.QuerySource bo) {
		alma.obsprep.bo.obsproject.QuerySource removed = gettrueQuerySource();
		getCastorObject().setQuerySource((bo==null)?null:bo.getCastorObject());
		this.boQuerySource = bo;
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, -1);
		}
	}
	public alma.entity.xmlbinding.schedblock.FieldSourceT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.FieldSourceT) storageObject;
	}
	public alma.obsprep.bo.schedblock.FieldSource deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.FieldSource) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.FieldSource invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedFieldSource();
	}
	/**
	 * Copies each attribute or part only when the original has it set, so absent values stay
	 * absent instead of taking the lazy defaults. Value attributes go through copier.cpAttr and
	 * composed parts through copier.cpPart.
	 */
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.FieldSourceData orig = (alma.obsprep.bo.schedblock.data.FieldSourceData)original;
		// The copy takes a new part ID rather than the original's, so the two do not share an ID.
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
		if(orig.gettrueName() != null) {
			setName(orig.gettrueName());
		}
		if(orig.gettrueSourceName() != null) {
			setSourceName(orig.gettrueSourceName());
		}
		if(orig.gettrueSolarSystemObject() != null) {
			setSolarSystemObject(orig.gettrueSolarSystemObject());
		}
		if(orig.gettrueSourceEphemeris() != null) {
			setSourceEphemeris(orig.gettrueSourceEphemeris());
		}
		if(orig.hasNonSiderealMotion()) {
			setNonSiderealMotion(orig.getNonSiderealMotion());
		}
		if(orig.gettrueSourceCoordinates() != null) {
			setSourceCoordinates((alma.valuetypes.SkyCoordinates)copier.cpAttr(orig.gettrueSourceCoordinates()));
		}
		if(orig.gettruePMRA() != null) {
			setPMRA((alma.valuetypes.AngularVelocity)copier.cpAttr(orig.gettruePMRA()));
		}
		if(orig.gettruePMDec() != null) {
			setPMDec((alma.valuetypes.AngularVelocity)copier.cpAttr(orig.gettruePMDec()));
		}
		if(orig.gettrueParallax() != null) {
			setParallax((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueParallax()));
		}
		if(orig.gettrueSourceVelocity() != null) {
			setSourceVelocity((alma.valuetypes.Velocity)copier.cpAttr(orig.gettrueSourceVelocity()));
		}
		if(orig.gettrueFieldPattern() != null) {
			setFieldPattern((alma.obsprep.bo.schedblock.FieldPattern)copier.cpPart(orig.gettrueFieldPattern()));
		}
		// Clears first, so copying into a source that already holds references replaces them
		// rather than appending.
		clearReference();
		for(alma.obsprep.bo.schedblock.Reference bo : orig.gettrueReference()) {
			addReference((alma.obsprep.bo.schedblock.Reference)copier.cpPart(bo));
		}
		if(orig.gettrueQuerySource() != null) {
			setQuerySource((alma.obsprep.bo.obsproject.QuerySource)copier.cpPart(orig.gettrueQuerySource()));
		}
	}
	/**
	 * Registers this part under its holding entity's ID (null when there is none) and its part ID,
	 * then builds each wrapper from storage. wrapReference appends, which relies on the list being
	 * empty as on a new object.
	 */
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		referencedObjects.put(findEntity()==null ? null : findEntity().getEntityID(), getEntityPartId(), this);
		wrapSourceCoordinates();
		wrapPMRA();
		wrapPMDec();
		wrapParallax();
		wrapSourceVelocity();
		wrapFieldPattern();
		wrapReference();
		wrapQuerySource();
	}
	/**
	 * Adds children by relation on top of the superclass result: composition adds the field
	 * pattern, references and query source, and attribution adds the five value attributes. A By
	 * given twice adds its group twice.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlComposition:
					addToCollection(r, gettrueFieldPattern());
					addToCollection(r, gettrueReference());
					addToCollection(r, gettrueQuerySource());
					break;
				case UmlAttribution:
					addToCollection(r, gettrueSourceCoordinates());
					addToCollection(r, gettruePMRA());
					addToCollection(r, gettruePMDec());
					addToCollection(r, gettrueParallax());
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
	/**
	 * A null parent is ignored; a SchedBlock receives this through addFieldSource; any other type
	 * throws ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) newParent).addFieldSource((alma.obsprep.bo.schedblock.FieldSource)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	/**
	 * Acts only when the parent is a SchedBlock; with no parent, or another type, nothing happens.
	 */
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) oldParent).removeFieldSource((alma.obsprep.bo.schedblock.FieldSource)this);
		}
	}
}
