package alma.entity.xmlbinding.schedblock.types;

/**
 * Castor enumeration of the coordinate systems a rectangle pattern can be scanned in.
 * Each value is a shared instance whose toString() is the XML value.
 */
public class RectanglePatternTScanningCoordinateSystemType implements java.io.Serializable {

	public static final RectanglePatternTScanningCoordinateSystemType J2000 = new RectanglePatternTScanningCoordinateSystemType("J2000");

	public static final RectanglePatternTScanningCoordinateSystemType ICRS = new RectanglePatternTScanningCoordinateSystemType("ICRS");

	/**
	 * Must stay declared after the constants, because static fields initialise in order. Placed
	 * earlier, init() would put null values in the table.
	 */
	private static java.util.Map _memberTable = init();

	private final java.lang.String stringValue;

	/**
	 * Private, so the two constants are the only instances besides deserialized copies, and
	 * readResolve swaps those.
	 */
	private RectanglePatternTScanningCoordinateSystemType(final java.lang.String value) {
		super();
		this.stringValue = value;
	}

	/**
	 * Enumerates the values in the order they are declared.
	 */
	public static java.util.Enumeration enumerate() {
		return java.util.Collections.enumeration(_memberTable.values());
	}

	private static java.util.Map init() {
		// A LinkedHashMap keeps insertion order, which enumerate() relies on.
		java.util.Map members = new java.util.LinkedHashMap();
		// Each key must equal the constant's string value, or valueOf and readResolve fail for
		// that constant.
		members.put("J2000", J2000);
		members.put("ICRS", ICRS);
		return members;
	}

	/**
	 * A deserialized copy is swapped for the shared instance, so values can be compared with ==.
	 */
	private java.lang.Object readResolve() {
		return valueOf(this.stringValue);
	}

	public java.lang.String toString() {
		return this.stringValue;
	}

	/**
	 * Throws IllegalArgumentException for null or for a string that is not one of the XML values.
	 */
	public static RectanglePatternTScanningCoordinateSystemType valueOf(final java.lang.String string) {
		java.lang.Object obj = null;
		// A null string is never looked up. It falls through to the exception below.
		if (string != null) {
			obj = _memberTable.get(string);
		}
		if (obj == null) {
			throw new IllegalArgumentException("'" + string + "' is not a valid RectanglePatternTScanningCoordinateSystemType");
		}
		return (RectanglePatternTScanningCoordinateSystemType) obj;
	}
}
