/*
 * Single-valued IDL enum for the fraction of a baseband a spectral window uses; FRACTION_FULL,
 * with int value 0, is the only instance from_int returns, and any other int throws BAD_PARAM.
 */
package alma.Correlator;

/**
 * Fraction of a baseband's correlator resources a spectral window uses.
 */
public final class eFraction implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  private int __value;

  public static final int _FRACTION_FULL = 0;
  public static final alma.Correlator.eFraction FRACTION_FULL = new alma.Correlator.eFraction (_FRACTION_FULL);

  public int value ()
  {
    return __value;
  }

  public static alma.Correlator.eFraction from_int (int value)
  {
    switch (value)
    {
      case _FRACTION_FULL:
        return FRACTION_FULL;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString ()
  {
    switch (__value)
    {
      case _FRACTION_FULL:
        return "FRACTION_FULL";
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  protected eFraction (int value)
  {
    __value = value;
  }

  /**
   * Resolves a deserialized copy back to FRACTION_FULL so identity comparisons keep working.
   */
  java.lang.Object readResolve () throws java.io.ObjectStreamException
  {
    return from_int (value ());
  }
}
