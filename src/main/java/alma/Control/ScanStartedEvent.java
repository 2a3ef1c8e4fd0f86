/*
 * Event record sent when a scan starts, giving the execution reference, array name, scan number,
 * the scan's intents and a start time.
 */
package alma.Control;

/**
 * IDL struct ScanStartedEvent; fields in the order its helper marshals them.
 */
public final class ScanStartedEvent
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public alma.asdmIDLTypes.IDLEntityRef execId;
    public String arrayName = "";
    public int scanNumber;
    /**
     * One ScanIntentData entry per intent, so a single scan can declare several; the array starts
     * null.
     */
    public ScanIntentData[] scanType;
    public long startTime;

    public ScanStartedEvent()
    {
    }

    public ScanStartedEvent(alma.asdmIDLTypes.IDLEntityRef execId,
            String arrayName,
            int scanNumber,
            ScanIntentData[] scanType,
            long startTime)
    {
        // References are stored as given; the scanType array is kept, not copied.
        this.execId = execId;
        this.arrayName = arrayName;
        this.scanNumber = scanNumber;
        this.scanType = scanType;
        this.startTime = startTime;
    }
}
