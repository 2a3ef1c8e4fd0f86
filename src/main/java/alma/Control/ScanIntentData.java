/*
 * Describes one intent of a scan by combining five enum-typed descriptors from separate IDL
 * modules with a flag for online calibration; ScanStartedEvent carries an array of these.
 */
package alma.Control;

/**
 * IDL struct ScanIntentData; fields in the order its helper marshals them.
 */
public final class ScanIntentData
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * All five enum fields start null under the no-argument constructor and must be filled before
     * the struct is marshalled.
     */
    public alma.ScanIntentMod.ScanIntent scanIntent;
    public alma.CalDataOriginMod.CalDataOrigin calDataOrig;
    public alma.CalibrationSetMod.CalibrationSet calSet;
    public alma.CalibrationFunctionMod.CalibrationFunction calFunction;
    public alma.AntennaMotionPatternMod.AntennaMotionPattern antennaMotionPattern;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    public boolean onlineCalibration;

    public ScanIntentData()
    {
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order, without checks.
     */
    public ScanIntentData(alma.ScanIntentMod.ScanIntent scanIntent,
            alma.CalDataOriginMod.CalDataOrigin calDataOrig,
            alma.CalibrationSetMod.CalibrationSet calSet,
            alma.CalibrationFunctionMod.CalibrationFunction calFunction,
            alma.AntennaMotionPatternMod.AntennaMotionPattern antennaMotionPattern,
            boolean onlineCalibration)
    {
        this.scanIntent = scanIntent;
        this.calDataOrig = calDataOrig;
        this.calSet = calSet;
        this.calFunction = calFunction;
        this.antennaMotionPattern = antennaMotionPattern;
        this.onlineCalibration = onlineCalibration;
    }
}
