/*
 * Marshals a Severity as its 32-bit int value and builds the enum TypeCode whose labels name the
 * ints 0 to 3.
 */
package alma.ACSErr;

/**
 * Helper for the Severity enum.
 */
public abstract class SeverityHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (SeverityHelper.class) {
				if (_type == null) {
					// Labels in the order of the enum's int values.
					_type = org.omg.CORBA.ORB.init().create_enum_tc( id(), "Severity", new String[] { "Error", "Critical", "Alert", "Emergency" });
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, Severity that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static Severity extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACSErr/Severity:1.0";
	}

	public static Severity read ( org.omg.CORBA.portable.InputStream istream )
	{
		// An int outside 0..3 throws BAD_PARAM from from_int.
		return Severity.from_int(istream.read_long());
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, Severity value )
	{
		// A null value throws NullPointerException when value() is called.
		ostream.write_long(value.value());
	}

}
