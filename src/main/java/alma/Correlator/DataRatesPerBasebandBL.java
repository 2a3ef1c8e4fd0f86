package alma.Correlator;

/**
 * Data rates of one baseband (MiB/s): per data-port interface and per cluster.
 */
public final class DataRatesPerBasebandBL implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  public float[] dpi = null;
  public float[] cluster = null;

  public DataRatesPerBasebandBL ()
  {
  }

  /**
   * Both arrays are stored by reference, not copied.
   */
  public DataRatesPerBasebandBL (float[] _dpi, float[] _cluster)
  {
    dpi = _dpi;
    cluster = _cluster;
  }
}
