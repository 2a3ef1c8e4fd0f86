package alma.hla.runtime.obsprep.bo;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives entities their IDs, of the form uid://X&lt;session&gt;/X&lt;serial&gt; (both hexadecimal):
 * the session part comes from the start time, the serial counts up, so no two IDs of a session
 * are equal, nor IDs of sessions started at different times.
 */
public class EntityIDFactory {

	private static final EntityIDFactory factory = new EntityIDFactory();

	/**
	 * Fixed once per class load; two sessions get the same prefix only if they started in the same
	 * millisecond.
	 */
	private final String prefix = "uid://X" + Long.toHexString(System.currentTimeMillis()) + "/X";

	private final AtomicLong serial = new AtomicLong();

	public static EntityIDFactory getFactory() {
		return factory;
	}

	/**
	 * Writes a new unique ID into the entity element of the entity, replacing any former one.
	 */
	public void assignUniqueEntityId(Entity entity) {
		// incrementAndGet makes the first serial 1 and gives concurrent callers distinct numbers;
		// serial 26 ends the ID in "/X1a".
		entity.getmCastorEntity().setEntityId(prefix + Long.toHexString(serial.incrementAndGet()));
	}
}
