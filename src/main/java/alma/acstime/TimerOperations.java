package alma.acstime;

import alma.ACS.ACSComponentOperations;
import alma.ACSTimeError.ArgErrorEx;
import alma.ACSTimeError.InvalidIDEx;

/**
 * Timer component operations.
 *
 */
public interface TimerOperations extends ACSComponentOperations
{
	/**
	 * Schedule event
	 * @param handler TimeoutHandler to call on timeout
	 * @param start Time when timeout occurs
	 * @param period Interval between timeouts
	 * @return ID that can be used to cancel event
	 * @throws ArgErrorEx
	 */
	public int schedule(TimeoutHandler handler, Epoch start, Duration period) throws ArgErrorEx;
	
	/**
	 * Cancel scheduled event
	 * @param id returned by earlier call to schedule
	 * @throws InvalidIDEx
	 */
	public void cancel(int id) throws InvalidIDEx;
}
