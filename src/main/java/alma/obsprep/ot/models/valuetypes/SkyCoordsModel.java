package alma.obsprep.ot.models.valuetypes;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;

/**
 * Model of sky coordinates: the system, the type (absolute or relative) and the longitude and
 * latitude as text. Equatorial positions are shown sexagesimal (hh:mm:ss.sss, +dd:mm:ss.ss),
 * galactic ones in degrees, offsets in arcsec; a number without separators is read in degrees
 * (offsets: arcsec). A new system is taken as the frame of the values as they are.
 */
public class SkyCoordsModel extends Model {

	public static final FieldID FID_SYS = new FieldID("SkyCoords.system");
	public static final FieldID FID_TYPE = new FieldID("SkyCoords.type");
	public static final FieldID FID_LON = new FieldID("SkyCoords.longitude");
	public static final FieldID FID_LAT = new FieldID("SkyCoords.latitude");

	private final FieldID sysFID;
	private final FieldID typeFID;
	private final FieldID lonFID;
	private final FieldID latFID;

	public SkyCoordsModel(Object document) {
		this(document, FID_SYS, FID_TYPE, FID_LON, FID_LAT);
	}

	protected SkyCoordsModel(Object document, FieldID sysFID, FieldID typeFID, FieldID lonFID, FieldID latFID) {
		super(document);
		this.sysFID = sysFID;
		this.typeFID = typeFID;
		this.lonFID = lonFID;
		this.latFID = latFID;
	}

	/** The coordinates shown: here the document itself. */
	public SkyCoordinates getSkyCoordinates() {
		return (SkyCoordinates) document;
	}

	@Override
	public void publish() {
		SkyCoordinates c = getSkyCoordinates();
		if (c != null) {
			publish(sysFID, c.getSystem());
			publish(typeFID, c.getType());
			publish(lonFID, formatLongitude(c));
			publish(latFID, formatLatitude(c));
		}
	}

	@Override
	public Object update(Editor editor, FieldID id, Object value) {
		SkyCoordinates c = getSkyCoordinates();
		if (c == null || value == null) {
			return null;
		}
		String s = value.toString().trim();
		Object ret = null;
		// FieldIDs are compared by identity, so the ones passed to the constructor must be used.
		if (id == sysFID) {
			c.setSystem(s);
			ret = s;
		} else if (id == typeFID) {
			c.setType(s);
			ret = s;
		} else if (id == lonFID || id == latFID) {
			try {
				// Only an absolute, non-galactic longitude is read as hours. Absolute values are
				// stored in degrees and relative ones in arcsec.
				double v = parse(s, id == lonFID && isSexagesimal(c));
				String unit = c.isAbsoluteCoordinates() ? Angle.UNIT_DEG : Angle.UNIT_ARCSEC;
				if (id == lonFID) {
					c.setLongitude(Longitude.createLongitude(v, unit));
				} else {
					c.setLatitude(Latitude.createLatitude(v, unit));
				}
			} catch (NumberFormatException e) {
				// unreadable: the old value is shown again
			}
			// When parsing fails, the unchanged stored value is formatted and returned.
			ret = (id == lonFID) ? formatLongitude(c) : formatLatitude(c);
		} else {
			return null;
		}
		publish();
		return ret;
	}

	private static boolean isSexagesimal(SkyCoordinates c) {
		return c.isAbsoluteCoordinates() && !c.isGalactic();
	}

	public static String formatLongitude(SkyCoordinates c) {
		if (!c.isAbsoluteCoordinates()) {
			return AbstractValueUnitPairModel.format(c.getLongitude().getContentInUnits(Angle.UNIT_ARCSEC));
		}
		double deg = c.getLongitude().getContentInDeg();
		if (c.isGalactic()) {
			return AbstractValueUnitPairModel.format(deg);
		}
		// The longitude is rounded to whole milliseconds of time and wrapped into 0 to 24 h. For
		// example, 187.5 deg gives 45000000 ms, shown as "12:30:00.000", and -15 deg wraps to
		// "23:00:00.000".
		long ms = Math.round(deg / 15 * 3600000) % (24L * 3600000);
		if (ms < 0) {
			ms += 24L * 3600000;
		}
		return String.format("%02d:%02d:%06.3f", ms / 3600000, (ms / 60000) % 60, (ms % 60000) / 1000.0);
	}

	public static String formatLatitude(SkyCoordinates c) {
		double deg = c.getLatitude().getContentInDeg();
		if (!c.isAbsoluteCoordinates()) {
			return AbstractValueUnitPairModel.format(c.getLatitude().getContentInUnits(Angle.UNIT_ARCSEC));
		}
		if (c.isGalactic()) {
			return AbstractValueUnitPairModel.format(deg);
		}
		// The latitude is rounded to hundredths of an arcsec (360000 per degree), and the sign is
		// written separately. So -0.5 deg gives "-00:30:00.00", with the sign kept even when the
		// degrees field is 0.
		long cs = Math.round(Math.abs(deg) * 360000);
		return String.format("%s%02d:%02d:%05.2f", deg < 0 ? "-" : "+", cs / 360000, (cs / 6000) % 60, (cs % 6000) / 100.0);
	}

	/**
	 * Reads "d:m:s" (or separated by blanks or h/d/m/s marks) as degrees, or as hours if hours
	 * is set; a plain number is returned as it is.
	 */
	public static double parse(String s, boolean hours) {
		String t = s.trim();
		// The sign is removed before splitting, so "-00:30:00" stays negative although its first
		// field is 0.
		boolean negative = t.startsWith("-");
		if (negative || t.startsWith("+")) {
			t = t.substring(1).trim();
		}
		// Colons, whitespace, the letters h, d, m and s, the degree sign and quote marks all
		// separate fields. For example, "12h30m" gives 12 and 30.
		String[] parts = t.split("[:\\s hdms\u00b0'\"]+");
		if (parts.length == 1) {
			// A single field ignores hours and is returned as given.
			return (negative ? -1 : 1) * Double.parseDouble(parts[0]);
		}
		double v = 0;
		// Fields are folded from the last one. "12:30:36" gives 36, then 30 + 36/60 = 30.6, then
		// 12 + 30.6/60 = 12.51, which is times 15 for hours.
		for (int i = parts.length - 1; i >= 0; i--) {
			v = v / 60 + Double.parseDouble(parts[i]);
		}
		return (negative ? -1 : 1) * v * (hours ? 15 : 1);
	}
}
