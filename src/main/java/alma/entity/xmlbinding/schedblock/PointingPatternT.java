/*
 * Extends the field-less FieldPatternT with a list of phase-centre coordinates and two optional
 * booleans, the mosaic mark and the derived-from-rectangle mark, each paired with a has-flag. The
 * list keeps insertion order and can be edited by element, by index or replaced whole. Nothing
 * ties the list's length to the mosaic mark, so a pattern with one centre can still be marked as a
 * mosaic.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a pointing pattern: the phase centres, as positions or offsets.
 */
public class PointingPatternT extends alma.entity.xmlbinding.schedblock.FieldPatternT implements java.io.Serializable {
	/**
	 * Raw list that holds only SkyCoordinatesT because the typed methods below are its sole
	 * writers; null entries are accepted.
	 */
	private java.util.ArrayList _phaseCenterCoordinatesList = new java.util.ArrayList();

	private boolean _isMosaic;
	private boolean _has_isMosaic;

	private boolean _derivedFromRectangle;
	private boolean _has_derivedFromRectangle;

	public PointingPatternT() {
		super();
	}

	public void addPhaseCenterCoordinates(alma.entity.xmlbinding.valuetypes.SkyCoordinatesT vPhaseCenterCoordinates) {
		_phaseCenterCoordinatesList.add(vPhaseCenterCoordinates);
	}

	public void addPhaseCenterCoordinates(int index, alma.entity.xmlbinding.valuetypes.SkyCoordinatesT vPhaseCenterCoordinates) {
		_phaseCenterCoordinatesList.add(index, vPhaseCenterCoordinates);
	}

	public void clearPhaseCenterCoordinates() {
		_phaseCenterCoordinatesList.clear();
	}

	public alma.entity.xmlbinding.valuetypes.SkyCoordinatesT getPhaseCenterCoordinates(int index) {
		return (alma.entity.xmlbinding.valuetypes.SkyCoordinatesT) _phaseCenterCoordinatesList.get(index);
	}

	/**
	 * Builds a new array sized to the current count, so three centres give a length-3 array; edits
	 * to the array do not reach the list.
	 */
	public alma.entity.xmlbinding.valuetypes.SkyCoordinatesT[] getPhaseCenterCoordinates() {
		return (alma.entity.xmlbinding.valuetypes.SkyCoordinatesT[]) _phaseCenterCoordinatesList.toArray(new alma.entity.xmlbinding.valuetypes.SkyCoordinatesT[_phaseCenterCoordinatesList.size()]);
	}

	public int getPhaseCenterCoordinatesCount() {
		return _phaseCenterCoordinatesList.size();
	}

	public boolean removePhaseCenterCoordinates(alma.entity.xmlbinding.valuetypes.SkyCoordinatesT vPhaseCenterCoordinates) {
		return _phaseCenterCoordinatesList.remove(vPhaseCenterCoordinates);
	}

	/**
	 * Removes by position and shifts later centres down by one; throws IndexOutOfBoundsException
	 * for any index outside 0 to count minus 1.
	 */
	public alma.entity.xmlbinding.valuetypes.SkyCoordinatesT removePhaseCenterCoordinatesAt(int index) {
		return (alma.entity.xmlbinding.valuetypes.SkyCoordinatesT) _phaseCenterCoordinatesList.remove(index);
	}

	public void setPhaseCenterCoordinates(int index, alma.entity.xmlbinding.valuetypes.SkyCoordinatesT vPhaseCenterCoordinates) {
		_phaseCenterCoordinatesList.set(index, vPhaseCenterCoordinates);
	}

	public void setPhaseCenterCoordinates(alma.entity.xmlbinding.valuetypes.SkyCoordinatesT[] vPhaseCenterCoordinatesArray) {
		_phaseCenterCoordinatesList.clear();
		for (int i = 0; i < vPhaseCenterCoordinatesArray.length; i++) {
			_phaseCenterCoordinatesList.add(vPhaseCenterCoordinatesArray[i]);
		}
	}

	/**
	 * Returns false when unset as well as when set to false; check hasIsMosaic() to tell them
	 * apart.
	 */
	public boolean getIsMosaic() {
		return this._isMosaic;
	}

	public boolean hasIsMosaic() {
		return this._has_isMosaic;
	}

	public void deleteIsMosaic() {
		this._has_isMosaic = false;
	}

	public void setIsMosaic(boolean isMosaic) {
		this._isMosaic = isMosaic;
		this._has_isMosaic = true;
	}

	public boolean getDerivedFromRectangle() {
		return this._derivedFromRectangle;
	}

	public boolean hasDerivedFromRectangle() {
		return this._has_derivedFromRectangle;
	}

	/**
	 * Drops only the flag and leaves the stored boolean as it was.
	 */
	public void deleteDerivedFromRectangle() {
		this._has_derivedFromRectangle = false;
	}

	public void setDerivedFromRectangle(boolean derivedFromRectangle) {
		this._derivedFromRectangle = derivedFromRectangle;
		this._has_derivedFromRectangle = true;
	}
}
