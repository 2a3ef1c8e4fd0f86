package alma.acstime;

import alma.ACS.OffShootOperations;

/**
 * Implementations get handleTimeout on the server thread that runs the incoming request.
 */
public interface TimeoutHandlerOperations extends OffShootOperations {

	/**
	 * Method to be called on specified time
	 * @param time epoch time for event to occur
	 */
	public void handleTimeout(Epoch time);

}
