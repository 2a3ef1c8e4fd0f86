/*
 * Two-valued IDL enum for the correlator filter mode, where each instance wraps an int and the two
 * static instances are the only ones from_int hands out, so values compare with ==.
 */
package alma.Correlator;

/**
 * Correlator filter mode.
 */
public final class eFilterMode implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  private int __value;

  public static final int _FILTER_TDM = 0;
  public static final alma.Correlator.eFilterMode FILTER_TDM = new alma.Correlator.eFilterMode (_FILTER_TDM);
  public static final int _FILTER_FDM = 1;
  public static final alma.Correlator.eFilterMode FILTER_FDM = new alma.Correlator.eFilterMode (_FILTER_FDM);

  public int value ()
  {
    return __value;
  }

  public static alma.Correlator.eFilterMode from_int (int value)
  {
    switch (value)
    {
      case _FILTER_TDM:
        return FILTER_TDM;
      case _FILTER_FDM:
        return FILTER_FDM;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString ()
  {
    switch (__value)
    {
      case _FILTER_TDM:
        return "FILTER_TDM";
      case _FILTER_FDM:
        return "FILTER_FDM";
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  protected eFilterMode (int value)
  {
    __value = value;
  }

  /**
   * Replaces a deserialized copy with the matching static instance, so == comparisons still hold
   * after Java serialization; an unknown value throws BAD_PARAM.
   */
  java.lang.Object readResolve () throws java.io.ObjectStreamException
  {
    return from_int (value ());
  }
}
