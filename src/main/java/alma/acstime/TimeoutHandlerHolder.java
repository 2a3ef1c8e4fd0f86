/*
 * Holds a TimeoutHandler reference for out and inout arguments. It reads and writes the reference
 * through TimeoutHandlerHelper, so an incoming reference is narrowed on read.
 */
package alma.acstime;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * 
 * TimeoutHandlerHolder provides support for out and inout arguments.
 *
 */
public final class TimeoutHandlerHolder implements Streamable {
	/**
	 * Null unless set; TimeoutHandlerHelper.write passes it straight to write_Object.
	 */
	public TimeoutHandler value;

    public TimeoutHandlerHolder () {
    }

    public TimeoutHandlerHolder (TimeoutHandler initial) {
        value = initial;
    }

    public TypeCode _type () { 
    	return TimeoutHandlerHelper.type(); 
    }
    
    public void _read (org.omg.CORBA.portable.InputStream in) { 
    	value = TimeoutHandlerHelper.read(in); 
    }
    
    public void _write (org.omg.CORBA.portable.OutputStream out) {
        TimeoutHandlerHelper.write(out,value);
    }
}
