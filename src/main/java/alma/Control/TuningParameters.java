/*
 * Result of a local oscillator tuning search, returned by the LOSolutionsInterface compute methods
 * and read back by its LO1Freq: receiver band, frequency fields, selection flags, per-baseband LO2
 * settings, and values used to rank solutions.
 */
package alma.Control;

/**
 * IDL struct TuningParameters; fields in the order its helper marshals them.
 */
public final class TuningParameters
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts null under the no-argument constructor.
     */
    public alma.ReceiverBandMod.ReceiverBand receiverBand;
    public double LSFrequency;
    public double FLOOGFrequency;
    public boolean tuneHigh;
    /**
     * Held as a short, matching the IDL type, so it can only carry values up to 32767.
     */
    public short coldMultiplier;
    /**
     * Two separate boolean selections, both false by default.
     */
    public boolean band0band1selectUSB;
    public boolean band2band3selectUSB;
    /**
     * One LO2Parameters entry per baseband in the solution; the array starts null and is stored by
     * reference.
     */
    public LO2Parameters[] LO2;
    /**
     * weightedError and score are doubles filled by the solver; index is a short.
     */
    public double weightedError;
    public double score;
    public short index;

    public TuningParameters()
    {
    }

    public TuningParameters(alma.ReceiverBandMod.ReceiverBand receiverBand,
            double LSFrequency,
            double FLOOGFrequency,
            boolean tuneHigh,
            short coldMultiplier,
            boolean band0band1selectUSB,
            boolean band2band3selectUSB,
            LO2Parameters[] LO2,
            double weightedError,
            double score,
            short index)
    {
        // Eleven arguments in field order, assigned without validation.
        this.receiverBand = receiverBand;
        this.LSFrequency = LSFrequency;
        this.FLOOGFrequency = FLOOGFrequency;
        this.tuneHigh = tuneHigh;
        this.coldMultiplier = coldMultiplier;
        this.band0band1selectUSB = band0band1selectUSB;
        this.band2band3selectUSB = band2band3selectUSB;
        this.LO2 = LO2;
        this.weightedError = weightedError;
        this.score = score;
        this.index = index;
    }
}
