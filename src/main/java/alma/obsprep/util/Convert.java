package alma.obsprep.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Conversions between representations.
 */
public class Convert {

	/**
	 * The date as an ISO 8601 UTC date-time, e.g. 2024-03-01T12:00:00.
	 */
	public static String convertToDateTime(Date date) {
		// A new formatter per call, because SimpleDateFormat is not thread-safe.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// Without this the JVM's default zone would be used.
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(date);
	}
}
