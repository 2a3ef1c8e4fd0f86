package jsky.coords;

import java.awt.geom.Point2D;

/**
 * Stand-in for the image/catalogue library (JSky): converts between world (sky) and image coordinates of the displayed image. The stand-in
 * has no world coordinate system to convert with.
 */
public class CoordinateConverter {

	/** Converts p in place; throws IllegalStateException while no world coordinates are set. */
	public void worldToImageCoords(Point2D.Double p, boolean isDistance) {
		throw new IllegalStateException("The image has no world coordinates");
	}
}
