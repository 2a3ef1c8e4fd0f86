/*
 * Represents a baseband's sideband processing mode as two shared instances, each holding its wire
 * int, 0 or 1. from_int maps an int back to its instance and toString gives the label. readResolve
 * routes deserialization through from_int, so a deserialized value resolves to one of the two
 * constants and == compares them.
 */
package alma.SidebandProcessingModeMod;

/**
 * Sideband processing of a baseband.
 */
public final class SidebandProcessingMode implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  private int __value;

  public static final int _NONE = 0;
  public static final alma.SidebandProcessingModeMod.SidebandProcessingMode NONE = new alma.SidebandProcessingModeMod.SidebandProcessingMode (_NONE);
  public static final int _PHASE_SWITCH_SEPARATION = 1;
  public static final alma.SidebandProcessingModeMod.SidebandProcessingMode PHASE_SWITCH_SEPARATION = new alma.SidebandProcessingModeMod.SidebandProcessingMode (_PHASE_SWITCH_SEPARATION);

  public int value ()
  {
    return __value;
  }

  /**
   * Any int other than 0 or 1 throws BAD_PARAM; for example from_int(1) returns
   * PHASE_SWITCH_SEPARATION and from_int(2) throws.
   */
  public static alma.SidebandProcessingModeMod.SidebandProcessingMode from_int (int value)
  {
    switch (value)
    {
      case _NONE:
        return NONE;
      case _PHASE_SWITCH_SEPARATION:
        return PHASE_SWITCH_SEPARATION;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString ()
  {
    switch (__value)
    {
      case _NONE:
        return "NONE";
      case _PHASE_SWITCH_SEPARATION:
        return "PHASE_SWITCH_SEPARATION";
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  protected SidebandProcessingMode (int value)
  {
    __value = value;
  }

  java.lang.Object readResolve () throws java.io.ObjectStreamException
  {
    return from_int (value ());
  }
}
