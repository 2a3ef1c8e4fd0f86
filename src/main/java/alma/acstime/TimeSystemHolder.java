/*
 * Wraps a TimeSystem so it can be passed as an out or inout argument. _read and _write delegate to
 * TimeSystemHelper, so the wire form matches it exactly.
 */
package alma.acstime;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * 
 * TimeSystemHolder provides support for out and inout arguments.
 *
 */
public final class TimeSystemHolder implements Streamable {
	/**
	 * Must be set before _write, because TimeSystemHelper.write calls value() on it.
	 */
	public TimeSystem value;

    public TimeSystemHolder () {
    }

    public TimeSystemHolder (TimeSystem initial) {
        value = initial;
    }

    public TypeCode _type () { 
    	return TimeSystemHelper.type(); 
    }
    
    public void _read (InputStream in) { 
    	value = TimeSystemHelper.read(in); 
    }
    
    public void _write (OutputStream out) {
        TimeSystemHelper.write(out,value);
    }
}
