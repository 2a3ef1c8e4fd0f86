/*
 * Marshals ErrorLinkedList as a count followed by that many ErrorTrace values, each encoded by
 * ErrorTraceHelper. type() builds the sequence alias once from ErrorTraceHelper's TypeCode, and
 * insert and extract go through write and read.
 */
package alma.ACSErr;

/**
 * Helper for ErrorLinkedList, an alias for an unbounded sequence of ErrorTrace.
 */
public abstract class ErrorLinkedListHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (ErrorLinkedListHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_alias_tc( id(), "ErrorLinkedList", org.omg.CORBA.ORB.init().create_sequence_tc(0, ErrorTraceHelper.type()));
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, ErrorTrace[] that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static ErrorTrace[] extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACSErr/ErrorLinkedList:1.0";
	}

	public static ErrorTrace[] read ( org.omg.CORBA.portable.InputStream istream )
	{
		// Count first, then the elements; a count above the bytes left is rejected.
		int len = istream.read_long();
		try {
			int avail = istream.available();
			// For example, a count of 500 with 120 bytes left gives MARSHAL. When available() is 0
			// or throws IOException, the count is taken as it stands.
			if (avail > 0 && len > avail)
				throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + avail + " available and trying to assign " + len);
		} catch (java.io.IOException e) {}
		// A negative len throws NegativeArraySizeException before any element is read.
		ErrorTrace[] result = new ErrorTrace[len];
		for (int i = 0; i < result.length; i++)
			result[i] = ErrorTraceHelper.read(istream);
		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, ErrorTrace[] value )
	{
		// The count must come before the elements, in the order read consumes them.
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			ErrorTraceHelper.write(ostream, value[i]);
	}

}
