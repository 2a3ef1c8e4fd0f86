package alma.Control;

/**
 * IDL struct VLBISchedule; fields in the order its helper marshals them.
 */
public final class VLBISchedule
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.BasebandNameMod.BasebandName baseband;
    /**
     * Non-null only after the no-argument constructor.
     */
    public String scheduleXML = "";

    public VLBISchedule()
    {
    }

    /**
     * Stores both arguments as given, with no checks.
     */
    public VLBISchedule(alma.BasebandNameMod.BasebandName baseband, String scheduleXML)
    {
        this.baseband = baseband;
        this.scheduleXML = scheduleXML;
    }
}
