/*
 * Wraps a RectanglePatternT storage object as a FieldPattern describing a rectangle: a center
 * position, five Angle values and two strings for scan direction and scanning coordinate system.
 * Center and angles are value objects held both in storage and in wrapper fields that wrapObjects
 * rebuilds after loading. Their setters write storage, then the wrapper, then fire a
 * property-change event, and their getters create and store a default when no wrapper is set. The
 * two strings are read straight from storage with no defaults, the coordinate system passing
 * through an enumerated type. Copying reads only raw values and copies each one the original has
 * set.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a RectanglePatternT storage object.
 */
public abstract class RectanglePatternData extends alma.obsprep.bo.schedblock.FieldPattern implements alma.hla.runtime.obsprep.bo.IBusinessObject {
	/**
	 * Null until wrapObjects or setPatternCenterCoordinates fills it, even if storage holds a
	 * center; the five Angle fields below follow the same rule.
	 */
	private alma.valuetypes.SkyCoordinates boPatternCenterCoordinates = null;
	private alma.valuetypes.Angle boLongitudeLength = null;
	private alma.valuetypes.Angle boLatitudeLength = null;
	private alma.valuetypes.Angle boOrthogonalStep = null;
	private alma.valuetypes.Angle boOrientation = null;
	private alma.valuetypes.Angle boRotationAngle = null;
	protected RectanglePatternData(alma.entity.xmlbinding.schedblock.RectanglePatternT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.RectanglePatternT createRectanglePatternT() {
		alma.entity.xmlbinding.schedblock.RectanglePatternT ret = new alma.entity.xmlbinding.schedblock.RectanglePatternT();
		// The patch hook is resolved statically on RectanglePattern, so a patchRectanglePatternT
		// declared there replaces the empty one below.
		alma.obsprep.bo.schedblock.RectanglePattern.patchRectanglePatternT(ret);
		return ret;
	}
	protected final static void patchRectanglePatternT(alma.entity.xmlbinding.schedblock.RectanglePatternT castorObject) {
	}
	/**
	 * Leaves out initAsNew; invokeCreateUnitialized uses it for copies, whose values
	 * initAttribsAndPartsFrom then sets.
	 */
	private final static alma.obsprep.bo.schedblock.RectanglePattern createUnitializedRectanglePattern() {
		return new alma.obsprep.bo.schedblock.RectanglePattern(alma.obsprep.bo.schedblock.RectanglePattern.createRectanglePatternT());
	}
	/**
	 * Runs initAsNew, unlike createUnitializedRectanglePattern.
	 */
	public static alma.obsprep.bo.schedblock.RectanglePattern createRectanglePattern() {
		alma.obsprep.bo.schedblock.RectanglePattern ret = new alma.obsprep.bo.schedblock.RectanglePattern(alma.obsprep.bo.schedblock.RectanglePattern.createRectanglePatternT());
		((RectanglePatternData)ret).initAsNew();
		return ret;
	}
	private void wrapPatternCenterCoordinates() {
		// A null storage value leaves the wrapper as it already was.
		alma.entity.xmlbinding.valuetypes.SkyCoordinatesT subSo = getCastorObject().getPatternCenterCoordinates();
		if(subSo!=null) {
			this.boPatternCenterCoordinates = new alma.valuetypes.SkyCoordinates(subSo);
		}
	}
	public void setPatternCenterCoordinates(alma.valuetypes.SkyCoordinates newValue) {
		// newValue must not be null, since its storage object is read before anything changes.
		getCastorObject().setPatternCenterCoordinates(newValue.getCastorObject());
		this.boPatternCenterCoordinates = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.RectanglePattern.patternCenterCoordinates", newValue);
	}
	/**
	 * Raw wrapper, possibly null; copying and referencedBOs use the gettrue getters so they never
	 * create defaults.
	 */
	public alma.valuetypes.SkyCoordinates gettruePatternCenterCoordinates() {
		return this.boPatternCenterCoordinates;
	}
	public alma.valuetypes.SkyCoordinates getPatternCenterCoordinates() {
		alma.valuetypes.SkyCoordinates ret = gettruePatternCenterCoordinates();
		// Without a wrapper, for example before wrapObjects ran on loaded data, a default
		// SkyCoordinates is created and stored, replacing what storage held and firing an event,
		// so this getter can change the object.
		if(ret==null) {
			ret = alma.valuetypes.SkyCoordinates.createSkyCoordinates();
			setPatternCenterCoordinates(ret);
		}
		return ret;
	}
	private void wrapLongitudeLength() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getLongitudeLength();
		if(subSo!=null) {
			this.boLongitudeLength = new alma.valuetypes.Angle(subSo);
		}
	}
	public void setLongitudeLength(alma.valuetypes.Angle newValue) {
		getCastorObject().setLongitudeLength(newValue.getCastorObject());
		this.boLongitudeLength = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.RectanglePattern.longitudeLength", newValue);
	}
	public alma.valuetypes.Angle gettrueLongitudeLength() {
		return this.boLongitudeLength;
	}
	/**
	 * Same default-on-read rule as getPatternCenterCoordinates; the other four Angle getters work
	 * the same way.
	 */
	public alma.valuetypes.Angle getLongitudeLength() {
		alma.valuetypes.Angle ret = gettrueLongitudeLength();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setLongitudeLength(ret);
		}
		return ret;
	}
	private void wrapLatitudeLength() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getLatitudeLength();
		if(subSo!=null) {
			this.boLatitudeLength = new alma.valuetypes.Angle(subSo);
		}
	}
	/**
	 * Like the other Angle setters, storage is written first, then the wrapper, then the event
	 * fires; a null newValue is not accepted.
	 */
	public void setLatitudeLength(alma.valuetypes.Angle newValue) {
		getCastorObject().setLatitudeLength(newValue.getCastorObject());
		this.boLatitudeLength = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.RectanglePattern.latitudeLength", newValue);
	}
	public alma.valuetypes.Angle gettrueLatitudeLength() {
		return this.boLatitudeLength;
	}
	public alma.valuetypes.Angle getLatitudeLength() {
		alma.valuetypes.Angle ret = gettrueLatitudeLength();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setLatitudeLength(ret);
		}
		return ret;
	}
	private void wrapOrthogonalStep() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getOrthogonalStep();
		if(subSo!=null) {
			this.boOrthogonalStep = new alma.valuetypes.Angle(subSo);
		}
	}
	public void setOrthogonalStep(alma.valuetypes.Angle newValue) {
		getCastorObject().setOrthogonalStep(newValue.getCastorObject());
		this.boOrthogonalStep = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.RectanglePattern.orthogonalStep", newValue);
	}
	public alma.valuetypes.Angle gettrueOrthogonalStep() {
		return this.boOrthogonalStep;
	}
	public alma.valuetypes.Angle getOrthogonalStep() {
		alma.valuetypes.Angle ret = gettrueOrthogonalStep();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setOrthogonalStep(ret);
		}
		return ret;
	}
	private void wrapOrientation() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getOrientation();
		if(subSo!=null) {
			this.boOrientation = new alma.valuetypes.Angle(subSo);
		}
	}
	public void setOrientation(alma.valuetypes.Angle newValue) {
		getCastorObject().setOrientation(newValue.getCastorObject());
		this.boOrientation = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.RectanglePattern.orientation", newValue);
	}
	public alma.valuetypes.Angle gettrueOrientation() {
		return this.boOrientation;
	}
	public alma.valuetypes.Angle getOrientation() {
		alma.valuetypes.Angle ret = gettrueOrientation();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setOrientation(ret);
		}
		return ret;
	}
	private void wrapRotationAngle() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getRotationAngle();
		if(subSo!=null) {
			this.boRotationAngle = new alma.valuetypes.Angle(subSo);
		}
	}
	public void setRotationAngle(alma.valuetypes.Angle newValue) {
		getCastorObject().setRotationAngle(newValue.getCastorObject());
		this.boRotationAngle = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.RectanglePattern.rotationAngle", newValue);
	}
	public alma.valuetypes.Angle gettrueRotationAngle() {
		return this.boRotationAngle;
	}
	public alma.valuetypes.Angle getRotationAngle() {
		alma.valuetypes.Angle ret = gettrueRotationAngle();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setRotationAngle(ret);
		}
		return ret;
	}
	public void setScanDirection(String newValue) {
		getCastorObject().setScanDirection(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.RectanglePattern.scanDirection", newValue);
	}
	public String gettrueScanDirection() {
		return getCastorObject().getScanDirection();
	}
	/**
	 * Unlike the value-object getters, this returns null when no direction is set and creates no
	 * default.
	 */
	public String getScanDirection() {
		return gettrueScanDirection();
	}
	public void setScanningCoordinateSystem(String newValue) throws IllegalArgumentException {
		// The string becomes the enumerated type through valueOf, which is declared to throw
		// IllegalArgumentException for a string it does not accept; storage is then left unchanged
		// and no event fires.
		getCastorObject().setScanningCoordinateSystem(alma.entity.xmlbinding.schedblock.types.RectanglePatternTScanningCoordinateSystemType.valueOf(newValue));
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.RectanglePattern.scanningCoordinateSystem", newValue);
	}
	public String getScanningCoordinateSystem() {
		// Returns the enumerated value's toString form, or null when unset.
		alma.entity.xmlbinding.schedblock.types.RectanglePatternTScanningCoordinateSystemType value = getCastorObject().getScanningCoordinateSystem();
		return (value==null)?null:value.toString();
	}
	/**
	 * The cast relies on the constructor having been given a RectanglePatternT.
	 */
	public alma.entity.xmlbinding.schedblock.RectanglePatternT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.RectanglePatternT) storageObject;
	}
	public alma.obsprep.bo.schedblock.RectanglePattern deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.RectanglePattern) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.RectanglePattern invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedRectanglePattern();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		// Only values the original has set are copied; each value object passes through
		// copier.cpAttr, and the strings are set as they are.
		alma.obsprep.bo.schedblock.data.RectanglePatternData orig = (alma.obsprep.bo.schedblock.data.RectanglePatternData)original;
		if(orig.gettruePatternCenterCoordinates() != null) {
			setPatternCenterCoordinates((alma.valuetypes.SkyCoordinates)copier.cpAttr(orig.gettruePatternCenterCoordinates()));
		}
		if(orig.gettrueLongitudeLength() != null) {
			setLongitudeLength((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueLongitudeLength()));
		}
		if(orig.gettrueLatitudeLength() != null) {
			setLatitudeLength((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueLatitudeLength()));
		}
		if(orig.gettrueOrthogonalStep() != null) {
			setOrthogonalStep((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueOrthogonalStep()));
		}
		if(orig.gettrueOrientation() != null) {
			setOrientation((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueOrientation()));
		}
		if(orig.gettrueRotationAngle() != null) {
			setRotationAngle((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueRotationAngle()));
		}
		if(orig.gettrueScanDirection() != null) {
			setScanDirection(orig.gettrueScanDirection());
		}
		// The coordinate system is read in its toString form and passed back through valueOf, so
		// copying relies on these two mapping onto each other.
		if(orig.getScanningCoordinateSystem() != null) {
			setScanningCoordinateSystem(orig.getScanningCoordinateSystem());
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		// super first, then each of the six wrappers is rebuilt from storage; scanDirection and
		// the coordinate system need none, since they are read from storage directly.
		super.wrapObjects(referencedObjects, referrers);
		wrapPatternCenterCoordinates();
		wrapLongitudeLength();
		wrapLatitudeLength();
		wrapOrthogonalStep();
		wrapOrientation();
		wrapRotationAngle();
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		// For UmlAttribution the center and five angle wrappers, each possibly null, are added;
		// the two strings are not business objects and are not listed.
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettruePatternCenterCoordinates());
					addToCollection(r, gettrueLongitudeLength());
					addToCollection(r, gettrueLatitudeLength());
					addToCollection(r, gettrueOrthogonalStep());
					addToCollection(r, gettrueOrientation());
					addToCollection(r, gettrueRotationAngle());
					break;
				default:
			}
		}
		return r;
	}
}
