package alma.entity.xmlbinding.projectstatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Castor XML binding for the states of a status document, with the transitions each state allows:
 * Ready and Running units may be suspended, a suspended one resumed (Ready) or repaired, a
 * repaired one resumed; every unit not ended may be terminated (Canceled). FullyObserved and
 * Canceled are final.
 */
public class StatusTStateType implements java.io.Serializable {

	public static final StatusTStateType READY = new StatusTStateType("Ready");

	public static final StatusTStateType RUNNING = new StatusTStateType("Running");

	public static final StatusTStateType SUSPENDED = new StatusTStateType("Suspended");

	public static final StatusTStateType REPAIRED = new StatusTStateType("Repaired");

	public static final StatusTStateType FULLYOBSERVED = new StatusTStateType("FullyObserved");

	public static final StatusTStateType CANCELED = new StatusTStateType("Canceled");

	/**
	 * This must stay below the constants. Static fields initialise in order, so declared above
	 * them, init would store nulls.
	 */
	private static java.util.Map _memberTable = init();

	private final java.lang.String stringValue;

	private StatusTStateType(final java.lang.String value) {
		super();
		this.stringValue = value;
	}

	private static java.util.Map init() {
		java.util.Map members = new java.util.LinkedHashMap();
		// Keys come from each constant's own string, so a key can never differ from that
		// constant's toString.
		for (StatusTStateType t : new StatusTStateType[] { READY, RUNNING, SUSPENDED, REPAIRED, FULLYOBSERVED, CANCELED }) {
			members.put(t.stringValue, t);
		}
		return members;
	}

	/** The states this one may change to. */
	private List<StatusTStateType> next() {
		// States compare by identity, which holds because valueOf and readResolve always return
		// the shared constants.
		if (this == READY) return Arrays.asList(RUNNING, SUSPENDED, CANCELED);
		if (this == RUNNING) return Arrays.asList(READY, SUSPENDED, FULLYOBSERVED, CANCELED);
		if (this == SUSPENDED) return Arrays.asList(READY, REPAIRED, CANCELED);
		if (this == REPAIRED) return Arrays.asList(READY, CANCELED);
		// FullyObserved and Canceled allow nothing, so changeStatus from either always throws.
		return Collections.emptyList();
	}

	/** Whether a status in this state may change to to. */
	public boolean allows(final StatusTStateType to) {
		// Example: READY.allows(FULLYOBSERVED) is false, because a Ready unit must be Running
		// first. A state never allows itself.
		return next().contains(to);
	}

	public static java.util.Enumeration enumerate() {
		return java.util.Collections.enumeration(_memberTable.values());
	}

	/**
	 * A deserialized copy is swapped for the shared instance, which keeps the == checks in next
	 * valid.
	 */
	private java.lang.Object readResolve() {
		return valueOf(this.stringValue);
	}

	public java.lang.String toString() {
		return this.stringValue;
	}

	public static StatusTStateType valueOf(final java.lang.String string) {
		java.lang.Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		// Null and any string not matching exactly, such as "ready", end here.
		if (obj == null) {
			throw new IllegalArgumentException("'" + string + "' is not a valid StatusTStateType");
		}
		return (StatusTStateType) obj;
	}
}
