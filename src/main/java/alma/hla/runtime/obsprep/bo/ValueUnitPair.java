package alma.hla.runtime.obsprep.bo;

/**
 * A number with its unit, e.g. 1.5 arcsec.
 */
public interface ValueUnitPair {

	/**
	 * The number, in the unit that getUnit returns.
	 */
	double getContent();

	String getUnit();

	/**
	 * The value converted to the given unit.
	 */
	double getContentInUnits(String unit);
}
