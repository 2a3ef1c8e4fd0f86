/*
 * Implements a closed set of eleven receiver band values as shared instances, with a static map
 * from XML string to instance that backs lookup, enumeration and deserialization. Only the private
 * constructor creates instances, so the constants are the only ones, and because equals is not
 * overridden, comparison is by identity.
 */
package alma.entity.xmlbinding.schedblock.types;

/**
 * Castor enumeration of the receiver bands a scheduling block can be represented by.
 * Each value is a shared instance whose toString() is the XML value.
 */
public class SchedulingConstraintsTRepresentativeReceiverBandType implements java.io.Serializable {

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_01 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_01");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_02 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_02");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_03 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_03");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_04 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_04");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_05 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_05");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_06 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_06");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_07 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_07");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_08 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_08");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_09 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_09");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType ALMA_RB_10 = new SchedulingConstraintsTRepresentativeReceiverBandType("ALMA_RB_10");

	public static final SchedulingConstraintsTRepresentativeReceiverBandType UNDEFINED = new SchedulingConstraintsTRepresentativeReceiverBandType("UNDEFINED");

	/**
	 * Must stay after the constants: static fields are initialized in source order, so moving this
	 * line above them would fill the map with null values and make every valueOf call throw.
	 */
	private static java.util.Map _memberTable = init();

	private final java.lang.String stringValue;

	private SchedulingConstraintsTRepresentativeReceiverBandType(final java.lang.String value) {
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
		// A new band has to be added both as a constant and here, or valueOf rejects its string
		// and enumerate leaves it out.
		java.util.Map members = new java.util.LinkedHashMap();
		members.put("ALMA_RB_01", ALMA_RB_01);
		members.put("ALMA_RB_02", ALMA_RB_02);
		members.put("ALMA_RB_03", ALMA_RB_03);
		members.put("ALMA_RB_04", ALMA_RB_04);
		members.put("ALMA_RB_05", ALMA_RB_05);
		members.put("ALMA_RB_06", ALMA_RB_06);
		members.put("ALMA_RB_07", ALMA_RB_07);
		members.put("ALMA_RB_08", ALMA_RB_08);
		members.put("ALMA_RB_09", ALMA_RB_09);
		members.put("ALMA_RB_10", ALMA_RB_10);
		members.put("UNDEFINED", UNDEFINED);
		return members;
	}

	/**
	 * A deserialized copy is swapped for the shared instance, so values can be compared with ==.
	 */
	private java.lang.Object readResolve() {
		// If a serialized value's string is not in the map, deserialization fails with the
		// IllegalArgumentException thrown by valueOf.
		return valueOf(this.stringValue);
	}

	public java.lang.String toString() {
		return this.stringValue;
	}

	/**
	 * Throws IllegalArgumentException for null or for a string that is not one of the XML values.
	 */
	public static SchedulingConstraintsTRepresentativeReceiverBandType valueOf(final java.lang.String string) {
		java.lang.Object obj = null;
		if (string != null) {
			// Lookup is exact and case-sensitive: "ALMA_RB_03" returns that constant, while
			// "alma_rb_03" or "ALMA_RB_3" throws.
			obj = _memberTable.get(string);
		}
		if (obj == null) {
			throw new IllegalArgumentException("'" + string + "' is not a valid SchedulingConstraintsTRepresentativeReceiverBandType");
		}
		return (SchedulingConstraintsTRepresentativeReceiverBandType) obj;
	}
}
