package alma.obsprep.bo.schedblock;

import alma.AtmPhaseCorrectionMod.AtmPhaseCorrection;
import alma.BasebandNameMod.BasebandName;
import alma.CorrelationBitMod.CorrelationBit;
import alma.CorrelationModeMod.CorrelationMode;
import alma.Correlator.BaseBandConfig;
import alma.Correlator.ChannelAverageRegion;
import alma.Correlator.CorrelatorConfiguration;
import alma.Correlator.SpectralWindow;
import alma.SidebandProcessingModeMod.SidebandProcessingMode;
import alma.StokesParameterMod.StokesParameter;
import alma.common.sensitivitycalculatorcore.capabilities.BasicAlmaArrayCapabilities;
import alma.common.sensitivitycalculatorcore.enumerations.BasicArray;
import alma.correlatorSrc.CorrConfigValidator.CorrConfigValidatorBLDataRateCalcImpl;
import alma.obsprep.bo.enumerations.ArrayRequested;
import alma.valuetypes.DataRate;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The instantaneous data rate a correlator configuration produces with an array, as the
 * correlator's data-rate calculator ({@link CorrConfigValidatorBLDataRateCalcImpl}) computes it:
 * the configuration is turned into the correlator's {@link CorrelatorConfiguration} (its basebands
 * with spectral windows, cross and auto correlations, one channel average region per window) and
 * the rates of all basebands, headers included, are summed for the antennas of the array.
 */
public class DataRateCalculator extends CorrConfigValidatorBLDataRateCalcImpl {

	/** The polarisation products in the order of their StokesParameter values. */
	private static final List<String> POLN_PRODUCTS = Arrays.asList("XX", "XY", "YX", "YY");

	/** Durations of the correlator are counted in ticks of 100 ns. */
	private static final double TICKS_PER_SECOND = 1e7;

	/**
	 * This equals 1.048576, so the summed rate in MiB/s becomes MB/s. For example, 10 becomes
	 * 10.48576.
	 */
	private static final double MIB_IN_MB = 1024 * 1024 / 1e6;

	/**
	 * The number of antennas of an array.
	 */
	public static int getNumberOfAntennas(ArrayRequested array) {
		// Any value other than SEVEN_M or TP_ARRAY, including null, counts as the 12 m array.
		BasicArray a = (array == ArrayRequested.SEVEN_M) ? BasicArray.ARRAY_7M
				: (array == ArrayRequested.TP_ARRAY) ? BasicArray.ARRAY_TP : BasicArray.ARRAY_12M;
		return BasicAlmaArrayCapabilities.getInstance().getNumAntennas(a);
	}

	/**
	 * Computes the data rate of the configuration with the array and keeps it in the
	 * configuration, where its spectral spec reads it.
	 */
	public void updateDataRateForConfig(AbstractCorrelatorConfiguration config, ArrayRequested array) {
		double mibs = 0.0;
		// The rate is the sum, over all basebands, of the ancillary rate and the rate of every
		// spectral window.
		for (BaseBandDataRate bb : calculateTotalDataRateForConfig(toCorrelatorConfiguration(config),
				getNumberOfAntennas(array)).values()) {
			mibs += bb.ancillary;
			for (double spw : bb.spectralWindow) mibs += spw;
		}
		config.setInstantaneousDataRate(DataRate.createDataRate(mibs * MIB_IN_MB, DataRate.UNIT_MB_S));
	}

	/**
	 * The correlator's form of the configuration; basebands without spectral windows are left
	 * out, and unset or zero durations count as one second.
	 */
	static CorrelatorConfiguration toCorrelatorConfiguration(AbstractCorrelatorConfiguration config) {
		List<BaseBandConfig> basebands = new ArrayList<BaseBandConfig>();
		for (AbstractBaseBandConfig bbc : config.getBaseBandConfig()) {
			AbstractSpectralWindow[] windows = bbc.getAbstractSpectralWindow();
			// Empty basebands are skipped.
			if (windows.length == 0) continue;
			SpectralWindow[] spws = new SpectralWindow[windows.length];
			for (int i = 0; i < windows.length; i++) {
				AbstractSpectralWindow w = windows[i];
				spws[i] = new SpectralWindow(w.getEffectiveBandwidth().getContentInUnits(Frequency.UNIT_MHZ),
						w.getEffectiveNumberOfChannels(), CorrelationBit.BITS_2x2, false, polnProducts(w.getPolnProducts()),
						w.getUseThisSpectralWindow(), new ChannelAverageRegion[] { new ChannelAverageRegion(0, 1) },
						Math.max(1, w.getSpectralAveragingFactor()));
			}
			// Names are numbered by position among the kept basebands. If the second baseband is
			// empty, the third one becomes baseband 2.
			basebands.add(new BaseBandConfig(BasebandName.from_int(basebands.size() + 1), CorrelationMode.CROSS_AND_AUTO,
					SidebandProcessingMode.NONE, spws));
		}
		long channelAverage = ticks(config.gettrueChannelAverageDuration());
		// Only baseline configurations have their own dump duration. Other configurations dump at
		// the channel average duration.
		long dump = (config instanceof BLCorrelatorConfiguration)
				? ticks(((BLCorrelatorConfiguration) config).gettrueDumpDuration()) : channelAverage;
		return new CorrelatorConfiguration(ticks(config.gettrueIntegrationDuration()), channelAverage, dump,
				new AtmPhaseCorrection[] { AtmPhaseCorrection.AP_UNCORRECTED }, basebands.toArray(new BaseBandConfig[0]));
	}

	private static StokesParameter[] polnProducts(String products) {
		// A null value means XX only. Otherwise the names are comma separated and trimmed, as in
		// "XX, YY".
		String[] names = (products == null) ? new String[] { "XX" } : products.split(",");
		StokesParameter[] ret = new StokesParameter[names.length];
		// The index in POLN_PRODUCTS is passed to from_int, so the order of that list must match
		// the StokesParameter values.
		for (int i = 0; i < names.length; i++) ret[i] = StokesParameter.from_int(POLN_PRODUCTS.indexOf(names[i].trim()));
		return ret;
	}

	private static long ticks(Time t) {
		double s = (t == null) ? 0.0 : t.getContentInUnits(Time.UNIT_S);
		// A null, zero or negative duration becomes 1 s, which is 10,000,000 ticks. A duration of
		// 0.144 s is 1,440,000 ticks.
		return Math.round(((s > 0.0) ? s : 1.0) * TICKS_PER_SECOND);
	}
}
