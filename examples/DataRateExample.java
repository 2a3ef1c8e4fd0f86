/*
 * Builds a correlator configuration with two basebands, each holding one spectral window with XX
 * and YY products and cross and auto correlation. It then asks
 * CorrConfigValidatorBLDataRateCalcImpl for the detailed data rate for 40 antennas. Afterwards
 * main prints the intersections array and the DataRatesBL it passed into that call: the master
 * rate, then the dpi and cluster arrays of each baseband.
 */
import alma.AtmPhaseCorrectionMod.AtmPhaseCorrection;
import alma.BasebandNameMod.BasebandName;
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
import alma.correlatorSrc.CorrConfigValidator.CorrConfigValidatorBLDataRateCalcImpl;
import java.util.Arrays;

/** Data rates of two basebands (one TDM, one FDM window) for 40 antennas. */
public class DataRateExample {
    public static void main(String[] args) throws Exception {
        StokesParameter[] dual = {StokesParameter.XX, StokesParameter.YY};
        BaseBandConfig tdm = new BaseBandConfig(BasebandName.BB_1, CorrelationMode.CROSS_AND_AUTO, SidebandProcessingMode.NONE,
                new SpectralWindow[] {new SpectralWindow(2000, 128, CorrelationBit.BITS_2x2, false, dual, true, new ChannelAverageRegion[1], 1)});
        BaseBandConfig fdm = new BaseBandConfig(BasebandName.BB_2, CorrelationMode.CROSS_AND_AUTO, SidebandProcessingMode.NONE,
                new SpectralWindow[] {new SpectralWindow(468.75, 3840, CorrelationBit.BITS_2x2, false, dual, true, new ChannelAverageRegion[1], 2)});
        CorrelatorConfiguration config = new CorrelatorConfiguration(60480000L, 10080000L, 480000L,
                new AtmPhaseCorrection[] {AtmPhaseCorrection.AP_UNCORRECTED}, new BaseBandConfig[] {tdm, fdm});
        // The array length sets the antenna count, and the ids are simply 0 to 39.
        int[] antennas = new int[40];
        for (int i = 0; i < antennas.length; i++) antennas[i] = i;
        // A four-element array is handed to the calculator and printed after the call.
        int[] intersections = new int[4];
        DataRatesBL rates = new DataRatesBL();
        // The empty braces create an anonymous subclass, so the class can be instantiated here
        // even if it is abstract.
        new CorrConfigValidatorBLDataRateCalcImpl() {}.calculateDetailedDataRate(new CorrConfigModeClass(), config, antennas, intersections, rates);
        System.out.printf("intersections %s, master %.3f MiB/s%n", Arrays.toString(intersections), rates.master);
        // The label is the index plus one, so entry 0 prints as BB_1.
        for (int i = 0; i < rates.basebands.length; i++)
            System.out.printf("BB_%d dpi %s cluster %s%n", i + 1, Arrays.toString(rates.basebands[i].dpi), Arrays.toString(rates.basebands[i].cluster));
    }
}
