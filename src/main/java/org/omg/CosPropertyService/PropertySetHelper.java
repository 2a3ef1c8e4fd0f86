package org.omg.CosPropertyService;

/**
 * Helper for CosPropertyService/PropertySet
 */
public abstract class PropertySetHelper
{
	/**
	 * Volatile so the double-checked lazy initialisation in type() publishes a fully built
	 * TypeCode to other threads.
	 */
	private volatile static org.omg.CORBA.TypeCode _type;

	/**
	 * Return the PropertySet TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (PropertySetHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_interface_tc( id(), "PropertySet" );
				}
			}
		}
		return _type;
	}

	/**
	 * Insert PropertySet into an any
	 * @param a an any
	 * @param that PropertySet value
	 */
	public static void insert ( org.omg.CORBA.Any a, PropertySet that )
	{
		// Inserted as a plain object reference. Extract narrows it back to PropertySet.
		a.insert_Object(that);
	}

	/**
	 * Extract PropertySet from an any
	 * @param a an Any
	 * @return the PropertySet value
	 */
	public static PropertySet extract ( org.omg.CORBA.Any a )
	{
		return narrow(a.extract_Object());
	}

	/**
	 * Return the PropertySet IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:omg.org/CosPropertyService/PropertySet:1.0";
	}

	/**
	 * Read PropertySet from a marshalled stream
	 * @param istream the input stream
	 * @return the readed PropertySet value
	 */
	public static PropertySet read ( org.omg.CORBA.portable.InputStream istream )
	{
		// The stub class lets the stream build a _PropertySetStub directly, and narrow then
		// returns it through the instanceof check.
		return narrow(istream.read_Object(org.omg.CosPropertyService._PropertySetStub.class));
	}

	/**
	 * Write PropertySet into a marshalled stream
	 * @param ostream the output stream
	 * @param value PropertySet value
	 */
	public static void write ( org.omg.CORBA.portable.OutputStream ostream, PropertySet value )
	{
		ostream.write_Object(value);
	}

	/**
	 * Narrow CORBA::Object to PropertySet
	 * @param obj the CORBA Object
	 * @return PropertySet Object
	 */
	public static PropertySet narrow ( org.omg.CORBA.Object obj )
	{
		if (obj == null)
			return null;
		// An object that already implements PropertySet, local or stub, is returned as is, with no
		// _is_a call.
		if (obj instanceof PropertySet)
			return (PropertySet)obj;

		// _is_a asks the object whether it supports this repository id; for a remote object that
		// is a call to the server.
		if (obj._is_a(id()))
		{
			// The new stub shares the original delegate, so its calls reach the same target
			// object.
			_PropertySetStub stub = new _PropertySetStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}

		// BAD_PARAM when the object does not support the PropertySet id.
		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}

	/**
	 * Unchecked Narrow CORBA::Object to PropertySet
	 * @param obj the CORBA Object
	 * @return PropertySet Object
	 */
	public static PropertySet unchecked_narrow ( org.omg.CORBA.Object obj )
	{
		if (obj == null)
			return null;
		if (obj instanceof PropertySet)
			return (PropertySet)obj;

		// No _is_a check and no remote call: a wrong type shows up only on a later invocation. obj
		// must be an ObjectImpl, or the cast throws ClassCastException.
		_PropertySetStub stub = new _PropertySetStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
