/*
 * Converts AntennaMotionPattern values to and from CORBA streams as a 32-bit int and builds the
 * enum TypeCode whose labels name the ints 0 to 10. insert tags an Any with that TypeCode before
 * writing, and extract reads the value back and then closes the stream.
 */
package alma.AntennaMotionPatternMod;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the AntennaMotionPattern IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class AntennaMotionPatternHelper {

	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (AntennaMotionPatternHelper.class) {
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "AntennaMotionPattern",
						new String[] {
						"NONE", "CROSS_SCAN", "SPIRAL", "CIRCLE", "THREE_POINTS", "FOUR_POINTS",
						"FIVE_POINTS", "TEST", "UNSPECIFIED", "STAR", "LISSAJOUS"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, AntennaMotionPattern s) {
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static AntennaMotionPattern extract (Any any) {
        final InputStream in = any.create_input_stream();
        AntennaMotionPattern result = null;
		try {
			result = read(in);
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
				// Raised from the finally block, so it overrides a value or exception coming from
				// read.
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
		return result;
   }

    public static String id () {
        return "IDL:alma/AntennaMotionPatternMod/AntennaMotionPattern:1.0";
    }

    public static AntennaMotionPattern read (InputStream in) {
        // Unknown ints, such as 11, throw BAD_PARAM from from_int.
        return AntennaMotionPattern.from_int(in.read_long());
    }

    public static void write(OutputStream out, AntennaMotionPattern s) {
        // A null s throws NullPointerException when value() is called.
        out.write_long( s.value() );
    }
}
