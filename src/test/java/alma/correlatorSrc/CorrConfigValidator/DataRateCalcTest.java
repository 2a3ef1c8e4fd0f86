/*
 * Tests the correlator's detailed data-rate calculation on one baseband, BB_2, which holds a
 * single XX/YY spectral window with cross and auto correlation. config builds that configuration
 * for a given bandwidth and channel count. calculateDetailedDataRate fills the intersections array
 * and a DataRatesBL, and its master rate is compared with the per-baseband total from
 * calculateTotalDataRateForConfig. A channel count that fits no correlator mode must be rejected.
 */
package alma.correlatorSrc.CorrConfigValidator;

import static org.junit.Assert.*;

import alma.AtmPhaseCorrectionMod.AtmPhaseCorrection;
import alma.BasebandNameMod.BasebandName;
import alma.CorrConfigModeErr.wrappers.AcsJInvalidModeEx;
import alma.CorrelationBitMod.CorrelationBit;
import alma.CorrelationModeMod.CorrelationMode;
import alma.Correlator.BaseBandConfig;
import alma.Correlator.ChannelAverageRegion;
import alma.Correlator.CorrConfigModeClass.CorrConfigModeClass;
import alma.Correlator.CorrelatorConfiguration;
import alma.Correlator.DataRatesBL;
import alma.Correlator.SpectralWindow;
import alma.SidebandProcessingModeMod.SidebandProcessingMode;
import alma.StokesParameterMod.StokesParameter;
import org.junit.Test;

public class DataRateCalcTest {

	/**
	 * An empty anonymous subclass is instantiated. JUnit 4 makes a new test object for each test
	 * method, so each test gets its own calculator.
	 */
	private final CorrConfigValidatorBLDataRateCalcImpl calc = new CorrConfigValidatorBLDataRateCalcImpl() {};

	/**
	 * The times are in 100 ns units: 100800000 × 100 ns = 10.08 s and 480000 × 100 ns = 0.048 s.
	 */
	private static CorrelatorConfiguration config(double bandwidthMHz, int channels) {
		SpectralWindow spw = new SpectralWindow(bandwidthMHz, channels, CorrelationBit.BITS_2x2, false,
				new StokesParameter[] {StokesParameter.XX, StokesParameter.YY}, true, new ChannelAverageRegion[1], 1);
		BaseBandConfig bb = new BaseBandConfig(BasebandName.BB_2, CorrelationMode.CROSS_AND_AUTO,
				SidebandProcessingMode.NONE, new SpectralWindow[] {spw});
		// 10.08 s integrations, 1.008 s channel averages, 0.048 s dumps (3 partial dumps)
		return new CorrelatorConfiguration(100800000L, 10080000L, 480000L,
				new AtmPhaseCorrection[] {AtmPhaseCorrection.AP_UNCORRECTED}, new BaseBandConfig[] {bb});
	}

	@Test
	public void detailedRatesCountIntersectionsAndSumToTheMaster() throws Exception {
		int[] cais = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 33, 34, 35, 36, 37, 38};
		int[] intersections = new int[4];
		DataRatesBL rates = new DataRatesBL();
		// The call fills the passed intersections array and rates object in place rather than
		// returning them.
		calc.calculateDetailedDataRate(new CorrConfigModeClass(), config(2000, 128), cais, intersections, rates);
		assertArrayEquals(new int[] {100, 120, 0, 36}, intersections);
		// For 16 antennas, the BB_2 total of ancillary data plus the only window's rate must equal
		// the master rate of the detailed call.
		CorrConfigValidatorBase.BaseBandDataRate bb = calc.calculateTotalDataRateForConfig(config(2000, 128), 16).get(BasebandName.BB_2);
		assertEquals(bb.ancillary + bb.spectralWindow[0], rates.master, 1e-4);
		// basebands[1] is filled for BB_2, the only baseband configured. Cluster 1 takes master ×
		// 120/256, the 120 of intersections slot 1 over 256. In the TDM check below, 34·256·4 =
		// 34816 bytes every 0.016 s is 2,176,000 B/s, which is about 2.075 in 1048576-byte units.
		assertEquals(rates.master * 120 / 256, rates.basebands[1].cluster[1], 1e-4);
		// TDM: ceil(100 / 3) = 34 intersections of 256 elements of 4 bytes every 16 ms
		assertEquals(34 * 256 * 4 / 0.016 / 1048576, rates.basebands[1].dpi[0], 1e-4);
	}

	/**
	 * 128 channels passes above, but the same window with 100 channels matches no mode and must
	 * throw AcsJInvalidModeEx.
	 */
	@Test(expected = AcsJInvalidModeEx.class)
	public void spectralWindowOfNoModeIsRejected() throws Exception {
		calc.calculateDetailedDataRate(new CorrConfigModeClass(), config(2000, 100), new int[] {1, 2}, new int[4], new DataRatesBL());
	}
}
