/*
 * Marshals AntennaSeq as a long count followed by that many AntennaId strings, each through
 * AntennaIdHelper. insert and extract run write and read over an Any, and extract refuses an Any
 * whose type is null.
 */
package alma.Control;

/**
 * Helper for the AntennaSeq alias (unbounded sequence of AntennaId).
 */
public abstract class AntennaSeqHelper
{
	private volatile static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (AntennaSeqHelper.class) {
				if (_type == null) {
					// Bound 0 makes the sequence unbounded.
					_type = org.omg.CORBA.ORB.init().create_alias_tc( id(), "AntennaSeq", org.omg.CORBA.ORB.init().create_sequence_tc(0, AntennaIdHelper.type()));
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
		if (a.type().kind() == org.omg.CORBA.TCKind.tk_null)
			throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/Control/AntennaSeq:1.0";
	}

	public static String[] read ( org.omg.CORBA.portable.InputStream istream )
	{
		int len = istream.read_long();
		try {
			int avail = istream.available();
			// Example: with 10 bytes available, a count of 1000 throws MARSHAL before the array is
			// allocated; if available() reports 0 or throws IOException, the check is skipped.
			if (avail > 0 && len > avail)
				throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + avail + " available and trying to assign " + len);
		} catch (java.io.IOException e) {}
		String[] result = new String[len];
		for (int i = 0; i < len; i++)
			result[i] = AntennaIdHelper.read(istream);
		return result;
	}

	public static void write ( org.omg.CORBA.portable.OutputStream ostream, String[] value )
	{
		// The count must come first because read sizes its array from it.
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			AntennaIdHelper.write(ostream, value[i]);
	}

}
