/*
 * Records the end of an execution block: three entity references, the array and data-capturer
 * names, an int type and code, an error-trace array and a 64-bit end time. The default constructor
 * leaves the references and errorTrace null and both ints 0, with only the two strings preset to
 * empty.
 */
package alma.Control;

/**
 * IDL struct ExecBlockEndedEvent; fields in the order its helper marshals them.
 */
public final class ExecBlockEndedEvent
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.asdmIDLTypes.IDLEntityRef execId;
    public alma.asdmIDLTypes.IDLEntityRef sbId;
    public alma.asdmIDLTypes.IDLEntityRef sessionId;
    public String arrayName = "";
    public String dataCapturerId = "";
    public int type;
    public int code;
    /**
     * Stored by reference, so the caller's array is shared with the event.
     */
    public alma.ACSErr.ErrorTrace[] errorTrace;
    public long endTime;

    public ExecBlockEndedEvent()
    {
    }

    public ExecBlockEndedEvent(alma.asdmIDLTypes.IDLEntityRef execId,
            alma.asdmIDLTypes.IDLEntityRef sbId,
            alma.asdmIDLTypes.IDLEntityRef sessionId,
            String arrayName,
            String dataCapturerId,
            int type,
            int code,
            alma.ACSErr.ErrorTrace[] errorTrace,
            long endTime)
    {
        this.execId = execId;
        this.sbId = sbId;
        this.sessionId = sessionId;
        this.arrayName = arrayName;
        this.dataCapturerId = dataCapturerId;
        this.type = type;
        this.code = code;
        this.errorTrace = errorTrace;
        this.endTime = endTime;
    }
}
