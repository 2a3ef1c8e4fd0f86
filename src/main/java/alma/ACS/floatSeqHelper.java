/*
 * Marshals floatSeq as a length-prefixed float array: write sends the count and then the elements.
 * read takes the count, checks it against the bytes left, and fills an array of that size. type()
 * builds the alias TypeCode once, and insert and extract go through write and read.
 */
package alma.ACS;

/**
 * Helper for the floatSeq alias (unbounded sequence of float).
 */
public abstract class floatSeqHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (floatSeqHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_alias_tc( id(), "floatSeq", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float)));
				}
			}
		}
		return _type;
	}

	public static void insert ( org.omg.CORBA.Any a, float[] that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static float[] extract ( org.omg.CORBA.Any a )
	{
		// An Any that holds no value has the tk_null type, so extract fails with BAD_OPERATION
		// instead of reading from it.
		if (a.type().kind() == org.omg.CORBA.TCKind.tk_null)
			throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACS/floatSeq:1.0";
	}

	public static float[] read ( org.omg.CORBA.portable.InputStream istream )
	{
		int len = istream.read_long();
		try {
			int avail = istream.available();
			// The count is compared with the bytes left, so a count of 100 with 40 bytes left
			// gives MARSHAL. When available() returns 0 or throws IOException, the check is
			// skipped.
			if (avail > 0 && len > avail)
				throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + avail + " available and trying to assign " + len);
		} catch (java.io.IOException e) {}
		// A negative len makes this throw NegativeArraySizeException.
		float[] result = new float[len];
		istream.read_float_array(result,0,len);
		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, float[] value )
	{
		ostream.write_long(value.length);
		ostream.write_float_array(value,0,value.length);
	}

}
