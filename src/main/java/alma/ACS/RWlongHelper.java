package alma.ACS;

/**
 * Helper for alma/ACS/RWlong
 */
public abstract class RWlongHelper
{
	/**
	 * Volatile so the double-checked lazy initialisation in type() publishes a fully built
	 * TypeCode to other threads.
	 */
	private volatile static org.omg.CORBA.TypeCode _type;

	/**
	 * Return the RWlong TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (RWlongHelper.class) {
				if (_type == null) {
					_type = org.omg.CORBA.ORB.init().create_interface_tc( id(), "RWlong" );
				}
			}
		}
		return _type;
	}

	/**
	 * Insert RWlong into an any
	 * @param a an any
	 * @param that RWlong value
	 */
	public static void insert ( org.omg.CORBA.Any a, RWlong that )
	{
		a.insert_Object(that);
	}

	/**
	 * Extract RWlong from an any
	 * @param a an Any
	 * @return the RWlong value
	 */
	public static RWlong extract ( org.omg.CORBA.Any a )
	{
		// Null stays null. A reference of another type raises BAD_PARAM in narrow.
		return narrow(a.extract_Object());
	}

	/**
	 * Return the RWlong IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:alma/ACS/RWlong:1.0";
	}

	/**
	 * Read RWlong from a marshalled stream
	 * @param istream the input stream
	 * @return the readed RWlong value
	 */
	public static RWlong read ( org.omg.CORBA.portable.InputStream istream )
	{
		// read_Object is given the stub class, so the ORB builds an _RWlongStub, which narrow
		// accepts directly.
		return narrow(istream.read_Object(alma.ACS._RWlongStub.class));
	}

	/**
	 * Write RWlong into a marshalled stream
	 * @param ostream the output stream
	 * @param value RWlong value
	 */
	public static void write ( org.omg.CORBA.portable.OutputStream ostream, RWlong value )
	{
		// Written as a plain object reference. The receiver narrows it again on read.
		ostream.write_Object(value);
	}

	/**
	 * Narrow CORBA::Object to RWlong
	 * @param obj the CORBA Object
	 * @return RWlong Object
	 */
	public static RWlong narrow ( org.omg.CORBA.Object obj )
	{
		if (obj == null)
			return null;
		// References already implementing RWlong are returned without a remote call.
		if (obj instanceof RWlong)
			return (RWlong)obj;

		// For remote references, _is_a may contact the target object.
		if (obj._is_a(id()))
		{
			_RWlongStub stub = new _RWlongStub();
			// The stub reuses the original delegate, so both refer to the same object.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}

		// BAD_PARAM is raised when the object does not claim RWlong's repository id.
		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}

	/**
	 * Unchecked Narrow CORBA::Object to RWlong
	 * @param obj the CORBA Object
	 * @return RWlong Object
	 */
	public static RWlong unchecked_narrow ( org.omg.CORBA.Object obj )
	{
		if (obj == null)
			return null;
		if (obj instanceof RWlong)
			return (RWlong)obj;

		// No _is_a check is made, so a mismatched type fails only when first used.
		_RWlongStub stub = new _RWlongStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
