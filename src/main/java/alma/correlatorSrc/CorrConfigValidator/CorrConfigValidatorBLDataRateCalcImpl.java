/*
 * Computes baseline correlator data rates, in MiB per second, for a correlator configuration.
 * calculateDetailedDataRate fills a DataRatesBL in two passes. The first pass counts the antennas
 * in cais into the caller's intersections array, turns those counts into intersection counts, and
 * derives per-baseband dpi rates from a mode looked up in modesTable. The second pass gets
 * per-baseband totals from calculateTotalDataRateForConfig, which calls calcDataRateForBaseBand
 * once per baseband. It adds those totals to master and splits them over cluster in proportion to
 * the intersection counts. All durations are in 100 ns ticks.
 */
package alma.correlatorSrc.CorrConfigValidator;

import alma.BasebandNameMod.BasebandName;
import alma.CorrConfigModeErr.wrappers.AcsJInvalidKeyEx;
import alma.CorrConfigModeErr.wrappers.AcsJInvalidModeEx;
import alma.CorrelationModeMod.CorrelationMode;
import alma.Correlator.BaseBandConfig;
import alma.Correlator.CorrConfigModeClass.CorrConfigModeClass;
import alma.Correlator.CorrelatorConfiguration;
import alma.Correlator.DataRatesBL;
import alma.Correlator.DataRatesPerBasebandBL;
import alma.Correlator.SpectralWindow;
import alma.Correlator.eFilterMode;
import alma.Correlator.eFraction;
import alma.SidebandProcessingModeMod.SidebandProcessingMode;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Baseline Correlator version, Test the user defined setup with respect to the datarate.
 */
public abstract class CorrConfigValidatorBLDataRateCalcImpl extends CorrConfigValidatorBase {
    private static Logger m_logger = Logger.getLogger(CorrConfigValidatorBLDataRateCalcImpl.class.getName());

    protected CorrConfigValidatorBLDataRateCalcImpl() { }

