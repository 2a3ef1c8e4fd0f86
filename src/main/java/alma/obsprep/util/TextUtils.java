package alma.obsprep.util;

import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;

/**
 * Text formatting helpers.
 */
public class TextUtils {

	/**
	 * The value with the given number of decimals followed by its unit, e.g. "500.000 kHz"; "N/A"
	 * for null.
	 */
	public static String format(AbstractDoubleWithUnit<?> value, int decimals) {
		if (value == null) {
			return "N/A";
		}
		// decimals must be zero or more. The default locale decides the decimal separator.
		return String.format("%." + decimals + "f %s", value.getContent(), value.getUnit());
	}
}
