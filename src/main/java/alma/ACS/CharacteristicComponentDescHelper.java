/*
 * Marshals CharacteristicComponentDesc for CORBA. type() lazily builds a struct TypeCode with a
 * single string member. write and read send and receive only the name string, and insert and
 * extract wrap them around an Any.
 */
package alma.ACS;

/**
 * Helper for CharacteristicComponentDesc
 */
public abstract class CharacteristicComponentDescHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		// Double-checked locking: because the field is volatile, callers skip the lock once the
		// TypeCode exists.
		if (_type == null) {
			synchronized (CharacteristicComponentDescHelper.class) {
				if (_type == null) {
					// create_string_tc(0) describes an unbounded string.
					_type = org.omg.CORBA.ORB.init().create_struct_tc( id(), "CharacteristicComponentDesc", new org.omg.CORBA.StructMember [] {
					new org.omg.CORBA.StructMember( "name", org.omg.CORBA.ORB.init().create_string_tc(0), null)
								 }	);
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, CharacteristicComponentDesc that )
	{
		// The Any's type is set before the value is written to its output stream.
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static CharacteristicComponentDesc extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACS/CharacteristicComponentDesc:1.0";
	}

	public static CharacteristicComponentDesc read ( org.omg.CORBA.portable.InputStream istream )
	{
		CharacteristicComponentDesc result = new CharacteristicComponentDesc();
		// Fields are read in the same order write puts them, which here is only name.
		result.name=istream.read_string();
		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, CharacteristicComponentDesc value )
	{
		ostream.write_string(value.name);
	}

}
