/*
 * Event record sent when a subscan starts, giving the execution reference, array name, scan and
 * subscan numbers and a start time.
 */
package alma.Control;

/**
 * IDL struct SubscanStartedEvent; fields in the order its helper marshals them.
 */
public final class SubscanStartedEvent
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.asdmIDLTypes.IDLEntityRef execId;
    /**
     * Starts non-null, while execId starts null under the no-argument constructor.
     */
    public String arrayName = "";
    public int scanNumber;
    public int subscanNumber;
    public long startTime;

    public SubscanStartedEvent()
    {
    }

    public SubscanStartedEvent(alma.asdmIDLTypes.IDLEntityRef execId,
            String arrayName,
            int scanNumber,
            int subscanNumber,
            long startTime)
    {
        // Stores the arguments unchanged, without range checks on the numbers.
        this.execId = execId;
        this.arrayName = arrayName;
        this.scanNumber = scanNumber;
        this.subscanNumber = subscanNumber;
        this.startTime = startTime;
    }
}
