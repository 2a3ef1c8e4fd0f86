package alma.acstime;

/**
 * Holder class for : TimeComparison
 * 
 * @see alma.acstime.TimeComparison
 */
public final class TimeComparisonHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * TimeComparison value
	 */
	public TimeComparison value;

	/**
	 * Default constructor
	 */
	public TimeComparisonHolder()
	{
	}

	/**
	 * Constructor with value initialisation
     * @param initial the initial value
	 */
	public TimeComparisonHolder(TimeComparison initial)
	{
		// Stores the shared enum instance as given; null is allowed until it is written.
		value = initial;
	}

	/**
	 * Return the TimeComparison TypeCode
	 * @return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return alma.acstime.TimeComparisonHelper.type();
	}

	/**
	 * Read TimeComparison from a marshalled stream
	 * @param _in the input stream
	 */
	public void _read( org.omg.CORBA.portable.InputStream _in) 
	{
		// Replaces the held value with the instance decoded from the stream.
		value = alma.acstime.TimeComparisonHelper.read(_in);
	}

	/**
	 * Write TimeComparison into a marshalled stream
	 * @param _out the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		// A null value causes a NullPointerException in TimeComparisonHelper.write.
		alma.acstime.TimeComparisonHelper.write(_out,value);
	}
}
