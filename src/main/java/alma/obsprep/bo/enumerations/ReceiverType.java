package alma.obsprep.bo.enumerations;

/**
 * Receiver types: single side band, two side band, double side band.
 */
public enum ReceiverType {
	SSB,
	TSB,
	DSB;

	/** The type named by a receiver band's type string, e.g. "DSB". */
	public static ReceiverType getReceiverType(String type) {
		// Exact match only: unknown strings throw IllegalArgumentException, null a
		// NullPointerException.
		return valueOf(type);
	}
}
