package alma.obsprep.services.generator.refactored;

/**
 * What a target is observed for in a generated SchedBlock.
 */
public enum ObsType {
	/**
	 * The ordinal values follow this declaration order.
	 */
	SCIENCE, AMPLITUDE, BANDPASS, PHASE, POINTING, POLARIZATION, CHECK_SOURCE;
}
