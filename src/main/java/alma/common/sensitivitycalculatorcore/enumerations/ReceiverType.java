package alma.common.sensitivitycalculatorcore.enumerations;

/**
 * Receiver types: single side band, two side band, double side band.
 */
public enum ReceiverType {
	/**
	 * Declaration order fixes ordinal() and the order returned by values().
	 */
	SSB,
	TSB,
	DSB
}
