package jsky.coords;

import java.awt.geom.Point2D;

/**
 * Stand-in for the image/catalogue library (JSky): converts between world (sky, degrees) and image
 * coordinates of the displayed image through the image's world coordinate system.
 */
public class CoordinateConverter {
	private WCSTransform wcs;

	/** The world coordinate system of the image shown, or null. */
	public void setWCS(WCSTransform wcs) {
		this.wcs = wcs;
	}

	public boolean isWCS() {
		return wcs != null;
	}

	/**
	 * Converts p in place; throws IllegalStateException while no world coordinates are set or
	 * when the position is not on the image's side of the sky. A distance is scaled only.
	 */
	public void worldToImageCoords(Point2D.Double p, boolean isDistance) {
		if (wcs == null) {
			throw new IllegalStateException("The image has no world coordinates");
		}
		if (isDistance) {
			p.setLocation(p.x / wcs.getDegPerPixel(), p.y / wcs.getDegPerPixel());
			return;
		}
		Point2D.Double q = wcs.wcs2pix(p.x, p.y);
		if (q == null) {
			throw new IllegalStateException("The position is not on the image");
		}
		p.setLocation(q);
	}

	/** Converts p in place; throws IllegalStateException while no world coordinates are set. */
	public void imageToWorldCoords(Point2D.Double p, boolean isDistance) {
		if (wcs == null) {
			throw new IllegalStateException("The image has no world coordinates");
		}
		p.setLocation(isDistance ? new Point2D.Double(p.x * wcs.getDegPerPixel(), p.y * wcs.getDegPerPixel()) : wcs.pix2wcs(p.x, p.y));
	}
}
