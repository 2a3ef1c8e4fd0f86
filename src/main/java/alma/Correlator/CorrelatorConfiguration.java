/*
 * Plain data holder for one correlator configuration, marshalled as an IDL struct. The no-argument
 * constructor leaves the three durations at zero and both arrays null, while the full constructor
 * stores each argument as given.
 */
package alma.Correlator;

/**
 * Correlator configuration; durations in 100 ns ticks.
 */
public final class CorrelatorConfiguration implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  public long integrationDuration;
  public long channelAverageDuration;
  public long dumpDuration;
  /**
   * Null until assigned, as is baseBands, so readers of a default-constructed instance must check
   * for null.
   */
  public alma.AtmPhaseCorrectionMod.AtmPhaseCorrection[] APCDataSets = null;
  public alma.Correlator.BaseBandConfig[] baseBands = null;

  public CorrelatorConfiguration ()
  {
  }

  public CorrelatorConfiguration (long _integrationDuration, long _channelAverageDuration, long _dumpDuration, alma.AtmPhaseCorrectionMod.AtmPhaseCorrection[] _APCDataSets, alma.Correlator.BaseBandConfig[] _baseBands)
  {
    integrationDuration = _integrationDuration;
    channelAverageDuration = _channelAverageDuration;
    dumpDuration = _dumpDuration;
    APCDataSets = _APCDataSets;
    baseBands = _baseBands;
  }
}
