package alma.entity.xmlbinding.obsproject.types;

/**
 * Castor enumeration of the array an observing unit asks for.
 * Each value is a shared instance whose toString() is the XML value.
 */
public class ControlBlockTArrayRequestedType implements java.io.Serializable {

	public static final ControlBlockTArrayRequestedType TWELVE_M = new ControlBlockTArrayRequestedType("TWELVE-M");

	public static final ControlBlockTArrayRequestedType SEVEN_M = new ControlBlockTArrayRequestedType("SEVEN-M");

	public static final ControlBlockTArrayRequestedType TP_ARRAY = new ControlBlockTArrayRequestedType("TP-Array");

	/**
	 * This must stay below the constants. Static fields initialise in order, so declared above
	 * them, init would store nulls.
	 */
	private static java.util.Map _memberTable = init();

	private final java.lang.String stringValue;

	private ControlBlockTArrayRequestedType(final java.lang.String value) {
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
		// LinkedHashMap keeps insertion order, which is the order enumerate returns.
		java.util.Map members = new java.util.LinkedHashMap();
		// Keys are the exact XML values, case and hyphen included, because valueOf matches them
		// exactly: "twelve-m" is rejected.
		members.put("TWELVE-M", TWELVE_M);
		members.put("SEVEN-M", SEVEN_M);
		members.put("TP-Array", TP_ARRAY);
		return members;
	}

	/**
	 * A deserialized copy is swapped for the shared instance, so values can be compared with ==.
	 */
	private java.lang.Object readResolve() {
		// A stream holding a string not in the table fails here with IllegalArgumentException.
		return valueOf(this.stringValue);
	}

	public java.lang.String toString() {
		return this.stringValue;
	}

	/**
	 * Throws IllegalArgumentException for null or for a string that is not one of the XML values.
	 */
	public static ControlBlockTArrayRequestedType valueOf(final java.lang.String string) {
		java.lang.Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		if (obj == null) {
			// A null string also reaches this point, since the lookup is skipped and obj stays
			// null.
			throw new IllegalArgumentException("'" + string + "' is not a valid ControlBlockTArrayRequestedType");
		}
		return (ControlBlockTArrayRequestedType) obj;
	}
}
