package jsky.catalog.astrocat;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.IOException;

import javax.media.jai.PlanarImage;

import jsky.catalog.BasicQueryArgs;
import jsky.catalog.Catalog;
import jsky.catalog.QueryResult;
import jsky.coords.WCSTransform;
import jsky.coords.WorldCoords;

import alma.obsprep.util.astro.NameServer;

/**
 * Stand-in for an image server of the image/catalogue library's configuration (JSky): the real
 * servers are on the internet, which this machine can't reach. It answers a query by position
 * ("ra" in hours and "dec" in degrees, sexagesimal; or by "object" name, looked up at the name
 * server stand-in NameServer) with a blank placeholder image of the
 * requested size ("width" x "height" pixels, "size" arcmin across the wider side) whose world
 * coordinates are centred on the position, north up.
 */
public class AstroCatalog implements Catalog {
	private final String name;

	public AstroCatalog(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Draws a blank placeholder instead of fetching a server image as JSky does.
	 */
	public QueryResult query(BasicQueryArgs queryArgs) throws IOException {
		Object ra = queryArgs.getParamValue("ra");
		Object dec = queryArgs.getParamValue("dec");
		Object object = queryArgs.getParamValue("object");
		if ((ra == null || dec == null) && object != null) {
			double[] found = new NameServer().lookup(object.toString());
			if (found == null) {
				throw new IOException(name + ": the name server does not know the object " + object);
			}
			ra = new WorldCoords(found[0], found[1], 2000.0).getRA();
			dec = new WorldCoords(found[0], found[1], 2000.0).getDec();
		}
		if (ra == null || dec == null) {
			throw new IOException(name + ": the query gives no position");
		}
		int width = (int) Math.round(number(queryArgs, "width"));
		int height = (int) Math.round(number(queryArgs, "height"));
		double sizeDeg = number(queryArgs, "size") / 60.0;
		if (width <= 0 || height <= 0 || sizeDeg <= 0) {
			throw new IOException(name + ": the image size must be positive");
		}
		PlanarImage image = new PlanarImage(width, height);
		Graphics2D g = image.getAsBufferedImage().createGraphics();
		g.setColor(new Color(24, 24, 40));
		g.fillRect(0, 0, width, height);
		g.setColor(Color.GRAY);
		g.drawString(name + " (placeholder image) " + ra + " " + dec, 4, height - 6);
		g.dispose();
		WCSTransform wcs = new WCSTransform(sexagesimal(ra.toString()) * 15, sexagesimal(dec.toString()), width / 2.0, height / 2.0,
				sizeDeg / Math.max(width, height));
		return new QueryResult(image, wcs);
	}

	private static double number(BasicQueryArgs args, String param) throws IOException {
		Object v = args.getParamValue(param);
		try {
			return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
		} catch (NumberFormatException e) {
			throw new IOException(param + " is not a number: " + v);
		}
	}

	/** "[-]d:m:s" as a number. */
	private static double sexagesimal(String s) throws IOException {
		String t = s.trim();
		boolean negative = t.startsWith("-");
		double v = 0;
		try {
			String[] parts = t.replaceFirst("^[-+]", "").split(":");
			for (int i = parts.length - 1; i >= 0; i--) {
				v = v / 60 + Double.parseDouble(parts[i]);
			}
		} catch (NumberFormatException e) {
			throw new IOException("Not a position: " + s);
		}
		return negative ? -v : v;
	}
}
