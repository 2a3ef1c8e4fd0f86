package jsky.coords;

import java.awt.geom.Point2D;

/**
 * Stand-in for the image/catalogue library (JSky): the world coordinate system of an image, a
 * tangent-plane (gnomonic) projection with north up and east to the left. The reference pixel
 * (image coordinates, x to the right, y down) lies at the reference position (RA, Dec in degrees).
 */
public class WCSTransform {
	private final double ra0;
	private final double dec0;
	private final double x0;
	private final double y0;
	private final double degPerPixel;

	public WCSTransform(double ra, double dec, double x, double y, double degPerPixel) {
		this.ra0 = Math.toRadians(ra);
		this.dec0 = Math.toRadians(dec);
		this.x0 = x;
		this.y0 = y;
		this.degPerPixel = degPerPixel;
	}

	/** The image position of a sky position (degrees); null on the far side of the sky. */
	public Point2D.Double wcs2pix(double ra, double dec) {
		double a = Math.toRadians(ra) - ra0;
		double d = Math.toRadians(dec);
		double cosC = Math.sin(dec0) * Math.sin(d) + Math.cos(dec0) * Math.cos(d) * Math.cos(a);
		if (cosC <= 0) {
			return null;
		}
		double xi = Math.cos(d) * Math.sin(a) / cosC;
		double eta = (Math.cos(dec0) * Math.sin(d) - Math.sin(dec0) * Math.cos(d) * Math.cos(a)) / cosC;
		return new Point2D.Double(x0 - Math.toDegrees(xi) / degPerPixel, y0 - Math.toDegrees(eta) / degPerPixel);
	}

	/** The sky position (degrees, RA in 0..360) of an image position. */
	public Point2D.Double pix2wcs(double x, double y) {
		double xi = Math.toRadians((x0 - x) * degPerPixel);
		double eta = Math.toRadians((y0 - y) * degPerPixel);
		double den = Math.cos(dec0) - eta * Math.sin(dec0);
		double ra = Math.toDegrees(ra0 + Math.atan2(xi, den));
		double dec = Math.toDegrees(Math.atan2(Math.sin(dec0) + eta * Math.cos(dec0), Math.hypot(xi, den)));
		return new Point2D.Double(((ra % 360) + 360) % 360, dec);
	}

	/** The size of a pixel, degrees. */
	public double getDegPerPixel() {
		return degPerPixel;
	}
}
