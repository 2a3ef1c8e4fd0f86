package jsky.coords;

/**
 * Stand-in for the image/catalogue library (JSky): a sky position (degrees) at an equinox.
 */
public class WorldCoords {
	private final double ra;
	private final double dec;
	private final double equinox;

	public WorldCoords(double ra, double dec, double equinox) {
		this.ra = ra;
		this.dec = dec;
		this.equinox = equinox;
	}

	/** The right ascension; its toString() gives it in hours, minutes and seconds. */
	public HMS getRA() {
		return new HMS(ra / 15.0);
	}

	/** The declination; its toString() gives it in degrees, minutes and seconds. */
	public HMS getDec() {
		return new HMS(dec);
	}

	public double getEquinox() {
		return equinox;
	}
}
