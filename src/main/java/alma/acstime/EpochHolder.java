package alma.acstime;

/**
 * Holder class for : Epoch
 * 
 * @see alma.acstime.Epoch
 */
public final class EpochHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Epoch value
	 */
	public Epoch value;

	/**
	 * Default constructor
	 */
	public EpochHolder()
	{
	}

	/**
	 * Constructor with value initialisation
     * @param initial the initial value
	 */
	public EpochHolder(Epoch initial)
	{
		// The holder keeps this reference, so changes to the Epoch are seen through the holder
		// too.
		value = initial;
	}

	/**
	 * Return the Epoch TypeCode
	 * @return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return alma.acstime.EpochHelper.type();
	}

	/**
	 * Read Epoch from a marshalled stream
	 * @param _in the input stream
	 */
	public void _read( org.omg.CORBA.portable.InputStream _in) 
	{
		// Replaces value with a newly allocated Epoch rather than updating the existing one.
		value = alma.acstime.EpochHelper.read(_in);
	}

	/**
	 * Write Epoch into a marshalled stream
	 * @param _out the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		// A null value causes a NullPointerException in EpochHelper.write.
		alma.acstime.EpochHelper.write(_out,value);
	}
}
