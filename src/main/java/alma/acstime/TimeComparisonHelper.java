package alma.acstime;

/**
 * Helper for TimeComparison
 */
public abstract class TimeComparisonHelper
{
	/**
	 * Volatile so the double-checked lazy initialisation in type() publishes a fully built
	 * TypeCode to other threads.
	 */
	private volatile static org.omg.CORBA.TypeCode _type;

	/**
	 * Return the TimeComparison TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (TimeComparisonHelper.class) {
				if (_type == null) {
					// The order of the labels fixes the wire ordinals 0 to 3, so reordering them
					// changes how every value is decoded.
					_type = org.omg.CORBA.ORB.init().create_enum_tc( id(), "TimeComparison", new String [] {"TCEqualTo","TCLessThan","TCGreaterThan","TCIndeterminate"} );
				}
			}
		}
		return _type;
	}

	/**
	 * Insert TimeComparison into an any
	 * @param a an any
	 * @param that TimeComparison value
	 */
	public static void insert ( org.omg.CORBA.Any a, TimeComparison that )
	{
		// The TypeCode is set before writing so the Any describes the data it then holds.
		a.type(type());
		write(a.create_output_stream(),that);
	}

	/**
	 * Extract TimeComparison from an any
	 * @param a an Any
	 * @return the TimeComparison value
	 */
	public static TimeComparison extract ( org.omg.CORBA.Any a )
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
				// The stream is closed even when read fails; a close failure replaces the original
				// exception.
				in.close();
			}
			catch (java.io.IOException e)
			{
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}

	/**
	 * Return the TimeComparison IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:alma/acstime/TimeComparison:1.0";
	}

	/**
	 * Read TimeComparison from a marshalled stream
	 * @param istream the input stream
	 * @return the readed TimeComparison value
	 */
	public static TimeComparison read ( org.omg.CORBA.portable.InputStream istream )
	{
		// The enum is sent as a long ordinal; from_int decides how an out-of-range ordinal is
		// handled.
		return TimeComparison.from_int(istream.read_long());
	}

	/**
	 * Write TimeComparison into a marshalled stream
	 * @param ostream the output stream
	 * @param value TimeComparison value
	 */
	public static void write ( org.omg.CORBA.portable.OutputStream ostream, TimeComparison value )
	{
		// Writes the ordinal, so a null value causes a NullPointerException.
		ostream.write_long(value.value());
	}

}
