package alma.xmlentity;

/**
 * Holder class for : XmlEntityStruct
 * 
 * @see alma.xmlentity.XmlEntityStruct
 */
public final class XmlEntityStructHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * XmlEntityStruct value
	 */
	public XmlEntityStruct value;

	/**
	 * Default constructor
	 */
	public XmlEntityStructHolder()
	{
	}

	/**
	 * Constructor with value initialisation
     * @param initial the initial value
	 */
	public XmlEntityStructHolder(XmlEntityStruct initial)
	{
		// Stores the struct as given; null is allowed until it is written.
		value = initial;
	}

	/**
	 * Return the XmlEntityStruct TypeCode
	 * @return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		// Uses the helper's single lazily built TypeCode, so a value held here and one inserted by
		// XmlEntityStructHelper.insert carry the same type information.
		return alma.xmlentity.XmlEntityStructHelper.type();
	}

	/**
	 * Read XmlEntityStruct from a marshalled stream
	 * @param _in the input stream
	 */
	public void _read( org.omg.CORBA.portable.InputStream _in) 
	{
		// Replaces the held value with the instance decoded from the stream.
		value = alma.xmlentity.XmlEntityStructHelper.read(_in);
	}

	/**
	 * Write XmlEntityStruct into a marshalled stream
	 * @param _out the output stream
	 */
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		// A null value causes a NullPointerException in XmlEntityStructHelper.write.
		alma.xmlentity.XmlEntityStructHelper.write(_out,value);
	}
}
