package alma.acstime;

/**
 * Origin of the epoch.
 */
public interface EpochOriginInMJD
{


	/**
	 * The value of EpochOriginInMJD : in Modified Julian Date.
	 */
	double value = -100840;
} // interface EpochOriginInMJD
