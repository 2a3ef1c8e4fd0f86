/*
 * Moves XmlEntityStruct values through CORBA streams and Any values: it builds the struct TypeCode
 * once and writes or reads the two strings in one fixed order, entityId then xmlString, which read
 * and write must keep alike.
 */
package alma.xmlentity;

/**
 * Helper for XmlEntityStruct
 */
public abstract class XmlEntityStructHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		// Double-checked locking on the volatile field builds the TypeCode once, even under
		// concurrent first calls.
		if (_type == null) {
			synchronized (XmlEntityStructHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_struct_tc( id(), "XmlEntityStruct", new org.omg.CORBA.StructMember [] {
					new org.omg.CORBA.StructMember( "entityId", org.omg.CORBA.ORB.init().create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "xmlString", org.omg.CORBA.ORB.init().create_string_tc(0), null)
								 }	);
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, XmlEntityStruct that )
	{
		// The Any gets its TypeCode before the value is written into it.
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static XmlEntityStruct extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/xmlentity/XmlEntityStruct:1.0";
	}

	public static XmlEntityStruct read ( org.omg.CORBA.portable.InputStream istream )
	{
		XmlEntityStruct result = new XmlEntityStruct();
		result.entityId=istream.read_string();
		result.xmlString=istream.read_string();
		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, XmlEntityStruct value )
	{
		ostream.write_string(value.entityId);
		ostream.write_string(value.xmlString);
	}

}
