/*
 * Marshals stringSeq as a count followed by that many strings, which read takes back one by one in
 * the same order. type() lazily builds an alias of an unbounded sequence of unbounded strings.
 * insert and extract wrap write and read around an Any.
 */
package alma.ACS;

/**
 * Helper for the stringSeq alias (unbounded sequence of string).
 */
public abstract class stringSeqHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (stringSeqHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_alias_tc( id(), "stringSeq", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_string_tc(0)));
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, String[] that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static String[] extract ( org.omg.CORBA.Any a )
	{
		// An Any that holds no value has the tk_null type and is refused with BAD_OPERATION before
		// any read.
		if (a.type().kind() == org.omg.CORBA.TCKind.tk_null)
			throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACS/stringSeq:1.0";
	}

	public static String[] read ( org.omg.CORBA.portable.InputStream istream )
	{
		int len = istream.read_long();
		try {
			int avail = istream.available();
			// The count is compared with the bytes left, so a count of 50 with 20 bytes left gives
			// MARSHAL. The check is skipped when available() is 0 or throws IOException.
			if (avail > 0 && len > avail)
				throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + avail + " available and trying to assign " + len);
		} catch (java.io.IOException e) {}
		// A negative len throws NegativeArraySizeException before any string is read.
		String[] result = new String[len];
		for (int i = 0; i < len; i++)
			result[i] = istream.read_string();
		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, String[] value )
	{
		// The count goes first, followed by the strings in order, matching what read expects.
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			ostream.write_string(value[i]);
	}

}
