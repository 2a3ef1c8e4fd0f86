/*
 * Reports the status of one VLBI scan on one baseband, with a scan name and separate status
 * strings for the X and Y polarizations.
 */
package alma.Control;

/**
 * IDL struct VLBIScanStatus; fields in the order its helper marshals them.
 */
public final class VLBIScanStatus
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.BasebandNameMod.BasebandName baseband;
    /**
     * The three strings start non-null under the no-argument constructor, while baseband starts
     * null.
     */
    public String scanName = "";
    public String statusPolX = "";
    public String statusPolY = "";

    public VLBIScanStatus()
    {
    }

    public VLBIScanStatus(alma.BasebandNameMod.BasebandName baseband,
            String scanName,
            String statusPolX,
            String statusPolY)
    {
        // Arguments are stored unchanged.
        this.baseband = baseband;
        this.scanName = scanName;
        this.statusPolX = statusPolX;
        this.statusPolY = statusPolY;
    }
}
