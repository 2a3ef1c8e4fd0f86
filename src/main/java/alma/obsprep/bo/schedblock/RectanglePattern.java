package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.RectanglePatternT;
import alma.entity.xmlbinding.schedblock.types.RectanglePatternTScanningCoordinateSystemType;
import alma.obsprep.bo.schedblock.data.RectanglePatternData;
import alma.obsprep.ot.editors.spatialvisual.subform.MosaicParameters;
import alma.valuetypes.Angle;

/**
 * A rectangle pattern: a rectangle (longitude by latitude length, turned by its orientation)
 * scanned in rows along one axis, the rows being the orthogonal step apart.
 */
public class RectanglePattern extends RectanglePatternData {

	private static final long serialVersionUID = 1L;

	public static final String SCANDIRECTION_LONGITUDE = "longitude";
	public static final String SCANDIRECTION_LATITUDE = "latitude";

	public static final String SCANNINGCOORDINATESYSTEM_J2000 = RectanglePatternTScanningCoordinateSystemType.J2000.toString();
	public static final String SCANNINGCOORDINATESYSTEM_ICRS = RectanglePatternTScanningCoordinateSystemType.ICRS.toString();

	/** The mosaic the rectangle converts into; not stored. */
	private transient MosaicParameters mosaicParameters = null;

	public RectanglePattern(RectanglePatternT castorObject) {
		super(castorObject);
	}

	/**
	 * The number of rows scanned: the side across the scan direction divided by the orthogonal
	 * step, plus one (one row with no step).
	 */
	public int getRowCount() {
		// The rows run along the scan direction, so the side across it is the other length. A
		// latitude scan steps across the longitude length.
		Angle across = SCANDIRECTION_LATITUDE.equals(getScanDirection()) ? getLongitudeLength() : getLatitudeLength();
		double step = getOrthogonalStep().getContentInUnits(Angle.UNIT_ARCSEC);
		// A zero or negative step gives a single row, which also keeps the division below from
		// dividing by zero.
		if (step <= 0) {
			return 1;
		}
		// The 1e-9 keeps an exact multiple from losing a row to rounding. For example, 60 arcsec /
		// 20 arcsec = 3, plus 1 gives 4 rows, even if the quotient comes out as 2.9999999.
		return (int) Math.floor(across.getContentInUnits(Angle.UNIT_ARCSEC) / step + 1e-9) + 1;
	}

	public MosaicParameters getMosaicParameters() {
		// The mosaic is created on first use and the same object is returned afterwards. Being
		// transient, it starts again empty after deserialization.
		if (mosaicParameters == null) {
			mosaicParameters = new MosaicParameters();
		}
		return mosaicParameters;
	}
}
