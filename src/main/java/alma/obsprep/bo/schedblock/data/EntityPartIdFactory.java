package alma.obsprep.bo.schedblock.data;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives the referenceable parts of a scheduling block (targets, field sources, spectral specs,
 * observing parameters, baseband specifications) their part IDs, of the form X&lt;session&gt;X&lt;serial&gt;
 * (hexadecimal): unique in a session and across sessions started at different times.
 */
public final class EntityPartIdFactory {

	/**
	 * Fixed once at class load. Serials start at 1, so the first id ends in "1" and the tenth in
	 * "a".
	 */
	private static final String PREFIX = "X" + Long.toHexString(System.currentTimeMillis()) + "X";

	private static final AtomicLong serial = new AtomicLong();

	private EntityPartIdFactory() {
	}

	public static String newPartId() {
		return PREFIX + Long.toHexString(serial.incrementAndGet());
	}
}
