package alma.obsprep.guiutil.events;

/**
 * Receives the events of the types it subscribed to at the EventManager.
 */
public interface EventReceiver {

	/**
	 * A receiver subscribed twice to a type is called twice per event.
	 */
	void receiveEvent(Event e);
}
