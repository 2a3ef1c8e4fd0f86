package alma.acstime;

/**
 * Helper for alma/acstime/Clock
 */
public abstract class ClockHelper
{
	/**
	 * Volatile so the double-checked lazy initialisation in type() publishes a fully built
	 * TypeCode to other threads.
	 */
	private volatile static org.omg.CORBA.TypeCode _type;

	/**
	 * Return the Clock TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (ClockHelper.class) {
				if (_type == null) {
					// Built once under the class lock; later calls return the cached TypeCode
					// without locking.
					_type = org.omg.CORBA.ORB.init().create_interface_tc( id(), "Clock" );
				}
			}
		}
		return _type;
	}

	/**
	 * Insert Clock into an any
	 * @param a an any
	 * @param that Clock value
	 */
	public static void insert ( org.omg.CORBA.Any a, Clock that )
	{
		a.insert_Object(that);
	}

	/**
	 * Extract Clock from an any
	 * @param a an Any
	 * @return the Clock value
	 */
	public static Clock extract ( org.omg.CORBA.Any a )
	{
		return narrow(a.extract_Object());
	}

	/**
	 * Return the Clock IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:alma/acstime/Clock:1.0";
	}

	/**
	 * Read Clock from a marshalled stream
	 * @param istream the input stream
	 * @return the readed Clock value
	 */
	public static Clock read ( org.omg.CORBA.portable.InputStream istream )
	{
		return narrow(istream.read_Object(alma.acstime._ClockStub.class));
	}

	/**
	 * Write Clock into a marshalled stream
	 * @param ostream the output stream
	 * @param value Clock value
	 */
	public static void write ( org.omg.CORBA.portable.OutputStream ostream, Clock value )
	{
		ostream.write_Object(value);
	}

	/**
	 * Narrow CORBA::Object to Clock
	 * @param obj the CORBA Object
	 * @return Clock Object
	 */
	public static Clock narrow ( org.omg.CORBA.Object obj )
	{
		if (obj == null)
			return null;
		if (obj instanceof Clock)
			return (Clock)obj;

		// Asks the object itself, which may mean a remote call, whether it supports the Clock
		// repository id.
		if (obj._is_a(id()))
		{
			_ClockStub stub = new _ClockStub();
			// The new stub shares the original object's delegate, so both refer to the same remote
			// object.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}

		// Reached only when the object answered that it is not a Clock.
		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}

	/**
	 * Unchecked Narrow CORBA::Object to Clock
	 * @param obj the CORBA Object
	 * @return Clock Object
	 */
	public static Clock unchecked_narrow ( org.omg.CORBA.Object obj )
	{
		if (obj == null)
			return null;
		if (obj instanceof Clock)
			return (Clock)obj;

		// No _is_a check here, so a wrong type only surfaces when an operation is invoked on the
		// stub.
		_ClockStub stub = new _ClockStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
