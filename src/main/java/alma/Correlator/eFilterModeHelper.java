/*
 * Converts eFilterMode to and from CORBA form: type() builds the enum TypeCode once and caches it,
 * insert and extract move a value through an Any, and read and write put it on a stream as a
 * single long holding its int value.
 */
package alma.Correlator;

public abstract class eFilterModeHelper
{
  private static volatile org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode
  type ()
  {
    // Double-checked locking on the volatile field builds the TypeCode at most once, with the
    // unlocked read skipping the lock once it is set.
    if (_type != null)
      return _type;
    synchronized (alma.Correlator.eFilterModeHelper.class)
      {
        // Label order fixes the ordinals on the wire.
        if (_type == null)
            _type = org.omg.CORBA.ORB.init ().create_enum_tc (alma.Correlator.eFilterModeHelper.id (), "eFilterMode", new String[]{"FILTER_TDM", "FILTER_FDM" } );
      }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, alma.Correlator.eFilterMode that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static alma.Correlator.eFilterMode extract (org.omg.CORBA.Any a)
  {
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
    return "IDL:alma/Correlator/eFilterMode:1.0";
  }

  public static alma.Correlator.eFilterMode read (org.omg.CORBA.portable.InputStream istream)
  {
    return alma.Correlator.eFilterMode.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.Correlator.eFilterMode value)
  {
    ostream.write_long (value.value ());
  }

}
