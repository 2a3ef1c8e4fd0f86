/*
 * Marshals CorrelationBit for CORBA as a single long ordinal. type() lazily builds the enum
 * TypeCode once under a class lock; insert and extract wrap write and read around an Any's
 * streams.
 */
package alma.CorrelationBitMod;

public abstract class CorrelationBitHelper
{
  /**
   * Volatile so the unlocked fast path in type() sees a fully built TypeCode.
   */
  private static volatile org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode
  type ()
  {
    // Fast path: once built, the TypeCode is returned without taking the lock.
    if (_type != null)
      return _type;
    synchronized (alma.CorrelationBitMod.CorrelationBitHelper.class)
      {
        // Label order fixes the ordinals on the wire.
        if (_type == null)
            _type = org.omg.CORBA.ORB.init ().create_enum_tc (alma.CorrelationBitMod.CorrelationBitHelper.id (), "CorrelationBit", new String[]{"BITS_2x2", "BITS_3x3", "BITS_4x4" } );
      }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, alma.CorrelationBitMod.CorrelationBit that)
  {
    // Sets the TypeCode before writing, so the Any's type describes its contents.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static alma.CorrelationBitMod.CorrelationBit extract (org.omg.CORBA.Any a)
  {
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    try {
      return read (in);
    } finally {
      try {
        // Runs even if read throws, so the stream is always closed.
        in.close();
      } catch (java.io.IOException ex) {
        // Close failures are rethrown unchecked, because extract declares no checked exceptions.
        throw new RuntimeException("Unexpected exception " + ex.toString());
      }
    }
  }

  public static String id ()
  {
    return "IDL:alma/CorrelationBitMod/CorrelationBit:1.0";
  }

  public static alma.CorrelationBitMod.CorrelationBit read (org.omg.CORBA.portable.InputStream istream)
  {
    // A long of 2 yields BITS_4x4; anything outside 0 to 2 throws BAD_PARAM from from_int.
    return alma.CorrelationBitMod.CorrelationBit.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.CorrelationBitMod.CorrelationBit value)
  {
    ostream.write_long (value.value ());
  }

}
