package alma.obsprep.guiutil.events;

/**
 * The kinds of application-wide GUI events.
 */
public enum EventTypes {
	/** A node of a project tree was selected; the event source is the tree node. */
	NODESELECTED
}
