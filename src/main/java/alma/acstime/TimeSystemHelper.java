/*
 * Maps the TimeSystem enum to and from CORBA form. type() builds the enum TypeCode once and caches
 * it in a volatile static that all callers share. insert and extract pass an Any through write and
 * read, which carry the constant as a single IDL long.
 */
package alma.acstime;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the TimeSystem IDL enum: type code, Any insertion/extraction
 * and stream read/write.
 *
 */
public abstract class TimeSystemHelper {
	//===============================================================
	// ORB methods (TypeCode code, insert, extract)
	//===============================================================

	private static volatile TypeCode _type;

	/**
	 * Uses double-checked locking. The volatile field lets the unlocked check see a fully built
	 * TypeCode, and the second check inside the lock stops two threads from both creating one. The
	 * member names are listed in the order of the enum's integer values.
	 */
	public static TypeCode type () {
		if( _type == null ) {
			synchronized (TimeSystemHelper.class) {
				if( _type == null ) {
					_type = ORB.init().create_enum_tc(
						id(), "TimeSystem",
						new String[] { "TSArray", "TSTAI", "TSUTC" }
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, TimeSystem s) {
    	// The TypeCode is set before writing so that the Any carries the enum type along with the
    	// written value.
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static TimeSystem extract (Any any) {
        final InputStream in = any.create_input_stream();
        TimeSystem result = null;
		try {
			// close runs in finally so the stream is released even if read throws. An IOException
			// from close is rethrown unchecked and replaces any exception from read.
			result = read(in);
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
		return result;
   }

    // static methods for stream read/write
    public static String id () {
        return "IDL:alma/acstime/TimeSystem:1.0";
    }

    public static TimeSystem read (InputStream in) {
        // The constant is rebuilt from its integer on the wire through TimeSystem.from_int; the
        // reverse of write, which sends value().
        return TimeSystem.from_int(in.read_long());
    }

    public static void write(OutputStream out, TimeSystem s) {
        out.write_long( s.value() );
    }
}
