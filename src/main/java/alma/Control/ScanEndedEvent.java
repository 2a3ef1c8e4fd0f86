/*
 * Event record sent when a scan ends: it names the execution, array and scan number, carries
 * integer type and code values with an ErrorTrace array, and stamps an end time.
 */
package alma.Control;

/**
 * IDL struct ScanEndedEvent; fields in the order its helper marshals them.
 */
public final class ScanEndedEvent
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.asdmIDLTypes.IDLEntityRef execId;
    /**
     * Starts as a non-null string, while execId and errorTrace start null under the no-argument
     * constructor.
     */
    public String arrayName = "";
    public int scanNumber;
    public int type;
    public int code;
    public alma.ACSErr.ErrorTrace[] errorTrace;
    public long endTime;

    public ScanEndedEvent()
    {
    }

    public ScanEndedEvent(alma.asdmIDLTypes.IDLEntityRef execId,
            String arrayName,
            int scanNumber,
            int type,
            int code,
            alma.ACSErr.ErrorTrace[] errorTrace,
            long endTime)
    {
        // Arguments are stored as given, including the errorTrace array reference, with no
        // validation.
        this.execId = execId;
        this.arrayName = arrayName;
        this.scanNumber = scanNumber;
        this.type = type;
        this.code = code;
        this.errorTrace = errorTrace;
        this.endTime = endTime;
    }
}
