/*
 * Plain data holder for one baseband of a sideband-separating tuning request, pairing a sky
 * frequency and IF frequency with a weight and a sideband preference.
 */
package alma.Control;

/**
 * IDL struct SSBbasebandSpec; fields in the order its helper marshals them.
 */
public final class SSBbasebandSpec
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public double skyFreqHz;
    public double weight;
    public double ifFreqHz;
    /**
     * Starts null under the no-argument constructor, so callers must set it before the spec is
     * marshalled or used.
     */
    public SidebandPreference sidebandPref;

    public SSBbasebandSpec()
    {
    }

    public SSBbasebandSpec(double skyFreqHz,
            double weight,
            double ifFreqHz,
            SidebandPreference sidebandPref)
    {
        this.skyFreqHz = skyFreqHz;
        this.weight = weight;
        this.ifFreqHz = ifFreqHz;
        this.sidebandPref = sidebandPref;
    }
}
