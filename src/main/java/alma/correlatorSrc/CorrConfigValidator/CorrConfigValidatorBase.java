package alma.correlatorSrc.CorrConfigValidator;

import alma.BasebandNameMod.BasebandName;
import alma.Correlator.CorrelatorConfiguration;

import java.util.Map;

/**
 * Base of the correlator configuration validators: the data rates a configuration produces.
 */
public abstract class CorrConfigValidatorBase {

	/** Data rates of one baseband in MiB/s: the headers (ancillary) and each spectral window. */
	public static class BaseBandDataRate {
		/**
		 * Header data rate of the baseband, separate from the window rates.
		 */
		public double ancillary;
		/**
		 * One entry per spectral window of the baseband, in MiB/s like ancillary.
		 */
		public double[] spectralWindow;
	}

	/**
	 * @return each baseband's data rates for this configuration and number of antennas
	 */
	public abstract Map<BasebandName, BaseBandDataRate> calculateTotalDataRateForConfig(CorrelatorConfiguration config, int numberOfAntennas);
}
