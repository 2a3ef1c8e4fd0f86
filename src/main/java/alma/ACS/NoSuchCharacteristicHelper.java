/*
 * Builds a memberless exception TypeCode once under the class lock. On reading, any repository id
 * other than this class's is refused with MARSHAL, and a matching id is passed as the reason of a
 * new exception. insert and extract wrap write and read around an Any.
 */
package alma.ACS;

/**
 * Helper for the exception NoSuchCharacteristic; on the wire only its repository id.
 */
public abstract class NoSuchCharacteristicHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (NoSuchCharacteristicHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_exception_tc( id(), "NoSuchCharacteristic", new org.omg.CORBA.StructMember [0] );
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, NoSuchCharacteristic that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static NoSuchCharacteristic extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACS/NoSuchCharacteristic:1.0";
	}

	public static NoSuchCharacteristic read ( org.omg.CORBA.portable.InputStream istream )
	{
		String id = istream.read_string();
		// A different id means the stream holds another exception type, so it is refused rather
		// than misread.
		if (!id.equals(id()))
			throw new org.omg.CORBA.MARSHAL("wrong id: " + id);
		// The id becomes the reason, the same string the no-argument constructor passes to
		// UserException.
		return new NoSuchCharacteristic(id);
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, NoSuchCharacteristic value )
	{
		ostream.write_string(id());
	}

}
