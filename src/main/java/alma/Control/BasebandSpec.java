package alma.Control;

/**
 * IDL struct BasebandSpec; fields in the order its helper marshals them.
 */
public final class BasebandSpec
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * LOSolutions reads this value in Hz.
     */
    public double skyFreqHz;
    /**
     * LOSolutions skips a baseband whose weight is zero or less when it chooses LO1.
     */
    public double weight;
    public double ifFreqHz;

    public BasebandSpec()
    {
    }

    public BasebandSpec(double skyFreqHz, double weight, double ifFreqHz)
    {
        this.skyFreqHz = skyFreqHz;
        this.weight = weight;
        this.ifFreqHz = ifFreqHz;
    }
}
