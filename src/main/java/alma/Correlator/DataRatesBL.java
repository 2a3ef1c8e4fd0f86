package alma.Correlator;

/**
 * Baseline correlator data rates (MiB/s): the master total and each baseband's.
 */
public final class DataRatesBL implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  public float master;
  /**
   * One entry per baseband. It starts null and is stored by reference.
   */
  public alma.Correlator.DataRatesPerBasebandBL[] basebands = null;

  public DataRatesBL ()
  {
  }

  public DataRatesBL (float _master, alma.Correlator.DataRatesPerBasebandBL[] _basebands)
  {
    master = _master;
    basebands = _basebands;
  }
}
