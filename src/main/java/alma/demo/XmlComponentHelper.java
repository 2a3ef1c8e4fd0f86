/*
 * Static helpers for the XmlComponent CORBA interface: they put references into Any values and ORB
 * streams, take them back out, and turn a generic object reference into an XmlComponent. Both
 * extract and read go through narrow. narrow either returns the object as it is or wraps its
 * delegate in a new _XmlComponentStub. type builds the interface TypeCode from the repository id
 * on first use and caches it.
 */
package alma.demo;

public abstract class XmlComponentHelper
{
	/**
	 * Cached TypeCode. It is volatile so that the double-checked locking in type publishes a fully
	 * built value to other threads.
	 */
	private static volatile org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			synchronized (XmlComponentHelper.class)
			{
				// Checked again under the lock so that two racing threads create the TypeCode only
				// once.
				if (_type == null)
				    _type = org.omg.CORBA.ORB.init().create_interface_tc(id(), "XmlComponent");
			}
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any a, XmlComponent that)
	{
		a.insert_Object(that);
	}

	public static XmlComponent extract(org.omg.CORBA.Any a)
	{
		return narrow(a.extract_Object());
	}

	public static String id()
	{
		return "IDL:alma/demo/XmlComponent:1.0";
	}

	public static XmlComponent read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_XmlComponentStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, XmlComponent value)
	{
		ostream.write_Object((org.omg.CORBA.Object) value);
	}

	public static XmlComponent narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
		    return null;
		else if (obj instanceof XmlComponent)
		    return (XmlComponent) obj;
		else if (!obj._is_a(id()))
		    throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
		else
		{
			// Reuses the existing delegate, so the new stub talks to the same remote object.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_XmlComponentStub stub = new _XmlComponentStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Same as narrow but without the _is_a check, so the reference's type is not verified here.
	 */
	public static XmlComponent unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
		    return null;
		else if (obj instanceof XmlComponent)
		    return (XmlComponent) obj;
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_XmlComponentStub stub = new _XmlComponentStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}
}
