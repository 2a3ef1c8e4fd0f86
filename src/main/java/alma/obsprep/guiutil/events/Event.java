package alma.obsprep.guiutil.events;

import java.util.EventObject;

/**
 * An application-wide GUI event of a type, from a source.
 */
public class Event extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The type decides which receivers the EventManager hands this event to.
	 */
	private final EventTypes type;

	public Event(Object source, EventTypes type) {
		super(source);
		this.type = type;
	}

	public EventTypes getType() {
		return type;
	}
}
