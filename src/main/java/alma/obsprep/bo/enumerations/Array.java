package alma.obsprep.bo.enumerations;

import alma.entity.xmlbinding.obsproject.types.ControlBlockTArrayRequestedType;

/**
 * The arrays time is requested and computed for. name is the value an observing unit control
 * stores for the array.
 */
public enum Array {
	ARRAY_12M(ControlBlockTArrayRequestedType.TWELVE_M),
	ARRAY_7M(ControlBlockTArrayRequestedType.SEVEN_M),
	ARRAY_TP(ControlBlockTArrayRequestedType.TP_ARRAY);

	/**
	 * A field may share the name of Enum.name(), so name() still gives the constant, e.g.
	 * "ARRAY_7M".
	 */
	public final ControlBlockTArrayRequestedType name;

	Array(ControlBlockTArrayRequestedType name) {
		this.name = name;
	}

	/**
	 * The array named either by its constant (e.g. "ARRAY_7M") or by its stored value (e.g.
	 * "SEVEN-M"); IllegalArgumentException for any other string.
	 */
	public static Array getArray(String value) {
		for (Array a : values()) {
			// Either form matches; the comparison is exact and case-sensitive, and null matches
			// nothing.
			if (a.toString().equals(value) || a.name.toString().equals(value)) {
				return a;
			}
		}
		throw new IllegalArgumentException("Unknown array: " + value);
	}

	/**
	 * The array that takes an observing unit for array, given the array chosen so far for the
	 * others ("unknown" before the first): units of different arrays cannot share one.
	 */
	public static Array getArray(String array, String soFar) {
		Array ret = getArray(array);
		// "unknown" is skipped; any other soFar must name an array, or getArray throws before the
		// comparison. Two different arrays throw as well.
		if (!"unknown".equals(soFar) && getArray(soFar) != ret) {
			throw new IllegalArgumentException("No array takes both " + soFar + " and " + array);
		}
		return ret;
	}
}
