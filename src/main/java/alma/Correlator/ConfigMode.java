/*
 * Describes one correlator configuration mode: bandwidth, channel count, bit depth, oversampling,
 * polarization products and filter mode.
 */
package alma.Correlator;

/**
 * ConfigMode struct: one correlator configuration mode.
 */
public final class ConfigMode implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  /**
   * Numbers default to zero and the flag to false; the three enum fields start null.
   */
  public float bandWidth = (float)0;
  public int channels = (int)0;
  public alma.CorrelationBitMod.CorrelationBit bits = null;
  public boolean overSampled = false;
  public alma.Correlator.ePolarization polarizationProducts = null;
  public alma.Correlator.eFilterMode filterMode = null;

  public ConfigMode ()
  {
  }

  public ConfigMode (float _bandWidth, int _channels, alma.CorrelationBitMod.CorrelationBit _bits, boolean _overSampled, alma.Correlator.ePolarization _polarizationProducts, alma.Correlator.eFilterMode _filterMode)
  {
    // Each argument is stored directly, with no consistency checks between the values.
    bandWidth = _bandWidth;
    channels = _channels;
    bits = _bits;
    overSampled = _overSampled;
    polarizationProducts = _polarizationProducts;
    filterMode = _filterMode;
  }
}
