/*
 * Holds a baseband, two arrays of antenna names and a reference antenna name as public fields. The
 * no-argument constructor leaves baseband and both arrays null, and only refAntenna starts as an
 * empty string.
 */
package alma.Control;

/**
 * IDL struct AppArrayParams; fields in the order its helper marshals them.
 */
public final class AppArrayParams
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.BasebandNameMod.BasebandName baseband;
    public String[] phasedArray;
    public String[] efficiencyArray;
    public String refAntenna = "";

    public AppArrayParams()
    {
    }

    public AppArrayParams(alma.BasebandNameMod.BasebandName baseband,
            String[] phasedArray,
            String[] efficiencyArray,
            String refAntenna)
    {
        this.baseband = baseband;
        // Arrays are stored by reference, so later changes the caller makes to them show through.
        this.phasedArray = phasedArray;
        this.efficiencyArray = efficiencyArray;
        this.refAntenna = refAntenna;
    }
}
