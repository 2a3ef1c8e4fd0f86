package alma.acstime;

/**
 * Holder class for : Duration
 * 
 * @see alma.acstime.Duration
 */
public final class DurationHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Duration value
	 */
	public Duration value;

	/**
	 * Default constructor
	 */
	public DurationHolder()
	{
	}

	/**
	 * Constructor with value initialisation
     * @param initial the initial value
	 */
	public DurationHolder(Duration initial)
	{
		// The holder keeps this reference, so changes to the Duration are seen through the holder
		// too.
		value = initial;
	}

	/**
	 * Return the Duration TypeCode
	 * @return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return alma.acstime.DurationHelper.type();
	}

	/**
	 * Read Duration from a marshalled stream
	 * @param _in the input stream
	 */
	public void _read( org.omg.CORBA.portable.InputStream _in) 
	{
		// Replaces value with a newly allocated Duration rather than updating the existing one.
		value = alma.acstime.DurationHelper.read(_in);
	}

	/**
	 * Write Duration into a marshalled stream
	 * @param _out the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		// A null value causes a NullPointerException in DurationHelper.write.
		alma.acstime.DurationHelper.write(_out,value);
	}
}
