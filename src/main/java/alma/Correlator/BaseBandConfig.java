/*
 * Holds the correlator setup of one baseband: its name, the data products, the sideband processing
 * mode and its spectral windows.
 */
package alma.Correlator;

/**
 * Correlator setup of one baseband.
 */
public final class BaseBandConfig implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  /**
   * All four fields start null under the no-argument constructor.
   */
  public alma.BasebandNameMod.BasebandName basebandName = null;
  public alma.CorrelationModeMod.CorrelationMode dataProducts = null;
  public alma.SidebandProcessingModeMod.SidebandProcessingMode sideBandSeparationMode = null;
  public alma.Correlator.SpectralWindow[] spectralWindows = null;

  public BaseBandConfig ()
  {
  }

  public BaseBandConfig (alma.BasebandNameMod.BasebandName _basebandName, alma.CorrelationModeMod.CorrelationMode _dataProducts, alma.SidebandProcessingModeMod.SidebandProcessingMode _sideBandSeparationMode, alma.Correlator.SpectralWindow[] _spectralWindows)
  {
    basebandName = _basebandName;
    dataProducts = _dataProducts;
    sideBandSeparationMode = _sideBandSeparationMode;
    // The spectral window array is stored by reference, not copied.
    spectralWindows = _spectralWindows;
  }
}
