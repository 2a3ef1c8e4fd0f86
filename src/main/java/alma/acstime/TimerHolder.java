/*
 * Carries a Timer reference as an out or inout argument, delegating the type, read and write to
 * TimerHelper.
 */
package alma.acstime;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * 
 * TimerHolder provides support for out and inout arguments.
 *
 */
public final class TimerHolder implements Streamable {
	/**
	 * Null unless set; TimerHelper.write writes it as given.
	 */
	public Timer value;

    public TimerHolder () {
    }

    public TimerHolder (Timer initial) {
        value = initial;
    }

    public TypeCode _type () { 
    	return TimerHelper.type(); 
    }
    
    public void _read (org.omg.CORBA.portable.InputStream in) { 
    	value = TimerHelper.read(in); 
    }
    
    public void _write (org.omg.CORBA.portable.OutputStream out) {
        TimerHelper.write(out,value);
    }
}
