/*
 * Models two atmospheric phase correction states as shared instances with the ints 0 and 1.
 * from_int and toString use switches to map those ints to the instance and to its label.
 * readResolve maps a deserialized copy back to the shared constant.
 */
package alma.AtmPhaseCorrectionMod;

/**
 * Atmospheric phase correction applied to a data set.
 */
public final class AtmPhaseCorrection implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  private int __value;

  public static final int _AP_UNCORRECTED = 0;
  public static final alma.AtmPhaseCorrectionMod.AtmPhaseCorrection AP_UNCORRECTED = new alma.AtmPhaseCorrectionMod.AtmPhaseCorrection (_AP_UNCORRECTED);
  public static final int _AP_CORRECTED = 1;
  public static final alma.AtmPhaseCorrectionMod.AtmPhaseCorrection AP_CORRECTED = new alma.AtmPhaseCorrectionMod.AtmPhaseCorrection (_AP_CORRECTED);

  public int value ()
  {
    return __value;
  }

  public static alma.AtmPhaseCorrectionMod.AtmPhaseCorrection from_int (int value)
  {
    switch (value)
    {
      case _AP_UNCORRECTED:
        return AP_UNCORRECTED;
      case _AP_CORRECTED:
        return AP_CORRECTED;
      default:
        // Reached for any int other than 0 or 1, for example 2 or -1.
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString ()
  {
    switch (__value)
    {
      case _AP_UNCORRECTED:
        return "AP_UNCORRECTED";
      case _AP_CORRECTED:
        return "AP_CORRECTED";
      default:
        // Reachable only if a subclass was built with an int other than 0 or 1.
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  protected AtmPhaseCorrection (int value)
  {
    __value = value;
  }

  /**
   * Keeps == identity across Java serialization by returning the constant for the stored int.
   */
  java.lang.Object readResolve () throws java.io.ObjectStreamException
  {
    return from_int (value ());
  }
}
