package alma.obsprep.ot.editors.spatialvisual;

import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.schedblock.PointingPattern;
import alma.obsprep.bo.schedblock.RectanglePattern;
import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.UserAngle;

/**
 * Covers a rectangle with a hexagonal mosaic of pointings: rows along the long side, the given
 * spacing apart within a row, rows sqrt(3)/2 spacing apart and every other row shifted by half
 * a spacing. The rectangle is turned by its position angle (of the long side, east of north).
 */
public class RectangleMosaic {

	/** More pointings than this abort the mosaic (see abortsByTooManyPointings). */
	public static final int MAX_POINTINGS = 150;

	private final double longArcsec;
	private final double shortArcsec;
	private final double paDeg;
	private final double spacingArcsec;
	private final SkyCoordinates centre;

	public RectangleMosaic(Rectangle rectangle, Antenna antenna) {
		longArcsec = rectangle.getLong().getContentInUnits(Angle.UNIT_ARCSEC);
		shortArcsec = rectangle.getShort().getContentInUnits(Angle.UNIT_ARCSEC);
		paDeg = rectangle.getPALong().getContentInUnits(Angle.UNIT_DEG);
		UserAngle spacing = rectangle.getSpacing();
		if (!spacing.inModelUnit()) {
			// A spacing in beams needs the antenna to be turned into an angle.
			spacing = spacing.deepCopy();
			spacing.setAntenna(antenna);
		}
		spacingArcsec = spacing.getContentInUnits(Angle.UNIT_ARCSEC);
		centre = rectangle.getCentre();
	}

	/** For a pattern, the spacing comes from its mosaic parameters; pointings are offsets from its centre. */
	public RectangleMosaic(RectanglePattern pattern, Antenna antenna) {
		longArcsec = pattern.getLongitudeLength().getContentInUnits(Angle.UNIT_ARCSEC);
		shortArcsec = pattern.getLatitudeLength().getContentInUnits(Angle.UNIT_ARCSEC);
		paDeg = pattern.getOrientation().getContentInUnits(Angle.UNIT_DEG);
		spacingArcsec = pattern.getMosaicParameters().getSpacing();
		// Without a centre, getPointingPattern() gives offsets around 0,0.
		centre = null;
	}

	/** Whether a mosaic of more than MAX_POINTINGS pointings is refused. */
	public boolean abortsByTooManyPointings() {
		return true;
	}

	/** The mosaic around the rectangle's own centre. */
	public PointingPattern getPointingPattern() {
		return getPointingPattern(centre);
	}

	/**
	 * The mosaic around the given centre: absolute positions for an absolute centre, otherwise
	 * offsets (shifted by the centre's offset, if any).
	 * @return an empty pattern if the mosaic has too many pointings and aborts
	 */
	public PointingPattern getPointingPattern(SkyCoordinates fieldCentre) {
		// A zero or negative spacing would divide by zero below. PointingMapperModel catches this
		// and draws the rectangle's centre instead.
		if (spacingArcsec <= 0) {
			throw new IllegalArgumentException("The mosaic spacing must be positive: " + spacingArcsec);
		}
		double rowStep = spacingArcsec * Math.sqrt(3) / 2;
		// Pointings in a full row; the 1e-9 stops rounding from dropping one when the length is an
		// exact multiple. Long 60", spacing 20": 3 + 1 = 4 pointings spanning 60".
		int nx = (int) Math.floor(longArcsec / spacingArcsec + 1e-9) + 1;
		// Rows across the short side. Short 30", spacing 20": rowStep 17.32", 30 / 17.32 = 1.73,
		// so 1 + 1 = 2 rows.
		int ny = (int) Math.floor(shortArcsec / rowStep + 1e-9) + 1;
		int count = 0;
		// Counted before any pointing is built. Shifted (odd) rows hold one pointing fewer unless
		// a row has only one: nx 4, ny 2 gives 4 + 3 = 7.
		for (int j = 0; j < ny; j++) {
			count += (j % 2 == 1 && nx > 1) ? nx - 1 : nx;
		}
		PointingPattern pattern = PointingPattern.createPointingPattern();
		// An oversized mosaic gives an empty pattern, not an exception.
		if (count > MAX_POINTINGS && abortsByTooManyPointings()) {
			return pattern;
		}
		double sin = Math.sin(Math.toRadians(paDeg));
		double cos = Math.cos(Math.toRadians(paDeg));
		for (int j = 0; j < ny; j++) {
			boolean shifted = j % 2 == 1 && nx > 1;
			int n = shifted ? nx - 1 : nx;
			// Rows and pointings are centred on 0; a shifted row with n - 1 pointings centred the
			// same way falls half a spacing in.
			double y = (j - (ny - 1) / 2.0) * rowStep;
			for (int i = 0; i < n; i++) {
				double x = (i - (n - 1) / 2.0) * spacingArcsec;
				// x runs along the long side. At PA 0 it points north (eta); at PA 90 east (xi).
				pattern.addPhaseCenterCoordinates(place(fieldCentre, x * sin + y * cos, x * cos - y * sin));
			}
		}
		return pattern;
	}

	/**
	 * Absolute centre: a tangent-plane position. Otherwise an offset in the centre's system, with
	 * the centre's own offsets added; a null centre gives plain offsets.
	 */
	static SkyCoordinates place(SkyCoordinates c, double xi, double eta) {
		if (c != null && c.isAbsoluteCoordinates()) {
			return absolute(c, xi, eta);
		}
		SkyCoordinates ret = SkyCoordinates.createOffsetCoordinates();
		if (c != null) {
			ret.setSystem(c.getSystem());
			xi += c.getLongitude().getContentInUnits(Angle.UNIT_ARCSEC);
			eta += c.getLatitude().getContentInUnits(Angle.UNIT_ARCSEC);
		}
		ret.setLongitude(Longitude.createLongitude(xi, Angle.UNIT_ARCSEC));
		ret.setLatitude(Latitude.createLatitude(eta, Angle.UNIT_ARCSEC));
		return ret;
	}

	/**
	 * The position at tangent-plane (gnomonic) offsets xi, eta (arcsec) from origin, in origin's
	 * system.
	 */
	public static SkyCoordinates absolute(SkyCoordinates origin, double xiArcsec, double etaArcsec) {
		double a0 = origin.getLongitude().getContentInUnits(Angle.UNIT_RAD);
		double d0 = origin.getLatitude().getContentInUnits(Angle.UNIT_RAD);
		// Arcsec to degrees to radians.
		double xi = Math.toRadians(xiArcsec / 3600);
		double eta = Math.toRadians(etaArcsec / 3600);
		double den = Math.cos(d0) - eta * Math.sin(d0);
		// atan2 keeps the right quadrant even when den is zero or negative far from the origin.
		double ra = Math.toDegrees(a0 + Math.atan2(xi, den));
		double dec = Math.toDegrees(Math.atan2(Math.sin(d0) + eta * Math.cos(d0), Math.hypot(xi, den)));
		SkyCoordinates ret = SkyCoordinates.createSkyCoordinates();
		ret.setSystem(origin.getSystem());
		ret.setType(SkyCoordinates.TYPE_ABSOLUTE);
		// Wraps RA into [0, 360): -1 becomes 359.
		ret.setLongitude(Longitude.createLongitude(((ra % 360) + 360) % 360, Angle.UNIT_DEG));
		ret.setLatitude(Latitude.createLatitude(dec, Angle.UNIT_DEG));
		return ret;
	}
}
