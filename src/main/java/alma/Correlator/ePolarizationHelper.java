/*
 * Marshals ePolarization for CORBA: a lazily built, cached enum TypeCode listing the four labels,
 * Any insertion and extraction, and stream read and write of the value as one long.
 */
package alma.Correlator;

public abstract class ePolarizationHelper
{
  private static volatile org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode
  type ()
  {
    if (_type != null)
      return _type;
    synchronized (alma.Correlator.ePolarizationHelper.class)
      {
        // Label order fixes the ordinals on the wire.
        if (_type == null)
            _type = org.omg.CORBA.ORB.init ().create_enum_tc (alma.Correlator.ePolarizationHelper.id (), "ePolarization", new String[]{"POLZ_SINGLE_X", "POLZ_SINGLE_Y", "POLZ_DOUBLE", "POLZ_FULL" } );
      }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, alma.Correlator.ePolarization that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static alma.Correlator.ePolarization extract (org.omg.CORBA.Any a)
  {
    // The stream is closed in a finally block so it is released even when read throws BAD_PARAM on
    // an unknown value; a close failure becomes an unchecked RuntimeException.
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    try {
      return read (in);
    } finally {
      try {
        in.close();
      } catch (java.io.IOException ex) {
        throw new RuntimeException("Unexpected exception " + ex.toString());
      }
    }
  }

  public static String id ()
  {
    return "IDL:alma/Correlator/ePolarization:1.0";
  }

  public static alma.Correlator.ePolarization read (org.omg.CORBA.portable.InputStream istream)
  {
    // Reads one long and maps it through from_int, so a value above 3 or below 0 fails here.
    return alma.Correlator.ePolarization.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.Correlator.ePolarization value)
  {
    ostream.write_long (value.value ());
  }

}
