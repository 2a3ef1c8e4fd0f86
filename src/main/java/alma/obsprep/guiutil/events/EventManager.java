package alma.obsprep.guiutil.events;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands application-wide events to the receivers subscribed to their type.
 */
public final class EventManager {

	/**
	 * Reached only through the synchronized receiversOf, because an EnumMap is not thread-safe;
	 * each type's list is created on first use.
	 */
	private static final Map<EventTypes, List<EventReceiver>> receivers = new EnumMap<EventTypes, List<EventReceiver>>(EventTypes.class);

	private EventManager() {
	}

	private static synchronized List<EventReceiver> receiversOf(EventTypes type) {
		return receivers.computeIfAbsent(type, t -> new CopyOnWriteArrayList<EventReceiver>());
	}

	public static void subscribeByType(EventTypes type, EventReceiver r) {
		receiversOf(type).add(r);
	}

	public static void unsubscribeByType(EventTypes type, EventReceiver r) {
		receiversOf(type).remove(r);
	}

	/** Gives e to every receiver subscribed to its type, in the order they subscribed. */
	public static void publish(Event e) {
		// The loop walks a snapshot of the list, so a receiver that subscribes during publish does
		// not get this event.
		for (EventReceiver r : receiversOf(e.getType())) {
			r.receiveEvent(e);
		}
	}
}
