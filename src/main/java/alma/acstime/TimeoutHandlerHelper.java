/*
 * Converts TimeoutHandler references between plain CORBA objects, Anys and streams. read and
 * extract both end in narrow. narrow returns the object as is when it already implements
 * TimeoutHandler; otherwise it wraps the object's delegate in a new _TimeoutHandlerStub. The
 * interface TypeCode is built lazily once and cached in a volatile static.
 */
package alma.acstime;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Helper for the TimeoutHandler IDL interface: type code, Any insertion/extraction,
 * stream read/write and narrowing.
 *
 */
abstract public class TimeoutHandlerHelper {
	//===============================================================
	// ORB methods (TypeCode code, insert, extract)
	//===============================================================

	private static volatile TypeCode _type;

	/**
	 * Same double-checked locking as the enum helper: the volatile field is read without a lock,
	 * and the second check inside the lock keeps creation to a single TypeCode.
	 */
	public static TypeCode type () {
		if( _type == null ) {
			synchronized (TimeoutHandlerHelper.class) {
				if( _type == null ) {
					_type = ORB.init().create_interface_tc(id(), "TimeoutHandler");
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, TimeoutHandler s) {
        any.insert_Object(s);
    }

    public static TimeoutHandler extract (Any any) {
        return narrow(any.extract_Object());
   }

    // static methods for stream read/write
    public static String id () {
        return "IDL:alma/acstime/TimeoutHandler:1.0";
    }

    public static TimeoutHandler read (org.omg.CORBA.portable.InputStream _in) {
        // Passing the stub class lets the stream build a _TimeoutHandlerStub for the incoming
        // reference. narrow then returns it unchanged, since the stub is already a TimeoutHandler.
        return narrow(_in.read_Object(_TimeoutHandlerStub.class));
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, TimeoutHandler s) {
        _out.write_Object(s);
    }

    public static TimeoutHandler narrow (org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof TimeoutHandler)
            return (TimeoutHandler)obj;

        // _is_a asks the object whether it supports this repository id; for a remote reference
        // that can be a remote call. An object that fails both checks raises BAD_PARAM.
        if (obj._is_a(id())) {
            _TimeoutHandlerStub stub = new _TimeoutHandlerStub();
            // The new stub shares the original reference's delegate, so both refer to the same
            // remote object.
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }

        throw new BAD_PARAM("Narrow failed");
    }

    public static TimeoutHandler unchecked_narrow (org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof TimeoutHandler)
            return (TimeoutHandler)obj;

        // No _is_a check is made. Any ObjectImpl is wrapped, and the cast throws
        // ClassCastException for objects of other classes.
        _TimeoutHandlerStub stub = new _TimeoutHandlerStub();
        stub._set_delegate(((ObjectImpl) obj)._get_delegate());
        return stub;
    }

}
