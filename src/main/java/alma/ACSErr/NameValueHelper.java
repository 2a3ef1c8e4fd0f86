/*
 * Marshals a NameValue as two strings, name then value, and caches the struct TypeCode that
 * NameValueSeqHelper nests in its sequence TypeCode.
 */
package alma.ACSErr;

/**
 * Helper for the NameValue struct: two unbounded strings.
 */
public abstract class NameValueHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (NameValueHelper.class) {
				if (_type == null) {
					// The no-argument ORB.init() returns the singleton ORB, so all three calls
					// here use the same factory.
					_type = org.omg.CORBA.ORB.init().create_struct_tc( id(), "NameValue", new org.omg.CORBA.StructMember [] {
					new org.omg.CORBA.StructMember( "name", org.omg.CORBA.ORB.init().create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "value", org.omg.CORBA.ORB.init().create_string_tc(0), null)
								 }	);
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, NameValue that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static NameValue extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACSErr/NameValue:1.0";
	}

	/**
	 * Must read in the same order as write, because only position tells name from value on the
	 * wire.
	 */
	public static NameValue read ( org.omg.CORBA.portable.InputStream istream )
	{
		NameValue result = new NameValue();
		result.name = istream.read_string();
		result.value = istream.read_string();
		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, NameValue value )
	{
		ostream.write_string(value.name);
		ostream.write_string(value.value);
	}

}
