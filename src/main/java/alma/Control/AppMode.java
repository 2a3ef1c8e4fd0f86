/*
 * Groups a baseband and a phasing-mode string with three nested settings structs for telcal,
 * correlator and VOM. The full constructor stores the given objects by reference, and the
 * no-argument one leaves them and baseband null with phasingMode empty.
 */
package alma.Control;

/**
 * IDL struct AppMode; fields in the order its helper marshals them.
 */
public final class AppMode
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.BasebandNameMod.BasebandName baseband;
    public String phasingMode = "";
    public AppTelcalMode telcalMode;
    public AppCorrMode corrMode;
    public AppVomMode vomMode;

    public AppMode()
    {
    }

    public AppMode(alma.BasebandNameMod.BasebandName baseband,
            String phasingMode,
            AppTelcalMode telcalMode,
            AppCorrMode corrMode,
            AppVomMode vomMode)
    {
        this.baseband = baseband;
        this.phasingMode = phasingMode;
        this.telcalMode = telcalMode;
        this.corrMode = corrMode;
        this.vomMode = vomMode;
    }
}
