/*
 * Carries one baseband's correlator settings: an enable flag, a 64-bit interval and five boolean
 * switches. The no-argument constructor leaves baseband null and every other field false or 0, and
 * the full constructor only copies its arguments, with no checks.
 */
package alma.Control;

/**
 * IDL struct AppCorrMode; fields in the order its helper marshals them.
 */
public final class AppCorrMode
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.BasebandNameMod.BasebandName baseband;
    public boolean isEnabled;
    /**
     * A Java long, so interval holds a signed 64-bit value.
     */
    public long interval;
    public boolean useWVR;
    public boolean absoluteWVR;
    public boolean keepPhases;
    public boolean useRDC;
    public boolean useBBD;

    public AppCorrMode()
    {
    }

    public AppCorrMode(alma.BasebandNameMod.BasebandName baseband,
            boolean isEnabled,
            long interval,
            boolean useWVR,
            boolean absoluteWVR,
            boolean keepPhases,
            boolean useRDC,
            boolean useBBD)
    {
        this.baseband = baseband;
        this.isEnabled = isEnabled;
        this.interval = interval;
        this.useWVR = useWVR;
        this.absoluteWVR = absoluteWVR;
        this.keepPhases = keepPhases;
        this.useRDC = useRDC;
        this.useBBD = useBBD;
    }
}
