/*
 * Event record sent when a subscan ends, identifying execution, array, scan and subscan numbers,
 * with integer type and code values, an ErrorTrace array and an end time.
 */
package alma.Control;

/**
 * IDL struct SubscanEndedEvent; fields in the order its helper marshals them.
 */
public final class SubscanEndedEvent
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.asdmIDLTypes.IDLEntityRef execId;
    /**
     * Starts as a non-null string; execId and errorTrace start null.
     */
    public String arrayName = "";
    public int scanNumber;
    public int subscanNumber;
    public int type;
    public int code;
    public alma.ACSErr.ErrorTrace[] errorTrace;
    public long endTime;

    public SubscanEndedEvent()
    {
    }

    public SubscanEndedEvent(alma.asdmIDLTypes.IDLEntityRef execId,
            String arrayName,
            int scanNumber,
            int subscanNumber,
            int type,
            int code,
            alma.ACSErr.ErrorTrace[] errorTrace,
            long endTime)
    {
        // Each argument is stored directly; the errorTrace array is kept by reference.
        this.execId = execId;
        this.arrayName = arrayName;
        this.scanNumber = scanNumber;
        // Both scanNumber and subscanNumber are stored, so a subscan is located by the pair.
        this.subscanNumber = subscanNumber;
        this.type = type;
        this.code = code;
        this.errorTrace = errorTrace;
        this.endTime = endTime;
    }
}
