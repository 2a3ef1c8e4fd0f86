/*
 * Holds one baseband's second-LO settings. LOSolutions sets DYTOFrequency to the IF plus 3 GHz and
 * FTSFrequency to 31.25 MHz, and sets isUsed by whether the DYTO value lies within 7 to 16 GHz.
 */
package alma.Control;

/**
 * IDL struct LO2Parameters; fields in the order its helper marshals them.
 */
public final class LO2Parameters
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public double DYTOFrequency;
    public double FTSFrequency;
    public boolean tuneHigh;
    public SkyFreqSideband skyFreqSideband;
    /**
     * LOSolutions sets this when the DYTO frequency is below 12 GHz.
     */
    public boolean use12GHzFilter;
    public boolean isUsed;

    public LO2Parameters()
    {
    }

    public LO2Parameters(double DYTOFrequency,
            double FTSFrequency,
            boolean tuneHigh,
            SkyFreqSideband skyFreqSideband,
            boolean use12GHzFilter,
            boolean isUsed)
    {
        this.DYTOFrequency = DYTOFrequency;
        this.FTSFrequency = FTSFrequency;
        this.tuneHigh = tuneHigh;
        this.skyFreqSideband = skyFreqSideband;
        this.use12GHzFilter = use12GHzFilter;
        this.isUsed = isUsed;
    }
}
