/*
 * Marshals the AntennaId alias as a plain CORBA string. insert tags an Any with the alias TypeCode
 * from type() and writes the string, and extract reads it back from the Any's stream.
 */
package alma.Control;

/**
 * Helper for the AntennaId alias (unbounded string).
 */
public abstract class AntennaIdHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (AntennaIdHelper.class) {
				if (_type == null) {
					// Bound 0 in create_string_tc means the string length is unlimited.
					_type = org.omg.CORBA.ORB.init().create_alias_tc( id(), "AntennaId", org.omg.CORBA.ORB.init().create_string_tc(0));
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, String that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static String extract ( org.omg.CORBA.Any a )
	{
		// The Any's TypeCode is not consulted here; the value is read straight from its stream.
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/Control/AntennaId:1.0";
	}

	public static String read ( org.omg.CORBA.portable.InputStream istream )
	{
		return istream.read_string();
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, String value )
	{
		ostream.write_string(value);
	}

}
