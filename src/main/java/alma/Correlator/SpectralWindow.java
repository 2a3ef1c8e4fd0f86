/*
 * Holds the correlator settings of one spectral window as a plain IDL struct with public fields
 * and no checks. The default constructor leaves numeric fields at zero, flags false and the three
 * reference fields null; the full constructor assigns each argument unchanged, in declaration
 * order.
 */
package alma.Correlator;

/**
 * Correlator setup of one spectral window.
 */
public final class SpectralWindow implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  public double effectiveBandwidthMHz;
  public int effectiveNumberOfChannels;
  /**
   * Null until assigned, as are polnProductsSeq and channelAverageRegions, so readers of a
   * default-constructed window must check for null.
   */
  public alma.CorrelationBitMod.CorrelationBit correlationBits = null;
  public boolean correlationNyquistOversampling;
  public alma.StokesParameterMod.StokesParameter[] polnProductsSeq = null;
  public boolean useThisSpectralWindow;
  public alma.Correlator.ChannelAverageRegion[] channelAverageRegions = null;
  public int spectralAveragingFactor;

  public SpectralWindow ()
  {
  }

  public SpectralWindow (double _effectiveBandwidthMHz, int _effectiveNumberOfChannels, alma.CorrelationBitMod.CorrelationBit _correlationBits, boolean _correlationNyquistOversampling, alma.StokesParameterMod.StokesParameter[] _polnProductsSeq, boolean _useThisSpectralWindow, alma.Correlator.ChannelAverageRegion[] _channelAverageRegions, int _spectralAveragingFactor)
  {
    effectiveBandwidthMHz = _effectiveBandwidthMHz;
    effectiveNumberOfChannels = _effectiveNumberOfChannels;
    correlationBits = _correlationBits;
    correlationNyquistOversampling = _correlationNyquistOversampling;
    polnProductsSeq = _polnProductsSeq;
    useThisSpectralWindow = _useThisSpectralWindow;
    channelAverageRegions = _channelAverageRegions;
    spectralAveragingFactor = _spectralAveragingFactor;
  }
}
