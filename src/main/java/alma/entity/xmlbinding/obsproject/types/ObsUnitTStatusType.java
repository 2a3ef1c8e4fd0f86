package alma.entity.xmlbinding.obsproject.types;

/**
 * Castor enumeration of the life-cycle states of an observing unit (unit set or scheduling
 * block). Each value is a shared instance whose toString() is the XML value.
 */
public class ObsUnitTStatusType implements java.io.Serializable {

	public static final ObsUnitTStatusType NEWPHASE1 = new ObsUnitTStatusType("NewPhase1");

	public static final ObsUnitTStatusType NEWPHASE2 = new ObsUnitTStatusType("NewPhase2");

	public static final ObsUnitTStatusType PHASE2SUBMITTED = new ObsUnitTStatusType("Phase2Submitted");

	public static final ObsUnitTStatusType READY = new ObsUnitTStatusType("Ready");

	public static final ObsUnitTStatusType RUNNING = new ObsUnitTStatusType("Running");

	public static final ObsUnitTStatusType FULLYOBSERVED = new ObsUnitTStatusType("FullyObserved");

	/**
	 * This must stay below the constants. Static fields initialise in order, so declared above
	 * them, init would store nulls.
	 */
	private static java.util.Map _memberTable = init();

	private final java.lang.String stringValue;

	private ObsUnitTStatusType(final java.lang.String value) {
		super();
		this.stringValue = value;
	}

	/**
	 * Enumerates the states in the order init puts them, from NewPhase1 to FullyObserved.
	 */
	public static java.util.Enumeration enumerate() {
		return java.util.Collections.enumeration(_memberTable.values());
	}

	private static java.util.Map init() {
		java.util.Map members = new java.util.LinkedHashMap();
		members.put("NewPhase1", NEWPHASE1);
		members.put("NewPhase2", NEWPHASE2);
		members.put("Phase2Submitted", PHASE2SUBMITTED);
		members.put("Ready", READY);
		members.put("Running", RUNNING);
		members.put("FullyObserved", FULLYOBSERVED);
		return members;
	}

	/**
	 * A deserialized copy is swapped for the shared instance, so states compare with ==. An
	 * unknown stored string throws IllegalArgumentException.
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
	public static ObsUnitTStatusType valueOf(final java.lang.String string) {
		java.lang.Object obj = null;
		if (string != null) {
			// The match is exact and case-sensitive: "ready" is not Ready.
			obj = _memberTable.get(string);
		}
		if (obj == null) {
			throw new IllegalArgumentException("'" + string + "' is not a valid ObsUnitTStatusType");
		}
		return (ObsUnitTStatusType) obj;
	}
}
