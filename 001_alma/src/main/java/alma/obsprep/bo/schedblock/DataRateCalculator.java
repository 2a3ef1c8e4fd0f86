package alma.obsprep.bo.schedblock;

import alma.obsprep.bo.enumerations.ArrayRequested;
import alma.valuetypes.DataRate;
import alma.valuetypes.Time;

/**
 * Computes the instantaneous data rate a correlator configuration produces with an array: per
 * integration, the cross-correlations of all baselines and the auto-correlations of all antennas
 * for each channel and polarisation product of every spectral window in use, plus per channel
 * average duration one channel-averaged cross-correlation per window.
 */
public class DataRateCalculator {

	/** Bytes of a cross-correlation (complex, two 4-byte floats) and of an auto-correlation. */
	private static final int CROSS_BYTES = 8;
	private static final int AUTO_BYTES = 4;

	/**
	 * The number of antennas an array is planned with.
	 */
	public static int getNumberOfAntennas(ArrayRequested array) {
		switch (array) {
		case TWELVE_M:
			return 50;
		case SEVEN_M:
			return 12;
		default:
			return 4;
		}
	}

	/**
	 * Computes the data rate of the configuration with the array and keeps it in the
	 * configuration, where its spectral spec reads it.
	 */
	public void updateDataRateForConfig(AbstractCorrelatorConfiguration config, ArrayRequested array) {
		config.setInstantaneousDataRate(DataRate.createDataRate(getDataRateMBs(config, array), DataRate.UNIT_MB_S));
	}

	/**
	 * The data rate in MB/s. Unset or zero durations count as one second.
	 */
	public double getDataRateMBs(AbstractCorrelatorConfiguration config, ArrayRequested array) {
		int nAnt = getNumberOfAntennas(array);
		double nBaselines = nAnt * (nAnt - 1) / 2.0;
		double perIntegration = 0.0;
		double perChannelAverage = 0.0;
		for (AbstractBaseBandConfig bbc : config.getBaseBandConfig()) {
			for (AbstractSpectralWindow w : bbc.getAbstractSpectralWindow()) {
				if (!w.getUseThisSpectralWindow()) {
					continue;
				}
				int nPol = (w.getPolnProducts() == null) ? 1 : w.getPolnProducts().split(",").length;
				double nChan = (double) w.getEffectiveNumberOfChannels() / Math.max(1, w.getSpectralAveragingFactor());
				perIntegration += nChan * nPol * (nBaselines * CROSS_BYTES + nAnt * AUTO_BYTES);
				perChannelAverage += nPol * nBaselines * CROSS_BYTES;
			}
		}
		return (perIntegration / seconds(config.gettrueIntegrationDuration())
				+ perChannelAverage / seconds(config.gettrueChannelAverageDuration())) / 1e6;
	}

	private static double seconds(Time t) {
		double s = (t == null) ? 0.0 : t.getContentInUnits(Time.UNIT_S);
		return (s > 0.0) ? s : 1.0;
	}
}
