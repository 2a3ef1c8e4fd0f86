/*
 * Marshals Epoch as a CDR unsigned long long. Its type code is built lazily as a struct whose
 * single member is the Time alias over unsigned long long.
 */
package alma.acstime;

/**
 * Helper for Epoch
 */
public abstract class EpochHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		// Uses the same double-checked locking as the other helpers; volatile makes the published
		// type code visible to other threads.
		if (_type == null) {
			synchronized (EpochHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_struct_tc( id(), "Epoch", new org.omg.CORBA.StructMember [] {
					new org.omg.CORBA.StructMember( "value", valueFactory(), null)
								 }	);
				}
			}
		}
		return _type;
	}

	private static org.omg.CORBA.TypeCode valueFactory()
	{
		return org.omg.CORBA.ORB.init().create_alias_tc( alma.ACS.TimeHelper.id(), "Time", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulonglong));
	}

	public static void insert ( org.omg.CORBA.Any a, Epoch that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static Epoch extract ( org.omg.CORBA.Any a )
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
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}

	public static String id()
	{
		return "IDL:alma/acstime/Epoch:1.0";
	}

	public static Epoch read ( org.omg.CORBA.portable.InputStream istream )
	{
		Epoch result = new Epoch();
		// Java has no unsigned long, so the 64 bits are kept as they are: a wire value of 2^63
		// reads back as Long.MIN_VALUE, and write sends the same bits back unchanged.
		result.value=istream.read_ulonglong();		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, Epoch value )
	{
		ostream.write_ulonglong(value.value);
	}

}
