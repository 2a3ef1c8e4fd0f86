/*
 * Converts CalDataOrigin values to and from CORBA streams as a 32-bit int and builds the enum
 * TypeCode whose nine labels name the ints 0 to 8. insert tags an Any before writing into it, and
 * extract reads through read and then closes the stream.
 */
package alma.CalDataOriginMod;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the CalDataOrigin IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class CalDataOriginHelper {

	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (CalDataOriginHelper.class) {
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "CalDataOrigin",
						new String[] {
						"TOTAL_POWER", "WVR", "CHANNEL_AVERAGE_AUTO", "CHANNEL_AVERAGE_CROSS",
						"FULL_RESOLUTION_AUTO", "FULL_RESOLUTION_CROSS", "OPTICAL_POINTING", "HOLOGRAPHY",
						"NONE"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, CalDataOrigin s) {
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static CalDataOrigin extract (Any any) {
        final InputStream in = any.create_input_stream();
        CalDataOrigin result = null;
		try {
			result = read(in);
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
				// Thrown from the finally block, so it supersedes the result or exception of read.
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
		return result;
   }

    public static String id () {
        return "IDL:alma/CalDataOriginMod/CalDataOrigin:1.0";
    }

    public static CalDataOrigin read (InputStream in) {
        // An int such as 9 throws BAD_PARAM from from_int.
        return CalDataOrigin.from_int(in.read_long());
    }

    public static void write(OutputStream out, CalDataOrigin s) {
        // A null s throws NullPointerException when value() is called.
        out.write_long( s.value() );
    }
}
