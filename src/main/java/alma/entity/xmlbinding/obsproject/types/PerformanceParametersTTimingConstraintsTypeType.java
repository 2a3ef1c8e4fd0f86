package alma.entity.xmlbinding.obsproject.types;

/**
 * Castor enumeration of the kinds of timing constraint of a science goal.
 * Each value is a shared instance whose toString() is the XML value.
 */
public class PerformanceParametersTTimingConstraintsTypeType implements java.io.Serializable {

	public static final PerformanceParametersTTimingConstraintsTypeType NONE = new PerformanceParametersTTimingConstraintsTypeType("None");

	public static final PerformanceParametersTTimingConstraintsTypeType MULTIPLEVISITS = new PerformanceParametersTTimingConstraintsTypeType("MultipleVisits");

	public static final PerformanceParametersTTimingConstraintsTypeType CONTINUOUSMONITORING = new PerformanceParametersTTimingConstraintsTypeType("ContinuousMonitoring");

	/**
	 * This must stay below the constants. Static fields initialise in order, so declared above
	 * them, init would store nulls.
	 */
	private static java.util.Map _memberTable = init();

	private final java.lang.String stringValue;

	private PerformanceParametersTTimingConstraintsTypeType(final java.lang.String value) {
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
		// LinkedHashMap keeps insertion order, so enumerate gives None, MultipleVisits,
		// ContinuousMonitoring.
		java.util.Map members = new java.util.LinkedHashMap();
		// Keys are the exact XML values, and valueOf matches them case-sensitively: "none" is
		// rejected.
		members.put("None", NONE);
		members.put("MultipleVisits", MULTIPLEVISITS);
		members.put("ContinuousMonitoring", CONTINUOUSMONITORING);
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
	public static PerformanceParametersTTimingConstraintsTypeType valueOf(final java.lang.String string) {
		java.lang.Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		if (obj == null) {
			// Null also ends here, since the lookup is skipped and obj stays null.
			throw new IllegalArgumentException("'" + string + "' is not a valid PerformanceParametersTTimingConstraintsTypeType");
		}
		return (PerformanceParametersTTimingConstraintsTypeType) obj;
	}
}
