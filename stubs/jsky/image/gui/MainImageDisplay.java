package jsky.image.gui;

/**
 * Stand-in for the image/catalogue library (JSky): an image display.
 */
public interface MainImageDisplay {

	/** The sky coordinate systems an image's world coordinates can be in. */
	enum CoordSystemType {
		J2000, B1950, GALACTIC, ECLIPTIC
	}

	boolean isWcsSet();
}
