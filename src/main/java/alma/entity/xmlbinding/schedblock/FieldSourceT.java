/*
 * Collects the description of one field source: identifying strings, sky position with proper
 * motion, parallax and velocity, an optional query object, a pointing pattern, a rectangle pattern
 * and an ordered list of reference positions. Each object field is independent and null until set.
 * Setting one pattern leaves the other in place, so a field source can hold both, either or
 * neither. The one primitive, the non-sidereal motion flag, pairs with a has-flag. References keep
 * insertion order and are edited through add, set and remove methods on the list.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a field source of a scheduling block: the source (or the calibrator query that finds it), its motion, its field pattern (a pointing or a rectangle pattern) and its reference positions.
 */
public class FieldSourceT implements java.io.Serializable {
	private java.lang.String _entityPartId;

	private java.lang.String _name;

	private java.lang.String _sourceName;

	private java.lang.String _solarSystemObject;

	private java.lang.String _sourceEphemeris;

	/**
	 * Read getNonSiderealMotion() only once hasNonSiderealMotion() is true, because an unset value
	 * reads false, the same as an explicit false.
	 */
	private boolean _nonSiderealMotion;
	private boolean _has_nonSiderealMotion;

	/**
	 * Stored independently of the solar system object and ephemeris strings; nothing in this class
	 * relates them to each other.
	 */
	private alma.entity.xmlbinding.valuetypes.SkyCoordinatesT _sourceCoordinates;

	private alma.entity.xmlbinding.valuetypes.AngularVelocityT _pMRA;

	private alma.entity.xmlbinding.valuetypes.AngularVelocityT _pMDec;

	private alma.entity.xmlbinding.valuetypes.AngleT _parallax;

	private alma.entity.xmlbinding.valuetypes.VelocityT _sourceVelocity;

	private alma.entity.xmlbinding.schedblock.PointingPatternT _pointingPattern;

	private alma.entity.xmlbinding.schedblock.RectanglePatternT _rectanglePattern;

	/**
	 * Raw list that only the typed add and set methods write to, which keeps the casts in
	 * getReference from failing.
	 */
	private java.util.ArrayList _referenceList = new java.util.ArrayList();

	private alma.entity.xmlbinding.obsproject.QuerySourceT _querySource;

	/** The science goal's target parameters the field source was made from. */
	private alma.entity.xmlbinding.obsproject.ObsProjectRefT _targetParametersRef;

	public FieldSourceT() {
		super();
	}

	public java.lang.String getEntityPartId() {
		return this._entityPartId;
	}

