package alma.entity.xmlbinding.obsproject.types;

/**
 * Castor enumeration of the life-cycle states of an observing project.
 * Each value is a shared instance whose toString() is the XML value.
 */
public class ObsProjectStatusType implements java.io.Serializable {

	public static final ObsProjectStatusType NEWPHASE1 = new ObsProjectStatusType("NewPhase1");

	public static final ObsProjectStatusType PHASE1SUBMITTED = new ObsProjectStatusType("Phase1Submitted");

	public static final ObsProjectStatusType NEWPHASE2 = new ObsProjectStatusType("NewPhase2");

	public static final ObsProjectStatusType APPROVED = new ObsProjectStatusType("Approved");

	public static final ObsProjectStatusType BROKEN = new ObsProjectStatusType("Broken");

	public static final ObsProjectStatusType CSVREADY = new ObsProjectStatusType("CSVReady");

	public static final ObsProjectStatusType CSVRUNNING = new ObsProjectStatusType("CSVRunning");

	public static final ObsProjectStatusType CSVSUSPENDED = new ObsProjectStatusType("CSVSuspended");

	/**
	 * This must stay below the constants. Static fields initialise in order, so declared above
	 * them, init would store nulls for every state.
	 */
	private static java.util.Map _memberTable = init();

	private final java.lang.String stringValue;

	private ObsProjectStatusType(final java.lang.String value) {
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
		// LinkedHashMap keeps insertion order, so enumerate lists the states from NewPhase1 to
		// CSVSuspended as put here.
		java.util.Map members = new java.util.LinkedHashMap();
		// Keys must equal the string each constant was built with, because readResolve looks a
		// copy up by that string.
		members.put("NewPhase1", NEWPHASE1);
		members.put("Phase1Submitted", PHASE1SUBMITTED);
		members.put("NewPhase2", NEWPHASE2);
		members.put("Approved", APPROVED);
		members.put("Broken", BROKEN);
		members.put("CSVReady", CSVREADY);
		members.put("CSVRunning", CSVRUNNING);
		members.put("CSVSuspended", CSVSUSPENDED);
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
	public static ObsProjectStatusType valueOf(final java.lang.String string) {
		java.lang.Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		if (obj == null) {
			// Matching is exact and case-sensitive, so "approved" is rejected, and so is null.
			throw new IllegalArgumentException("'" + string + "' is not a valid ObsProjectStatusType");
		}
		return (ObsProjectStatusType) obj;
	}
}
