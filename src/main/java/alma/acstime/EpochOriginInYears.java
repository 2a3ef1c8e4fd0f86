package alma.acstime;

/**
 * Origin of the epoch.
 */
public interface EpochOriginInYears
{


	/**
	 * The value of EpochOriginInYears : in Gregorian years.
	 */
	double value = 1582.7933;
} // interface EpochOriginInYears
