/*
 * Marshals ACSErrType, an alias whose TypeCode is layered over CompletionTypeHelper's. On the wire
 * it is an unsigned 32-bit value held in a Java int.
 */
package alma.ACSErr;

/**
 * Helper for the ACSErrType alias (of CompletionType).
 */
public abstract class ACSErrTypeHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (ACSErrTypeHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_alias_tc( id(), "ACSErrType", CompletionTypeHelper.type());
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, int that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static int extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACSErr/ACSErrType:1.0";
	}

	public static int read ( org.omg.CORBA.portable.InputStream istream )
	{
		// Values from 2^31 upward arrive as negative ints, with all 32 bits kept.
		return istream.read_ulong();
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, int value )
	{
		ostream.write_ulong(value);
	}

}
