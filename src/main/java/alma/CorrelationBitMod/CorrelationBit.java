/*
 * IDL enum of three correlation bit depths, each a shared instance tied to an int ordinal.
 * from_int and readResolve map ordinals back to those instances, so values can be compared with
 * ==.
 */
package alma.CorrelationBitMod;

/**
 * Correlation bit depth.
 */
public final class CorrelationBit implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  /**
   * Ordinal 0, 1 or 2, fixed at construction.
   */
  private int __value;

  public static final int _BITS_2x2 = 0;
  public static final alma.CorrelationBitMod.CorrelationBit BITS_2x2 = new alma.CorrelationBitMod.CorrelationBit (_BITS_2x2);
  public static final int _BITS_3x3 = 1;
  public static final alma.CorrelationBitMod.CorrelationBit BITS_3x3 = new alma.CorrelationBitMod.CorrelationBit (_BITS_3x3);
  public static final int _BITS_4x4 = 2;
  public static final alma.CorrelationBitMod.CorrelationBit BITS_4x4 = new alma.CorrelationBitMod.CorrelationBit (_BITS_4x4);

  public int value ()
  {
    return __value;
  }

  /**
   * Maps 0, 1 and 2 to the three constants; any other int, such as 3, throws BAD_PARAM.
   */
  public static alma.CorrelationBitMod.CorrelationBit from_int (int value)
  {
    switch (value)
    {
      case _BITS_2x2:
        return BITS_2x2;
      case _BITS_3x3:
        return BITS_3x3;
      case _BITS_4x4:
        return BITS_4x4;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  /**
   * Returns the label matching the ordinal, for example "BITS_3x3" for 1.
   */
  public String toString ()
  {
    switch (__value)
    {
      case _BITS_2x2:
        return "BITS_2x2";
      case _BITS_3x3:
        return "BITS_3x3";
      case _BITS_4x4:
        return "BITS_4x4";
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  protected CorrelationBit (int value)
  {
    __value = value;
  }

  /**
   * Replaces a Java-deserialized copy with the shared constant, so == still works after
   * deserialization.
   */
  java.lang.Object readResolve () throws java.io.ObjectStreamException
  {
    return from_int (value ());
  }
}
