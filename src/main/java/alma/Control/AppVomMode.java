/*
 * Holds the VOM settings: an enable flag, lower and upper thresholds as doubles, a scan count per
 * adjustment and three float quality thresholds. A default instance has every field false or 0.
 */
package alma.Control;

/**
 * IDL struct AppVomMode; fields in the order its helper marshals them.
 */
public final class AppVomMode
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public boolean isEnabled;
    /**
     * Nothing here checks that lowerThreshold stays below upperThreshold.
     */
    public double lowerThreshold;
    public double upperThreshold;
    /**
     * A short, so scansPerAdjustment ranges from -32768 to 32767, and an int argument needs a
     * cast.
     */
    public short scansPerAdjustment;
    public float qualityThresholdAny;
    public float qualityThresholdEff;
    public float qualityThresholdRef;

    public AppVomMode()
    {
    }

    public AppVomMode(boolean isEnabled,
            double lowerThreshold,
            double upperThreshold,
            short scansPerAdjustment,
            float qualityThresholdAny,
            float qualityThresholdEff,
            float qualityThresholdRef)
    {
        this.isEnabled = isEnabled;
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = upperThreshold;
        this.scansPerAdjustment = scansPerAdjustment;
        this.qualityThresholdAny = qualityThresholdAny;
        this.qualityThresholdEff = qualityThresholdEff;
        this.qualityThresholdRef = qualityThresholdRef;
    }
}
