/*
 * Converts Timer references between CORBA objects, Anys and streams. read and extract pass through
 * narrow. narrow keeps objects already typed as Timer; otherwise, after an _is_a check, it wraps
 * their delegate in a new _TimerStub. The interface TypeCode is built once and cached in a
 * volatile static.
 */
package alma.acstime;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Helper for the Timer IDL interface: type code, Any insertion/extraction,
 * stream read/write and narrowing.
 *
 */
abstract public class TimerHelper {
	//===============================================================
	// ORB methods (TypeCode code, insert, extract)
	//===============================================================

	private static volatile TypeCode _type;

	/**
	 * The lock is taken only while the cached TypeCode is still null, and the check is repeated
	 * inside it.
	 */
	public static TypeCode type () {
		if( _type == null ) {
			synchronized (TimerHelper.class) {
				if( _type == null ) {
					_type = ORB.init().create_interface_tc(id(), "Timer");
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, Timer s) {
        any.insert_Object(s);
    }

    public static Timer extract (Any any) {
        return narrow(any.extract_Object());
   }

    // static methods for stream read/write
    public static String id () {
        return "IDL:alma/acstime/Timer:1.0";
    }

    public static Timer read (org.omg.CORBA.portable.InputStream _in) {
        // The stream is told to build a _TimerStub, which narrow then returns as is.
        return narrow(_in.read_Object(_TimerStub.class));
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, Timer s) {
        _out.write_Object(s);
    }

    public static Timer narrow (org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof Timer)
            return (Timer)obj;

        // Fails with BAD_PARAM when the object does not support the Timer repository id; a null
        // input returns null without any check.
        if (obj._is_a(id())) {
            _TimerStub stub = new _TimerStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }

        throw new BAD_PARAM("Narrow failed");
    }

    public static Timer unchecked_narrow (org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof Timer)
            return (Timer)obj;

        // Wraps any ObjectImpl as a Timer stub without asking whether it supports the interface.
        _TimerStub stub = new _TimerStub();
        stub._set_delegate(((ObjectImpl) obj)._get_delegate());
        return stub;
    }

}
