package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.valuetypes.data.SkyCoordinatesData;

import java.awt.geom.Point2D;

/**
 * A sky position, or an offset from one. ICRS and J2000 are taken as the same frame (they differ
 * by a few hundredths of an arcsec); galactic positions are converted with the ICRS position of
 * the galactic north pole.
 */
public class SkyCoordinates extends SkyCoordinatesData {

	private static final long serialVersionUID = 1L;

	/** The galactic north pole in ICRS, and the galactic longitude of the celestial north pole (deg). */
	private static final double POLE_RA = Math.toRadians(192.85948);
	private static final double POLE_DEC = Math.toRadians(27.12825);
	private static final double NCP_L = Math.toRadians(122.93192);

	public SkyCoordinates(SkyCoordinatesT val) {
		super(val);
	}

	/**
	 * A new offset of 0 in longitude and latitude.
	 */
	public static SkyCoordinates createOffsetCoordinates() {
		SkyCoordinates ret = createSkyCoordinates();
		ret.setType(TYPE_RELATIVE);
		return ret;
	}

	/**
	 * Whether this is a position, not an offset.
	 */
	public boolean isAbsoluteCoordinates() {
		// Any type other than relative, including none at all, counts as a position.
		return !TYPE_RELATIVE.equals(getType());
	}

	public boolean isGalactic() {
		return SYSTEM_GALACTIC.equals(getSystem());
	}

	/**
	 * A copy of this position in ICRS; an offset is copied unchanged.
	 */
	public SkyCoordinates getICRSSkyCoordinates() {
		return inSystem(SYSTEM_ICRS);
	}

	/**
	 * A copy of this position in J2000; an offset is copied unchanged.
	 */
	public SkyCoordinates getJ2000SkyCoordinates() {
		return inSystem(SYSTEM_J2000);
	}

	/**
	 * This position in J2000 as a point in degrees: x the right ascension, y the declination.
	 */
	public Point2D.Double getAbsoluteSkyPointInJ2000Deg() {
		SkyCoordinates c = getJ2000SkyCoordinates();
		return new Point2D.Double(c.getLongitude().getContentInDeg(), c.getLatitude().getContentInDeg());
	}

	/**
	 * This position as an offset from the position origin, in origin's system: the tangent-plane
	 * (gnomonic) offsets in arcsec, longitude offset positive towards increasing longitude.
	 */
	public SkyCoordinates getOffsetCoordinates(SkyCoordinates origin) {
		// The point is converted into origin's system first, so a galactic point measured from an
		// ICRS origin gives ICRS offsets.
		SkyCoordinates p = inSystem(origin.getSystem());
		double lon0 = origin.getLongitude().getContentInUnits(Angle.UNIT_RAD);
		double lat0 = origin.getLatitude().getContentInUnits(Angle.UNIT_RAD);
		double dLon = p.getLongitude().getContentInUnits(Angle.UNIT_RAD) - lon0;
		double lat = p.getLatitude().getContentInUnits(Angle.UNIT_RAD);
		// cosC is the cosine of the angle between the point and origin. The offsets hold only
		// within 90 degrees: at 90 cosC is 0 and the offsets become infinite, and beyond 90 they
		// change sign.
		double cosC = Math.sin(lat0) * Math.sin(lat) + Math.cos(lat0) * Math.cos(lat) * Math.cos(dLon);
		double xi = Math.cos(lat) * Math.sin(dLon) / cosC;
		double eta = (Math.cos(lat0) * Math.sin(lat) - Math.sin(lat0) * Math.cos(lat) * Math.cos(dLon)) / cosC;
		SkyCoordinates ret = createOffsetCoordinates();
		ret.setSystem(origin.getSystem());
		// Radians become arcsec here: an xi of 0.001 rad gives about 206.3 arcsec.
		ret.setLongitude(Longitude.createLongitude(Math.toDegrees(xi) * 3600, Angle.UNIT_ARCSEC));
		ret.setLatitude(Latitude.createLatitude(Math.toDegrees(eta) * 3600, Angle.UNIT_ARCSEC));
		return ret;
	}

	/**
	 * A copy in system; for a position the longitude and latitude are converted (in deg).
	 */
	private SkyCoordinates inSystem(String system) {
		SkyCoordinates ret = deepCopy();
		// No rotation is needed for an offset, for the same system, or between ICRS and J2000. In
		// those cases at most the system label changes.
		if (!isAbsoluteCoordinates() || system.equals(getSystem())
				|| (!isGalactic() && !SYSTEM_GALACTIC.equals(system))) {
			// An offset keeps its own system label.
			if (isAbsoluteCoordinates()) {
				ret.setSystem(system);
			}
			return ret;
		}
		double lon = getLongitude().getContentInUnits(Angle.UNIT_RAD);
		double lat = getLatitude().getContentInUnits(Angle.UNIT_RAD);
		// The same spherical rotation serves both ways, with the pole and the node angle swapped
		// between the two frames.
		double[] lonLat = isGalactic() ? rotate(lon, lat, NCP_L, POLE_RA) : rotate(lon, lat, POLE_RA, NCP_L);
		ret.setSystem(system);
		ret.setLongitude(Longitude.createLongitude(Math.toDegrees(lonLat[0]), Angle.UNIT_DEG));
		ret.setLatitude(Latitude.createLatitude(Math.toDegrees(lonLat[1]), Angle.UNIT_DEG));
		return ret;
	}

	/**
	 * From one frame to the other: pole longitude fromNode (in the source frame) and node
	 * longitude toNode (in the target frame); longitude in [0, 2 pi).
	 */
	private static double[] rotate(double lon, double lat, double fromNode, double toNode) {
		double d = lon - fromNode;
		// This is the spherical cosine rule with the galactic pole's declination; its asin becomes
		// the new latitude.
		double sinLat = Math.sin(lat) * Math.sin(POLE_DEC) + Math.cos(lat) * Math.cos(POLE_DEC) * Math.cos(d);
		double y = Math.cos(lat) * Math.sin(d);
		double x = Math.sin(lat) * Math.cos(POLE_DEC) - Math.cos(lat) * Math.sin(POLE_DEC) * Math.cos(d);
		// Java's % keeps the sign of the dividend, so a negative result is moved into [0, 2 pi) on
		// the next line.
		double outLon = (toNode - Math.atan2(y, x)) % (2 * Math.PI);
		return new double[] { outLon < 0 ? outLon + 2 * Math.PI : outLon, Math.asin(sinLat) };
	}
}
