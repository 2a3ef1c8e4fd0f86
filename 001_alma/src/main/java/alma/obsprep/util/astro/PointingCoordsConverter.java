package alma.obsprep.util.astro;

/**
 * Converts pointing coordinates between the equatorial (ICRS/J2000) and galactic systems. All
 * angles are in degrees; longitudes are returned in [0, 360).
 */
public class PointingCoordsConverter {

	// Equatorial coordinates of the north galactic pole and galactic longitude of the north
	// celestial pole (J2000).
	private static final double RA_GP = Math.toRadians(192.85948);
	private static final double DEC_GP = Math.toRadians(27.12825);
	private static final double L_NCP = Math.toRadians(122.93192);

	/** @return {l, b} for the given {ra, dec} */
	public double[] equatorialToGalactic(double raDeg, double decDeg) {
		double ra = Math.toRadians(raDeg);
		double dec = Math.toRadians(decDeg);
		double sinB = Math.sin(dec) * Math.sin(DEC_GP) + Math.cos(dec) * Math.cos(DEC_GP) * Math.cos(ra - RA_GP);
		double b = Math.asin(clamp(sinB));
		double y = Math.cos(dec) * Math.sin(ra - RA_GP);
		double x = Math.sin(dec) * Math.cos(DEC_GP) - Math.cos(dec) * Math.sin(DEC_GP) * Math.cos(ra - RA_GP);
		double l = L_NCP - Math.atan2(y, x);
		return new double[] { normalise(Math.toDegrees(l)), Math.toDegrees(b) };
	}

	/** @return {ra, dec} for the given {l, b} */
	public double[] galacticToEquatorial(double lDeg, double bDeg) {
		double l = Math.toRadians(lDeg);
		double b = Math.toRadians(bDeg);
		double sinDec = Math.sin(b) * Math.sin(DEC_GP) + Math.cos(b) * Math.cos(DEC_GP) * Math.cos(L_NCP - l);
		double dec = Math.asin(clamp(sinDec));
		double y = Math.cos(b) * Math.sin(L_NCP - l);
		double x = Math.sin(b) * Math.cos(DEC_GP) - Math.cos(b) * Math.sin(DEC_GP) * Math.cos(L_NCP - l);
		double ra = RA_GP + Math.atan2(y, x);
		return new double[] { normalise(Math.toDegrees(ra)), Math.toDegrees(dec) };
	}

	private static double clamp(double v) {
		return Math.max(-1.0, Math.min(1.0, v));
	}

	private static double normalise(double deg) {
		double d = deg % 360.0;
		return d < 0 ? d + 360.0 : d;
	}
}
