/*
 * Records the start of an execution block with three entity references, the array name and a
 * 64-bit start time. A default instance has null references, an empty arrayName and startTime 0.
 */
package alma.Control;

/**
 * IDL struct ExecBlockStartedEvent; fields in the order its helper marshals them.
 */
public final class ExecBlockStartedEvent
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.asdmIDLTypes.IDLEntityRef execId;
    public alma.asdmIDLTypes.IDLEntityRef sbId;
    public alma.asdmIDLTypes.IDLEntityRef sessionId;
    public String arrayName = "";
    /**
     * A Java long, so startTime holds a signed 64-bit value.
     */
    public long startTime;

    public ExecBlockStartedEvent()
    {
    }

    public ExecBlockStartedEvent(alma.asdmIDLTypes.IDLEntityRef execId,
            alma.asdmIDLTypes.IDLEntityRef sbId,
            alma.asdmIDLTypes.IDLEntityRef sessionId,
            String arrayName,
            long startTime)
    {
        this.execId = execId;
        this.sbId = sbId;
        this.sessionId = sessionId;
        this.arrayName = arrayName;
        this.startTime = startTime;
    }
}