    /**
     * Calculate the detailed BL data rate.
     * After the call the datarates structure is properly initialised and can be given back to the caller of this code.
     * The supplied intersections array is filled in as well.
     */
    public void calculateDetailedDataRate(final CorrConfigModeClass modesTable,
                                          final CorrelatorConfiguration config,
                                          final int[] cais,
                                          int[] intersections,
                                          final DataRatesBL dataRates)
            throws AcsJInvalidModeEx,
            AcsJInvalidKeyEx {

        // number of 16 ms partial dumps (dump duration is in 100 ns ticks)
        final long partialDumps = config.dumpDuration / 160000L;

        // init the whole structure
        dataRates.master = 0.0f;
        // Four slots, BB_1 to BB_4 through bbn2idx, each with four dpi and four cluster entries,
        // one per intersection kind; basebands missing from the configuration stay at zero.
        dataRates.basebands = new DataRatesPerBasebandBL[4];
        for (int i = 0; i < 4; i++) {
            dataRates.basebands[i] = new DataRatesPerBasebandBL();
            dataRates.basebands[i].dpi = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
            dataRates.basebands[i].cluster = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        }

        // Sum of the four final intersection counts, used as the denominator when a baseband total
        // is split across clusters.
        int tintersections = 0;

        // count the antennas per antenna range
        for (int cai : cais) {
            // Counts are added to the array's current contents, so it should start at zero. For
            // example, cais {5, 40, 50} gives [1, 1, 1, 2]: every index of 32 or more also counts
            // into slot 3.
            if (cai < 32)
                intersections[0]++;
            else {
                if (cai < 48)
                    intersections[1]++;
                else
                    intersections[2]++;
                intersections[3]++;
            }
        }

        /*
         * Calculate number of intersection, for "cross" or "cross and auto".
         */
        if (config.baseBands[0].dataProducts == CorrelationMode.AUTO_ONLY) {
            // Only baseband 0 decides auto-only for all basebands; slots 0 and 3 then keep their
            // plain antenna counts.
            intersections[1] = intersections[2] = 0;
        } else {
            // Slots 1 and 2 must be computed before slot 0 is squared. Counts [1, 1, 1, 2] become
            // [1, 2, 2, 4], giving a total of 9.
            intersections[1] = 2 * intersections[0] * intersections[1];
            intersections[2] = 2 * intersections[0] * intersections[2];
            intersections[0] = intersections[0] * intersections[0];
            intersections[3] = intersections[3] * intersections[3];
        }
        for (int i : intersections)
            tintersections += i;

        // A baseband name outside this map would unbox null and throw NullPointerException.
        final Map<BasebandName, Integer> bbn2idx = new HashMap<BasebandName, Integer>();
        bbn2idx.put(BasebandName.BB_1, 0);
        bbn2idx.put(BasebandName.BB_2, 1);
        bbn2idx.put(BasebandName.BB_3, 2);
        bbn2idx.put(BasebandName.BB_4, 3);

        /**
         * The mode is looked up from spectral window idx 0.
         */
        final int SpwBwNChannelMode = 0;

        for (BaseBandConfig bb : config.baseBands) {
            // The mode is found at full fraction from window 0's bandwidth, channels, bits,
            // oversampling and polarisation products.
            int modeNumber = modesTable.findModeFromResolution((float) bb.spectralWindows[SpwBwNChannelMode].effectiveBandwidthMHz,
                    bb.spectralWindows[SpwBwNChannelMode].effectiveNumberOfChannels,
                    bb.spectralWindows[SpwBwNChannelMode].correlationBits,
                    bb.spectralWindows[SpwBwNChannelMode].correlationNyquistOversampling,
                    bb.spectralWindows[SpwBwNChannelMode].polnProductsSeq,
                    eFraction.FRACTION_FULL);
            int antennaIntersectionSize;

            // Elements per antenna intersection: 256 for TDM, otherwise 8192, tripled below to 768
            // or 24576 for phase-switch separation.
            if (modesTable.getMode(modeNumber).filterMode == eFilterMode.FILTER_TDM)
                antennaIntersectionSize = 256;
            else // FILTER_FDM assumed.
                antennaIntersectionSize = 64 * 128;

            /**
             * Phase switch sideband separation triples the antenna intersection size.
             */
            if (bb.sideBandSeparationMode == SidebandProcessingMode.PHASE_SWITCH_SEPARATION)
                antennaIntersectionSize *= 3;

            for (int i = 0; i < 4; i++) {
                // Intersections per partial dump, rounded up, times elements times 4 bytes per 16
                // ms. For example, 9 intersections over 10 partial dumps gives ceil(0.9) = 1, so
                // 1024 bytes / 0.016 s ≈ 0.061 MiB/s. Below 160000 ticks partialDumps is 0 and the
                // float division yields Infinity, or NaN for a zero count.
                dataRates.basebands[bbn2idx.get(bb.basebandName)].dpi[i] =
                        (float) (Math.ceil((float) intersections[i] / partialDumps)
                                * antennaIntersectionSize
                                * 4.0) // bytes per element
                                / 0.016f
                                / 1024f / 1024f;
            }
        }

        // total up the datarate i.e. Cluster and Master
        Map<BasebandName, BaseBandDataRate> basebandDataRates = calculateTotalDataRateForConfig(config, cais.length);

        // The ancillary rate and every spectral window rate go both into master and into this
        // baseband's total.
        for (Map.Entry<BasebandName, BaseBandDataRate> bbdr : basebandDataRates.entrySet()) {
            float tbbdr = 0.0f;

            dataRates.master += bbdr.getValue().ancillary;
            tbbdr += bbdr.getValue().ancillary;

            for (double spwdr : bbdr.getValue().spectralWindow) {
                dataRates.master += spwdr;
                tbbdr += spwdr;
            }

            // For example, a total of 9 with intersections [1, 2, 2, 4] gives cluster rates [1, 2,
            // 2, 4]. With no antennas, tintersections is 0 and every share is NaN.
            for (int i = 0; i < 4; i++)
                dataRates.basebands[bbn2idx.get(bbdr.getKey())].cluster[i] =
                        (tbbdr * (float) intersections[i] / (float) tintersections);
        }
    }

