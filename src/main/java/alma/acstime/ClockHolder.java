package alma.acstime;

/**
 * Holder class for : Clock
 * 
 * @see alma.acstime.Clock
 */
public final class ClockHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Clock value
	 */
	public Clock value;

	/**
	 * Default constructor
	 */
	public ClockHolder()
	{
	}

	/**
	 * Constructor with value initialisation
     * @param initial the initial value
	 */
	public ClockHolder(Clock initial)
	{
		// Stores the reference as given; null is accepted and is written as a nil object
		// reference.
		value = initial;
	}

	/**
	 * Return the Clock TypeCode
	 * @return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return alma.acstime.ClockHelper.type();
	}

	/**
	 * Read Clock from a marshalled stream
	 * @param istream the input stream
	 */
	public void _read( org.omg.CORBA.portable.InputStream istream) 
	{
		// Replaces the held reference with whatever the stream yields, including null for a nil
		// reference.
		value = alma.acstime.ClockHelper.read(istream);
	}

	/**
	 * Write Clock into a marshalled stream
	 * @param ostream the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		// Writes the current value, which may still be null if never set.
		alma.acstime.ClockHelper.write(ostream,value);
	}
}
