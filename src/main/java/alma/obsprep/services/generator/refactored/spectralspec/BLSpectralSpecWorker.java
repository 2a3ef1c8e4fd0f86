package alma.obsprep.services.generator.refactored.spectralspec;

import alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.BLCorrelatorConfiguration;
import alma.valuetypes.Time;

/**
 * Correlator timings of the spectral specs; the dump duration only exists on the 12-m (baseline)
 * correlator, the ACA correlator uses the same channel average and integration.
 */
public class BLSpectralSpecWorker {

	/** BL correlator dump granularity in TDM, seconds. */
	public static final double TDM_DUMP_SEC = 0.192;
	/**
	 * BL correlator dump granularity in FDM, in seconds.
	 */
	public static final double FDM_DUMP_SEC = 0.512;
	/** Channel average and integration are whole numbers of dumps. */
	public static final int DUMPS_PER_CHANNEL_AVERAGE = 6;
	/**
	 * For example, in TDM 1.152 s × 5 gives 5.76 s.
	 */
	public static final int CHANNEL_AVERAGES_PER_INTEGRATION = 5;

	/**
	 * Only static helpers, so the class is never instantiated.
	 */
	private BLSpectralSpecWorker() {
	}

	/**
	 * True only for the baseline correlator. A null argument gives false.
	 */
	public static boolean isBL(AbstractCorrelatorConfiguration configuration) {
		return configuration instanceof BLCorrelatorConfiguration;
	}

	/**
	 * Sets dump, channel average and integration durations: for TDM 0.192 s, 1.152 s and 5.76 s,
	 * for FDM 0.512 s, 3.072 s and 15.36 s.
	 */
	public static void setDefaultTimings(AbstractCorrelatorConfiguration configuration, boolean tdm) {
		double dump = tdm ? TDM_DUMP_SEC : FDM_DUMP_SEC;
		double channelAverage = dump * DUMPS_PER_CHANNEL_AVERAGE;
		// Other correlator types keep their dump duration, but channel average and integration are
		// set for every type.
		if (configuration instanceof BLCorrelatorConfiguration) {
			((BLCorrelatorConfiguration) configuration).setDumpDuration(Time.createTimeSec(dump));
		}
		configuration.setChannelAverageDuration(Time.createTimeSec(channelAverage));
		configuration.setIntegrationDuration(Time.createTimeSec(channelAverage * CHANNEL_AVERAGES_PER_INTEGRATION));
	}
}
