/*
 * Marshals the Time alias as a Java long sent as a CORBA unsigned long long. type() builds the
 * alias TypeCode once, and insert and extract wrap write and read around an Any.
 */
package alma.ACS;

/**
 * Helper for the Time alias (unsigned long long).
 */
public abstract class TimeHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (TimeHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_alias_tc( id(), "Time", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulonglong));
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, long that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static long extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACS/Time:1.0";
	}

	public static long read ( org.omg.CORBA.portable.InputStream istream )
	{
		// Java has no unsigned 64-bit type, so values from 2^63 upward come back negative with
		// their bits unchanged.
		return istream.read_ulonglong();
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, long value )
	{
		ostream.write_ulonglong(value);
	}

}
