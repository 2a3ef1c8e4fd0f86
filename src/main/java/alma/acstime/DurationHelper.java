/*
 * Marshals Duration as a bare signed 64-bit CDR long long. Its type code is built lazily as a
 * struct whose single member is the TimeInterval alias over long long.
 */
package alma.acstime;

/**
 * Helper for Duration
 */
public abstract class DurationHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		// Double-checked locking on the volatile field builds the type code once, even when
		// several threads make the first call at the same time.
		if (_type == null) {
			synchronized (DurationHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_struct_tc( id(), "Duration", new org.omg.CORBA.StructMember [] {
					new org.omg.CORBA.StructMember( "value", valueFactory(), null)
								 }	);
				}
			}
		}
		return _type;
	}

	private static org.omg.CORBA.TypeCode valueFactory()
	{
		return org.omg.CORBA.ORB.init().create_alias_tc( alma.ACS.TimeIntervalHelper.id(), "TimeInterval", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong));
	}

	public static void insert ( org.omg.CORBA.Any a, Duration that )
	{
		// The Any's type is set before the value is written, so anyone reading the Any sees it as
		// a Duration.
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static Duration extract ( org.omg.CORBA.Any a )
	{
		org.omg.CORBA.portable.InputStream in=a.create_input_stream();
		try
		{
			return read(in);
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (java.io.IOException e)
			{
				// close declares IOException, so it is rethrown unchecked, which keeps checked
				// exceptions out of extract's signature.
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}

	public static String id()
	{
		return "IDL:alma/acstime/Duration:1.0";
	}

	public static Duration read ( org.omg.CORBA.portable.InputStream istream )
	{
		Duration result = new Duration();
		result.value=istream.read_longlong();		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, Duration value )
	{
		ostream.write_longlong(value.value);
	}

}
