/*
 * Converts IDLEntityRef to and from CORBA streams and Anys. read and write move the four string
 * fields in one fixed order, insert sets the Any's type before writing, and extract reads from the
 * Any and closes its stream. type() builds the struct TypeCode lazily, once, and every caller then
 * shares it.
 */
package alma.asdmIDLTypes;

/**
 * Helper for IDLEntityRef: four strings in the order entityId, partId, entityTypeName,
 * instanceVersion.
 */
public abstract class IDLEntityRefHelper
{
	/**
	 * volatile, so the double-checked lock in type() never exposes a half-built TypeCode.
	 */
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (IDLEntityRefHelper.class) {
				if (_type == null) {
					org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
					// create_string_tc(0) gives unbounded strings; the member list must stay in
					// the same order as read and write.
					_type = orb.create_struct_tc( id(), "IDLEntityRef", new org.omg.CORBA.StructMember [] {
						new org.omg.CORBA.StructMember( "entityId", orb.create_string_tc(0), null),
						new org.omg.CORBA.StructMember( "partId", orb.create_string_tc(0), null),
						new org.omg.CORBA.StructMember( "entityTypeName", orb.create_string_tc(0), null),
						new org.omg.CORBA.StructMember( "instanceVersion", orb.create_string_tc(0), null)
					} );
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, IDLEntityRef that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static IDLEntityRef extract ( org.omg.CORBA.Any a )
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
		return "IDL:alma/asdmIDLTypes/IDLEntityRef:1.0";
	}

	/**
	 * Reads the strings in the order write emits them; swapping any two lines would put data into
	 * the wrong fields without any error.
	 */
	public static IDLEntityRef read ( org.omg.CORBA.portable.InputStream istream )
	{
		IDLEntityRef result = new IDLEntityRef();
		result.entityId = istream.read_string();
		result.partId = istream.read_string();
		result.entityTypeName = istream.read_string();
		result.instanceVersion = istream.read_string();
		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, IDLEntityRef value )
	{
		ostream.write_string(value.entityId);
		ostream.write_string(value.partId);
		ostream.write_string(value.entityTypeName);
		ostream.write_string(value.instanceVersion);
	}

}
