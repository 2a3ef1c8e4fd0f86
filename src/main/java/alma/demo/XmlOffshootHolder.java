/*
 * Wraps one XmlOffshoot reference for use as a CORBA out or inout argument, delegating stream
 * reading, writing and the type code to XmlOffshootHelper.
 */
package alma.demo;

public final class XmlOffshootHolder implements org.omg.CORBA.portable.Streamable
{
	public XmlOffshoot value;

	public XmlOffshootHolder()
	{
	}

	public XmlOffshootHolder(XmlOffshoot initValue)
	{
		value = initValue;
	}

	@Override
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = XmlOffshootHelper.read(i);
	}

	@Override
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		XmlOffshootHelper.write(o, value);
	}

	@Override
	public org.omg.CORBA.TypeCode _type()
	{
		return XmlOffshootHelper.type();
	}
}
