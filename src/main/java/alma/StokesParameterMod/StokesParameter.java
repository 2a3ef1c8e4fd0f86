/*
 * Represents the four polarization products as shared instances keyed by wire ints 0 to 3, in the
 * order XX, XY, YX, YY. from_int and toString both switch on that int. readResolve passes a
 * deserialized copy's value through from_int, so the shared constant replaces the copy.
 */
package alma.StokesParameterMod;

/**
 * Polarization product of a spectral window.
 */
public final class StokesParameter implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  private int __value;

  public static final int _XX = 0;
  public static final alma.StokesParameterMod.StokesParameter XX = new alma.StokesParameterMod.StokesParameter (_XX);
  public static final int _XY = 1;
  public static final alma.StokesParameterMod.StokesParameter XY = new alma.StokesParameterMod.StokesParameter (_XY);
  public static final int _YX = 2;
  public static final alma.StokesParameterMod.StokesParameter YX = new alma.StokesParameterMod.StokesParameter (_YX);
  public static final int _YY = 3;
  public static final alma.StokesParameterMod.StokesParameter YY = new alma.StokesParameterMod.StokesParameter (_YY);

  public int value ()
  {
    return __value;
  }

  /**
   * Maps a wire int to its constant, so 2 gives YX; any value outside 0..3 throws BAD_PARAM.
   */
  public static alma.StokesParameterMod.StokesParameter from_int (int value)
  {
    switch (value)
    {
      case _XX:
        return XX;
      case _XY:
        return XY;
      case _YX:
        return YX;
      case _YY:
        return YY;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString ()
  {
    switch (__value)
    {
      case _XX:
        return "XX";
      case _XY:
        return "XY";
      case _YX:
        return "YX";
      case _YY:
        return "YY";
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  protected StokesParameter (int value)
  {
    __value = value;
  }

  /**
   * Returning the constant keeps == comparisons valid after Java deserialization.
   */
  java.lang.Object readResolve () throws java.io.ObjectStreamException
  {
    return from_int (value ());
  }
}
