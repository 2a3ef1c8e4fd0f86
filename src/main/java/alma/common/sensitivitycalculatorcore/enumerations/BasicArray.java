package alma.common.sensitivitycalculatorcore.enumerations;

/**
 * The arrays whose antennas are counted in BasicAlmaArrayCapabilities.
 */
public enum BasicArray {
	ARRAY_12M,
	ARRAY_7M,
	/**
	 * ARRAY_TP has no matching BasicAntenna constant.
	 */
	ARRAY_TP
}
