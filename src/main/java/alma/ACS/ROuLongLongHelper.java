package alma.ACS;

/**
 * Helper for alma/ACS/ROuLongLong
 */
public abstract class ROuLongLongHelper
{
	/**
	 * Volatile so the double-checked lazy initialisation in type() publishes a fully built
	 * TypeCode to other threads.
	 */
	private volatile static org.omg.CORBA.TypeCode _type;

	/**
	 * Return the ROuLongLong TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (ROuLongLongHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_interface_tc( id(), "ROuLongLong" );
				}
			}
		}
		return _type;
	}

	/**
	 * Insert ROuLongLong into an any
	 * @param a an any
	 * @param that ROuLongLong value
	 */
	public static void insert ( org.omg.CORBA.Any a, ROuLongLong that )
	{
		// Inserted as a plain object reference, without setting type() on the Any.
		a.insert_Object(that);
	}

	/**
	 * Extract ROuLongLong from an any
	 * @param a an Any
	 * @return the ROuLongLong value
	 */
	public static ROuLongLong extract ( org.omg.CORBA.Any a )
	{
		// A null reference comes back as null. A reference of another type raises BAD_PARAM
		// through narrow.
		return narrow(a.extract_Object());
	}

	/**
	 * Return the ROuLongLong IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:alma/ACS/ROuLongLong:1.0";
	}

	/**
	 * Read ROuLongLong from a marshalled stream
	 * @param istream the input stream
	 * @return the readed ROuLongLong value
	 */
	public static ROuLongLong read ( org.omg.CORBA.portable.InputStream istream )
	{
		// Passing the stub class makes the ORB build a _ROuLongLongStub. narrow then returns it
		// through the instanceof check.
		return narrow(istream.read_Object(alma.ACS._ROuLongLongStub.class));
	}

	/**
	 * Write ROuLongLong into a marshalled stream
	 * @param ostream the output stream
	 * @param value ROuLongLong value
	 */
	public static void write ( org.omg.CORBA.portable.OutputStream ostream, ROuLongLong value )
	{
		ostream.write_Object(value);
	}

	/**
	 * Narrow CORBA::Object to ROuLongLong
	 * @param obj the CORBA Object
	 * @return ROuLongLong Object
	 */
	public static ROuLongLong narrow ( org.omg.CORBA.Object obj )
	{
		if (obj == null)
			return null;
		// A reference that already has this interface is returned as it is, with no remote call.
		if (obj instanceof ROuLongLong)
			return (ROuLongLong)obj;

		// For a remote reference, _is_a may contact the target object.
		if (obj._is_a(id()))
		{
			_ROuLongLongStub stub = new _ROuLongLongStub();
			// The new stub shares the original delegate, so it refers to the same object and
			// connection.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}

		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}

	/**
	 * Unchecked Narrow CORBA::Object to ROuLongLong
	 * @param obj the CORBA Object
	 * @return ROuLongLong Object
	 */
	public static ROuLongLong unchecked_narrow ( org.omg.CORBA.Object obj )
	{
		if (obj == null)
			return null;
		if (obj instanceof ROuLongLong)
			return (ROuLongLong)obj;

		// Skips the _is_a check, so a wrong type only shows up on the first call. A reference that
		// is not an ObjectImpl throws ClassCastException.
		_ROuLongLongStub stub = new _ROuLongLongStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