    /**
     * Calculate the total datarates for different integration periods defined in the configuration, return as a
     * hashtable whose key are the baseband IDs.
     */
    @Override
    public Map<BasebandName, BaseBandDataRate> calculateTotalDataRateForConfig(CorrelatorConfiguration config, int numberOfAntennas) {
        Map<BasebandName, BaseBandDataRate> result = new HashMap<BasebandName, BaseBandDataRate>();

        // One entry per baseband; a repeated baseband name overwrites the earlier entry.
        for (BaseBandConfig bb : config.baseBands) {
            BaseBandDataRate bbDataRates = calcDataRateForBaseBand(config.APCDataSets.length, config.integrationDuration, config.channelAverageDuration, bb, numberOfAntennas);
            result.put(bb.basebandName, bbDataRates);
        }

        return result;
    }

    /**
     * Calculate BaseBand datarate for single baseband, where header is per baseband!
     */
    public CorrConfigValidatorBase.BaseBandDataRate calcDataRateForBaseBand(int apcLength, long integrationDuration, long channelAverageDuration, BaseBandConfig bb,
                                                                            int numberOfAntennas) {

        // [raw format]
        long autoDataBytes = 4;
        long crossDataBytes = 4;
        // Cross products take 4 bytes only when window 0's effective bandwidth is exactly 2000
        // MHz, and 2 bytes otherwise.
        if (bb.spectralWindows[0].effectiveBandwidthMHz != (2000))
            crossDataBytes = 2;
        // [end raw format]

        // [mode parameters]
        final long HeaderSize = 1300;                 // total header for this basebandpair
        final long Nantenna = numberOfAntennas;
        // A value of 1 only for CROSS_AND_AUTO; otherwise the cross terms below drop to zero.
        final long cross = (bb.dataProducts.value() == CorrelationMode.CROSS_AND_AUTO.value()) ? 1 : 0;

        long NpolBBMax = 0;
        for (SpectralWindow sw : bb.spectralWindows) {
            if (sw.useThisSpectralWindow)
                NpolBBMax = Math.max(NpolBBMax, sw.polnProductsSeq.length);
        }

        // [calculation]
        BaseBandDataRate result = new BaseBandDataRate();
        // One rate per spectral window; windows not in use stay in the array with a rate of 0
        // through the useThisSpectralWindow factor.
        result.spectralWindow = new double[bb.spectralWindows.length];

        double timeInterval2sec = 100e-9;

        double bbSizeFull = HeaderSize;
        double bbSizeChannel = HeaderSize;
        long Mi = 1024 * 1024;
        // A 1300-byte header once per integration and once per channel average. For example,
        // 10,000,000 and 1,000,000 ticks give 1300 + 13000 = 14300 B/s ≈ 0.0136 MiB/s.
        result.ancillary = (bbSizeFull / (integrationDuration * timeInterval2sec)
                + bbSizeChannel / (channelAverageDuration * timeInterval2sec)) / Mi;

        for (int i = 0; i < result.spectralWindow.length; i++) {
            SpectralWindow sw = bb.spectralWindows[i];
            long useThisSpectralWindow = sw.useThisSpectralWindow ? 1 : 0;
            long NchannelAverageRegions = sw.channelAverageRegions.length;
            long Npol = sw.polnProductsSeq.length;
            assert sw.spectralAveragingFactor != 0;
            // Integer division drops any remainder channels; a factor of 0 throws
            // ArithmeticException when assertions are off.
            long Nch = sw.effectiveNumberOfChannels / sw.spectralAveragingFactor;

            // Per channel and antenna: auto bytes plus cross bytes for half of the two-way links
            // to the other antennas, per APC data set. For example, 128 channels, 4 antennas, 2
            // cross bytes, 2 APC data sets and 2 polarisations give 128 × 4 × (4 + 12) × 2 = 16384
            // bytes.
            double SizeFull = useThisSpectralWindow * Nch * Nantenna *
                    (autoDataBytes + cross * crossDataBytes * (2) * apcLength * (Nantenna - 1) / 2.) * Npol;
            // The same product per channel-average region, but without the APC factor.
            double SizeChannel = useThisSpectralWindow * NchannelAverageRegions * Nantenna *
                    (autoDataBytes + cross * crossDataBytes * (2) * (Nantenna - 1) / 2.) * Npol;

            // Bytes per integration and per channel-average period, converted to bytes per second
            // and then to MiB/s.
            result.spectralWindow[i] = (SizeFull / (integrationDuration * timeInterval2sec) +
                    SizeChannel / (channelAverageDuration * timeInterval2sec)) / Mi;
        }

        return result;
    }
}
