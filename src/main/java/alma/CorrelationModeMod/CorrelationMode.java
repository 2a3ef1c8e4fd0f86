/*
 * IDL enum of correlator data products with three shared instances keyed by int ordinal. from_int,
 * toString and readResolve all switch on that ordinal, so values stay comparable with == across
 * CORBA and Java deserialization.
 */
package alma.CorrelationModeMod;

/**
 * Which products the correlator forms: cross, auto, or both.
 */
public final class CorrelationMode implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  /**
   * Holds 0, 1 or 2; set once by the protected constructor.
   */
  private int __value;

  public static final int _CROSS_ONLY = 0;
  public static final alma.CorrelationModeMod.CorrelationMode CROSS_ONLY = new alma.CorrelationModeMod.CorrelationMode (_CROSS_ONLY);
  public static final int _AUTO_ONLY = 1;
  public static final alma.CorrelationModeMod.CorrelationMode AUTO_ONLY = new alma.CorrelationModeMod.CorrelationMode (_AUTO_ONLY);
  public static final int _CROSS_AND_AUTO = 2;
  public static final alma.CorrelationModeMod.CorrelationMode CROSS_AND_AUTO = new alma.CorrelationModeMod.CorrelationMode (_CROSS_AND_AUTO);

  public int value ()
  {
    return __value;
  }

  /**
   * 0 maps to CROSS_ONLY, 1 to AUTO_ONLY and 2 to CROSS_AND_AUTO; any other int throws BAD_PARAM
   * rather than returning null.
   */
  public static alma.CorrelationModeMod.CorrelationMode from_int (int value)
  {
    switch (value)
    {
      case _CROSS_ONLY:
        return CROSS_ONLY;
      case _AUTO_ONLY:
        return AUTO_ONLY;
      case _CROSS_AND_AUTO:
        return CROSS_AND_AUTO;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  /**
   * Returns the constant's label; an ordinal outside 0 to 2 would throw BAD_PARAM.
   */
  public String toString ()
  {
    switch (__value)
    {
      case _CROSS_ONLY:
        return "CROSS_ONLY";
      case _AUTO_ONLY:
        return "AUTO_ONLY";
      case _CROSS_AND_AUTO:
        return "CROSS_AND_AUTO";
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  /**
   * Protected, so new ordinals can only come from this class or a subclass.
   */
  protected CorrelationMode (int value)
  {
    __value = value;
  }

  /**
   * Swaps a deserialized copy for the matching shared constant so identity comparisons keep
   * working.
   */
  java.lang.Object readResolve () throws java.io.ObjectStreamException
  {
    return from_int (value ());
  }
}