	public void setEntityPartId(java.lang.String entityPartId) {
		this._entityPartId = entityPartId;
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public java.lang.String getSourceName() {
		return this._sourceName;
	}

	public void setSourceName(java.lang.String sourceName) {
		this._sourceName = sourceName;
	}

	public java.lang.String getSolarSystemObject() {
		return this._solarSystemObject;
	}

	public void setSolarSystemObject(java.lang.String solarSystemObject) {
		this._solarSystemObject = solarSystemObject;
	}

	public java.lang.String getSourceEphemeris() {
		return this._sourceEphemeris;
	}

	public void setSourceEphemeris(java.lang.String sourceEphemeris) {
		this._sourceEphemeris = sourceEphemeris;
	}

	public boolean getNonSiderealMotion() {
		return this._nonSiderealMotion;
	}

	public boolean hasNonSiderealMotion() {
		return this._has_nonSiderealMotion;
	}

	/**
	 * Lowers only the has-flag; the stored boolean stays as last set.
	 */
	public void deleteNonSiderealMotion() {
		this._has_nonSiderealMotion = false;
	}

	public void setNonSiderealMotion(boolean nonSiderealMotion) {
		this._nonSiderealMotion = nonSiderealMotion;
		this._has_nonSiderealMotion = true;
	}

	public alma.entity.xmlbinding.valuetypes.SkyCoordinatesT getSourceCoordinates() {
		return this._sourceCoordinates;
	}

	public void setSourceCoordinates(alma.entity.xmlbinding.valuetypes.SkyCoordinatesT sourceCoordinates) {
		this._sourceCoordinates = sourceCoordinates;
	}

	public alma.entity.xmlbinding.valuetypes.AngularVelocityT getPMRA() {
		return this._pMRA;
	}

	public void setPMRA(alma.entity.xmlbinding.valuetypes.AngularVelocityT pMRA) {
		this._pMRA = pMRA;
	}

	public alma.entity.xmlbinding.valuetypes.AngularVelocityT getPMDec() {
		return this._pMDec;
	}

	public void setPMDec(alma.entity.xmlbinding.valuetypes.AngularVelocityT pMDec) {
		this._pMDec = pMDec;
	}

	public alma.entity.xmlbinding.valuetypes.AngleT getParallax() {
		return this._parallax;
	}

	public void setParallax(alma.entity.xmlbinding.valuetypes.AngleT parallax) {
		this._parallax = parallax;
	}

	public alma.entity.xmlbinding.valuetypes.VelocityT getSourceVelocity() {
		return this._sourceVelocity;
	}

	public void setSourceVelocity(alma.entity.xmlbinding.valuetypes.VelocityT sourceVelocity) {
		this._sourceVelocity = sourceVelocity;
	}

	public alma.entity.xmlbinding.schedblock.PointingPatternT getPointingPattern() {
		return this._pointingPattern;
	}

	public void setPointingPattern(alma.entity.xmlbinding.schedblock.PointingPatternT pointingPattern) {
		this._pointingPattern = pointingPattern;
	}

	public alma.entity.xmlbinding.schedblock.RectanglePatternT getRectanglePattern() {
		return this._rectanglePattern;
	}

	public void setRectanglePattern(alma.entity.xmlbinding.schedblock.RectanglePatternT rectanglePattern) {
		this._rectanglePattern = rectanglePattern;
	}

	public void addReference(alma.entity.xmlbinding.schedblock.ReferenceT vReference) {
		_referenceList.add(vReference);
	}

	/**
	 * Inserts at index and shifts later references up. Valid indexes run from 0 to the current
	 * count, so on an empty list only 0 works.
	 */
	public void addReference(int index, alma.entity.xmlbinding.schedblock.ReferenceT vReference) {
		_referenceList.add(index, vReference);
	}

	public void clearReference() {
		_referenceList.clear();
	}

	public alma.entity.xmlbinding.schedblock.ReferenceT getReference(int index) {
		return (alma.entity.xmlbinding.schedblock.ReferenceT) _referenceList.get(index);
	}

	/**
	 * Returns a fresh array in list order, empty when there are no references; changing the array
	 * does not change this list.
	 */
	public alma.entity.xmlbinding.schedblock.ReferenceT[] getReference() {
		return (alma.entity.xmlbinding.schedblock.ReferenceT[]) _referenceList.toArray(new alma.entity.xmlbinding.schedblock.ReferenceT[_referenceList.size()]);
	}

	public int getReferenceCount() {
		return _referenceList.size();
	}

	/**
	 * Removes the first reference that is equal by equals() and reports whether one was found.
	 */
	public boolean removeReference(alma.entity.xmlbinding.schedblock.ReferenceT vReference) {
		return _referenceList.remove(vReference);
	}

	public alma.entity.xmlbinding.schedblock.ReferenceT removeReferenceAt(int index) {
		return (alma.entity.xmlbinding.schedblock.ReferenceT) _referenceList.remove(index);
	}

	/**
	 * Replaces an element in place, so the index must be below the count; unlike addReference(int,
	 * ...) it cannot append.
	 */
	public void setReference(int index, alma.entity.xmlbinding.schedblock.ReferenceT vReference) {
		_referenceList.set(index, vReference);
	}

	/**
	 * Clears, then copies the array in order; a null array leaves the list empty and throws
	 * NullPointerException.
	 */
	public void setReference(alma.entity.xmlbinding.schedblock.ReferenceT[] vReferenceArray) {
		_referenceList.clear();
		for (int i = 0; i < vReferenceArray.length; i++) {
			_referenceList.add(vReferenceArray[i]);
		}
	}

	public alma.entity.xmlbinding.obsproject.QuerySourceT getQuerySource() {
		return this._querySource;
	}

	public void setQuerySource(alma.entity.xmlbinding.obsproject.QuerySourceT querySource) {
		this._querySource = querySource;
	}

	public alma.entity.xmlbinding.obsproject.ObsProjectRefT getTargetParametersRef() {
		return this._targetParametersRef;
	}

	/**
	 * Stores the reference as given and replaces any earlier one; passing null unsets it.
	 */
	public void setTargetParametersRef(alma.entity.xmlbinding.obsproject.ObsProjectRefT value) {
		this._targetParametersRef = value;
	}
}
