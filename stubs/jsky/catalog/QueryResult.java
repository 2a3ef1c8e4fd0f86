package jsky.catalog;

import javax.media.jai.PlanarImage;

import jsky.coords.WCSTransform;

/**
 * Stand-in for the image/catalogue library (JSky): the answer of an image server, an image and its
 * world coordinate system.
 */
public class QueryResult {
	private final PlanarImage image;
	private final WCSTransform wcs;

	public QueryResult(PlanarImage image, WCSTransform wcs) {
		this.image = image;
		this.wcs = wcs;
	}

	public PlanarImage getImage() {
		return image;
	}

	public WCSTransform getWCS() {
		return wcs;
	}
}
