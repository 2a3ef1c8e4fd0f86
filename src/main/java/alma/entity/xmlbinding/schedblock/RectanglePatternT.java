/*
 * Describes a rectangular field as plain settable values: a centre position, two side lengths, an
 * orthogonal step, an orientation, a rotation angle, a scan direction string and a scanning
 * coordinate system. Every field is an object reference that is null until set. The class does no
 * arithmetic on these values, and each getter returns the object last stored, unchanged.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a rectangle pattern: a rectangle scanned in rows along one axis.
 */
public class RectanglePatternT extends alma.entity.xmlbinding.schedblock.FieldPatternT implements java.io.Serializable {
	private alma.entity.xmlbinding.valuetypes.SkyCoordinatesT _patternCenterCoordinates;

	/**
	 * The longitude and latitude lengths are stored separately and never compared or combined
	 * here, so the rectangle's shape comes only from what callers set.
	 */
	private alma.entity.xmlbinding.valuetypes.AngleT _longitudeLength;

	private alma.entity.xmlbinding.valuetypes.AngleT _latitudeLength;

	/**
	 * Kept as set; this class neither checks it against the side lengths nor derives anything from
	 * it.
	 */
	private alma.entity.xmlbinding.valuetypes.AngleT _orthogonalStep;

	private alma.entity.xmlbinding.valuetypes.AngleT _orientation;

	private alma.entity.xmlbinding.valuetypes.AngleT _rotationAngle;

	/**
	 * Held as a plain String with no check, while the scanning coordinate system below uses its
	 * own type.
	 */
	private java.lang.String _scanDirection;

	private alma.entity.xmlbinding.schedblock.types.RectanglePatternTScanningCoordinateSystemType _scanningCoordinateSystem;

	public RectanglePatternT() {
		super();
	}

	public alma.entity.xmlbinding.valuetypes.SkyCoordinatesT getPatternCenterCoordinates() {
		return this._patternCenterCoordinates;
	}

	public void setPatternCenterCoordinates(alma.entity.xmlbinding.valuetypes.SkyCoordinatesT patternCenterCoordinates) {
		this._patternCenterCoordinates = patternCenterCoordinates;
	}

	public alma.entity.xmlbinding.valuetypes.AngleT getLongitudeLength() {
		return this._longitudeLength;
	}

	public void setLongitudeLength(alma.entity.xmlbinding.valuetypes.AngleT longitudeLength) {
		this._longitudeLength = longitudeLength;
	}

	public alma.entity.xmlbinding.valuetypes.AngleT getLatitudeLength() {
		return this._latitudeLength;
	}

	public void setLatitudeLength(alma.entity.xmlbinding.valuetypes.AngleT latitudeLength) {
		this._latitudeLength = latitudeLength;
	}

	public alma.entity.xmlbinding.valuetypes.AngleT getOrthogonalStep() {
		return this._orthogonalStep;
	}

	public void setOrthogonalStep(alma.entity.xmlbinding.valuetypes.AngleT orthogonalStep) {
		this._orthogonalStep = orthogonalStep;
	}

	public alma.entity.xmlbinding.valuetypes.AngleT getOrientation() {
		return this._orientation;
	}

	public void setOrientation(alma.entity.xmlbinding.valuetypes.AngleT orientation) {
		this._orientation = orientation;
	}

	public alma.entity.xmlbinding.valuetypes.AngleT getRotationAngle() {
		return this._rotationAngle;
	}

	public void setRotationAngle(alma.entity.xmlbinding.valuetypes.AngleT rotationAngle) {
		this._rotationAngle = rotationAngle;
	}

	public java.lang.String getScanDirection() {
		return this._scanDirection;
	}

	public void setScanDirection(java.lang.String scanDirection) {
		this._scanDirection = scanDirection;
	}

	public alma.entity.xmlbinding.schedblock.types.RectanglePatternTScanningCoordinateSystemType getScanningCoordinateSystem() {
		return this._scanningCoordinateSystem;
	}

	public void setScanningCoordinateSystem(alma.entity.xmlbinding.schedblock.types.RectanglePatternTScanningCoordinateSystemType scanningCoordinateSystem) {
		this._scanningCoordinateSystem = scanningCoordinateSystem;
	}
}
