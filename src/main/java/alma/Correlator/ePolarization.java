/*
 * Four-valued IDL enum for the polarization products of a correlator mode, with ints 0 to 3 in the
 * order single X, single Y, double, full. from_int maps an int to the shared static instance and
 * toString maps it to its label; both throw BAD_PARAM outside that range, and readResolve keeps
 * deserialized values identical to the statics.
 */
package alma.Correlator;

/**
 * Polarization products of a correlator mode.
 */
public final class ePolarization implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  private int __value;

  public static final int _POLZ_SINGLE_X = 0;
  public static final alma.Correlator.ePolarization POLZ_SINGLE_X = new alma.Correlator.ePolarization (_POLZ_SINGLE_X);
  public static final int _POLZ_SINGLE_Y = 1;
  public static final alma.Correlator.ePolarization POLZ_SINGLE_Y = new alma.Correlator.ePolarization (_POLZ_SINGLE_Y);
  public static final int _POLZ_DOUBLE = 2;
  public static final alma.Correlator.ePolarization POLZ_DOUBLE = new alma.Correlator.ePolarization (_POLZ_DOUBLE);
  public static final int _POLZ_FULL = 3;
  public static final alma.Correlator.ePolarization POLZ_FULL = new alma.Correlator.ePolarization (_POLZ_FULL);

  public int value ()
  {
    return __value;
  }

  /**
   * For example from_int(2) returns POLZ_DOUBLE, the same object as the constant, so callers may
   * compare with ==; from_int(4) throws BAD_PARAM.
   */
  public static alma.Correlator.ePolarization from_int (int value)
  {
    switch (value)
    {
      case _POLZ_SINGLE_X:
        return POLZ_SINGLE_X;
      case _POLZ_SINGLE_Y:
        return POLZ_SINGLE_Y;
      case _POLZ_DOUBLE:
        return POLZ_DOUBLE;
      case _POLZ_FULL:
        return POLZ_FULL;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString ()
  {
    switch (__value)
    {
      case _POLZ_SINGLE_X:
        return "POLZ_SINGLE_X";
      case _POLZ_SINGLE_Y:
        return "POLZ_SINGLE_Y";
      case _POLZ_DOUBLE:
        return "POLZ_DOUBLE";
      case _POLZ_FULL:
        return "POLZ_FULL";
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  protected ePolarization (int value)
  {
    __value = value;
  }

  java.lang.Object readResolve () throws java.io.ObjectStreamException
  {
    return from_int (value ());
  }
}
