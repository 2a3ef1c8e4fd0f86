package alma.acstime;

/**
 * Interface definition of alma/acstime/Clock
 */
public interface ClockOperations
	extends alma.ACS.CharacteristicComponentOperations
{
	/**
	 * Implementation of Clock.getTimeInterval
	 * @param prevEpoch
	 * @return Duration
	 */
	Duration getTimeInterval(Epoch prevEpoch) ;

	/**
	 * Get the array2TAI characteristic
	 * @return alma.ACS.RWlong
	 */
	alma.ACS.RWlong array2TAI();

	/**
	 * Get the TAI2UTC characteristic
	 * @return alma.ACS.RWlong
	 */
	alma.ACS.RWlong TAI2UTC();

	/**
	 * Get the now characteristic
	 * @return alma.ACS.ROuLongLong
	 */
	alma.ACS.ROuLongLong now();

	/**
	 * Implementation of Clock.fromISO8601
	 * @param id
	 * @param timeString
	 * @return Epoch
	 */
	Epoch fromISO8601(TimeSystem id, String timeString) throws alma.ACSTimeError.ArgErrorEx ;

	/**
	 * Implementation of Clock.toISO8601
	 * @param id
	 * @param timeValue
	 * @return String
	 */
	String toISO8601(TimeSystem id, Epoch timeValue) throws alma.ACSTimeError.ArgErrorEx ;

} // interface ClockOperations
