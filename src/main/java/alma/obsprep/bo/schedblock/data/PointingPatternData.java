/*
 * Wraps a PointingPatternT storage object as a FieldPattern holding an ordered list of
 * SkyCoordinates and two optional flags, isMosaic and derivedFromRectangle. The coordinates are
 * kept both in storage and in the boPhaseCenterCoordinates list, and every add and remove changes
 * both at the same index and fires a property-change event. wrapObjects fills the list from
 * storage after loading. Copying empties the list, adds copies of the original's entries, and
 * copies each flag only when it is set.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a PointingPatternT storage object.
 */
public abstract class PointingPatternData extends alma.obsprep.bo.schedblock.FieldPattern implements alma.hla.runtime.obsprep.bo.IBusinessObject {
	/**
	 * Mirrors storage's phase-center list position for position; it starts empty and holds nothing
	 * until wrapObjects or the add methods fill it.
	 */
	private java.util.ArrayList<alma.valuetypes.SkyCoordinates> boPhaseCenterCoordinates = new java.util.ArrayList<alma.valuetypes.SkyCoordinates>();
	protected PointingPatternData(alma.entity.xmlbinding.schedblock.PointingPatternT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.PointingPatternT createPointingPatternT() {
		alma.entity.xmlbinding.schedblock.PointingPatternT ret = new alma.entity.xmlbinding.schedblock.PointingPatternT();
		alma.obsprep.bo.schedblock.PointingPattern.patchPointingPatternT(ret);
		return ret;
	}
	protected final static void patchPointingPatternT(alma.entity.xmlbinding.schedblock.PointingPatternT castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.PointingPattern createUnitializedPointingPattern() {
		return new alma.obsprep.bo.schedblock.PointingPattern(alma.obsprep.bo.schedblock.PointingPattern.createPointingPatternT());
	}
	public static alma.obsprep.bo.schedblock.PointingPattern createPointingPattern() {
		alma.obsprep.bo.schedblock.PointingPattern ret = new alma.obsprep.bo.schedblock.PointingPattern(alma.obsprep.bo.schedblock.PointingPattern.createPointingPatternT());
		((PointingPatternData)ret).initAsNew();
		return ret;
	}
	private void wrapPhaseCenterCoordinates() {
		// Appends to the mirror without clearing it, so it must run once, on an empty list, for
		// positions to match storage.
		for(alma.entity.xmlbinding.valuetypes.SkyCoordinatesT so : getCastorObject().getPhaseCenterCoordinates()) {
			boPhaseCenterCoordinates.add(new alma.valuetypes.SkyCoordinates(so));
		}
	}
	public void setPhaseCenterCoordinates(alma.valuetypes.SkyCoordinates[] bos) {
		// Clearing first and inserting each element at its own index rebuilds the list in array
		// order, with one event per removal and per addition; replacing two entries with three
		// fires five events.
		clearPhaseCenterCoordinates();
		for(int i=0; i<bos.length; i++) {
			addPhaseCenterCoordinates(i, bos[i]);
		}
	}
	public alma.valuetypes.SkyCoordinates[] gettruePhaseCenterCoordinates() {
		return getPhaseCenterCoordinates();
	}
	public alma.valuetypes.SkyCoordinates[] getPhaseCenterCoordinates() {
		// Returns a new array, so changing it does not change the pattern; the add and remove
		// methods must be used instead.
		return boPhaseCenterCoordinates.toArray(new alma.valuetypes.SkyCoordinates[boPhaseCenterCoordinates.size()]);
	}
	public void addPhaseCenterCoordinates(alma.valuetypes.SkyCoordinates bo) {
		// Appends, since the index passed equals the current count.
		addPhaseCenterCoordinates(getPhaseCenterCoordinatesCount(), bo);
	}
	public void clearPhaseCenterCoordinates() {
		// Removes the first entry again and again through removePhaseCenterCoordinates, so storage
		// and events stay in step with the mirror.
		while(getPhaseCenterCoordinatesCount()>0) {
			removePhaseCenterCoordinates(getPhaseCenterCoordinates(0));
		}
	}
	/**
	 * Valid indexes run from 0 to the count inclusive, so with two entries index 2 appends;
	 * storage changes before the mirror, and bo must not be null since its storage object is read.
	 */
	public void addPhaseCenterCoordinates(int index, alma.valuetypes.SkyCoordinates bo) throws IndexOutOfBoundsException {
		getCastorObject().addPhaseCenterCoordinates(index, bo.getCastorObject());
		boPhaseCenterCoordinates.add(index, bo);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.PointingPattern.phaseCenterCoordinates", bo);
	}
	public boolean removePhaseCenterCoordinates(alma.valuetypes.SkyCoordinates bo) {
		// indexOf matches by equals and finds the first match, so with duplicates only the first
		// is removed; the same index is then removed from storage, which relies on both lists
		// being aligned.
		int index = boPhaseCenterCoordinates.indexOf(bo);
		if(index<0) {
			return false;
		}
		// The element taken from the list, not the argument, is sent with the event.
		bo = boPhaseCenterCoordinates.remove(index);
		getCastorObject().removePhaseCenterCoordinatesAt(index);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.PointingPattern.phaseCenterCoordinates", bo);
		return true;
	}
	public alma.valuetypes.SkyCoordinates getPhaseCenterCoordinates(int index) throws IndexOutOfBoundsException {
		return boPhaseCenterCoordinates.get(index);
	}
	public int getPhaseCenterCoordinatesCount() {
		return boPhaseCenterCoordinates.size();
	}
	public void setIsMosaic(boolean newValue) {
		getCastorObject().setIsMosaic(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.PointingPattern.isMosaic", Boolean.valueOf(newValue));
	}
	public boolean gettrueIsMosaic() {
		return getCastorObject().getIsMosaic();
	}
	public boolean getIsMosaic() {
		return gettrueIsMosaic();
	}
	public boolean hasIsMosaic() {
		// The boolean getter cannot show absence, so this tells whether storage has the flag set
		// at all; copying checks it before setting.
		return getCastorObject().hasIsMosaic();
	}
	public void setDerivedFromRectangle(boolean newValue) {
		getCastorObject().setDerivedFromRectangle(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.PointingPattern.derivedFromRectangle", Boolean.valueOf(newValue));
	}
	public boolean gettrueDerivedFromRectangle() {
		return getCastorObject().getDerivedFromRectangle();
	}
	public boolean getDerivedFromRectangle() {
		return gettrueDerivedFromRectangle();
	}
	public boolean hasDerivedFromRectangle() {
		return getCastorObject().hasDerivedFromRectangle();
	}
	public alma.entity.xmlbinding.schedblock.PointingPatternT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.PointingPatternT) storageObject;
	}
	public alma.obsprep.bo.schedblock.PointingPattern deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.PointingPattern) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.PointingPattern invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedPointingPattern();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.PointingPatternData orig = (alma.obsprep.bo.schedblock.data.PointingPatternData)original;
		// The copy is emptied first so the original's entries are not appended after existing
		// ones; each entry passes through copier.cpAttr.
		clearPhaseCenterCoordinates();
		for(alma.valuetypes.SkyCoordinates bo : orig.gettruePhaseCenterCoordinates()) {
			addPhaseCenterCoordinates((alma.valuetypes.SkyCoordinates)copier.cpAttr(bo));
		}
		if(orig.hasIsMosaic()) {
			setIsMosaic(orig.getIsMosaic());
		}
		if(orig.hasDerivedFromRectangle()) {
			setDerivedFromRectangle(orig.getDerivedFromRectangle());
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapPhaseCenterCoordinates();
	}
	/**
	 * For UmlAttribution the current phase-center coordinates are added as a new array.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettruePhaseCenterCoordinates());
					break;
				default:
			}
		}
		return r;
	}
}
