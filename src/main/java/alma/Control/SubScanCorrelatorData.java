/*
 * Records the results of one subscan's correlator output: three UID strings, integration counts,
 * row flags, binary data sizes and several WVR values. Every field is public and the full
 * constructor assigns them in declaration order, which is the order its helper marshals them.
 */
package alma.Control;

/**
 * IDL struct SubScanCorrelatorData; fields in the order its helper marshals them.
 */
public final class SubScanCorrelatorData
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * The three UID strings start non-null under the no-argument constructor, so they can be
     * marshalled before being set.
     */
    public String channelAverageUID = "";
    public String fullResolutionUID = "";
    public String wvrUID = "";
    /**
     * Counts are int, starting at zero; nothing here checks they are non-negative.
     */
    public int totalIntegrations;
    public int numberSubIntegrationsPerIntegration;
    /**
     * Two independent booleans, one for integration rows and one for sub-integration rows; both
     * default to false.
     */
    public boolean flagRowIntegrations;
    public boolean flagRowSubIntegrations;
    /**
     * Sizes are held as long, so values beyond the int range fit.
     */
    public long binaryDataSizeOfFullResolution;
    public long binaryDataSizeOfChannelAverage;
    public boolean flagRowWVRData;
    public long binaryDataSizeOfWVRData;
    public int wvrNumTimes;
    /**
     * wvrTime and wvrInterval are plain longs; their units are not fixed by this class.
     */
    public long wvrTime;
    public long wvrInterval;

    public SubScanCorrelatorData()
    {
    }

    /**
     * Fourteen parameters in field order; swapping two of the same type, such as the two boolean
     * row flags or the long sizes, would compile silently, so keep the order aligned with the
     * fields.
     */
    public SubScanCorrelatorData(String channelAverageUID,
            String fullResolutionUID,
            String wvrUID,
            int totalIntegrations,
            int numberSubIntegrationsPerIntegration,
            boolean flagRowIntegrations,
            boolean flagRowSubIntegrations,
            long binaryDataSizeOfFullResolution,
            long binaryDataSizeOfChannelAverage,
            boolean flagRowWVRData,
            long binaryDataSizeOfWVRData,
            int wvrNumTimes,
            long wvrTime,
            long wvrInterval)
    {
        this.channelAverageUID = channelAverageUID;
        this.fullResolutionUID = fullResolutionUID;
        this.wvrUID = wvrUID;
        this.totalIntegrations = totalIntegrations;
        this.numberSubIntegrationsPerIntegration = numberSubIntegrationsPerIntegration;
        this.flagRowIntegrations = flagRowIntegrations;
        this.flagRowSubIntegrations = flagRowSubIntegrations;
        this.binaryDataSizeOfFullResolution = binaryDataSizeOfFullResolution;
        this.binaryDataSizeOfChannelAverage = binaryDataSizeOfChannelAverage;
        this.flagRowWVRData = flagRowWVRData;
        this.binaryDataSizeOfWVRData = binaryDataSizeOfWVRData;
        this.wvrNumTimes = wvrNumTimes;
        this.wvrTime = wvrTime;
        this.wvrInterval = wvrInterval;
    }
}
