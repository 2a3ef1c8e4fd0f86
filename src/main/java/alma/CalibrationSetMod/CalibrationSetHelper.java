/*
 * Marshals the CalibrationSet enum as a CORBA long holding its code, and read rebuilds the shared
 * instance through CalibrationSet.from_int. insert and extract wrap write and read around an Any,
 * and insert first tags it with the TypeCode built once by type().
 */
package alma.CalibrationSetMod;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the CalibrationSet IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class CalibrationSetHelper {

	/**
	 * Set once by type(); volatile so the double-checked lock publishes the finished TypeCode to
	 * other threads.
	 */
	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (CalibrationSetHelper.class) {
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "CalibrationSet",
						new String[] {
						"NONE", "AMPLI_CURVE", "ANTENNA_POSITIONS", "PHASE_CURVE", "POINTING_MODEL",
						"ACCUMULATE", "TEST", "UNSPECIFIED"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, CalibrationSet s) {
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static CalibrationSet extract (Any any) {
        final InputStream in = any.create_input_stream();
        CalibrationSet result = null;
		try {
			result = read(in);
		} finally {
			// Closing in finally releases the stream even when read throws; an IOException from
			// close is rethrown unchecked and replaces any exception from read.
			try {
				in.close();
			} catch (final IOException e) {
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
		return result;
   }

    public static String id () {
        return "IDL:alma/CalibrationSetMod/CalibrationSet:1.0";
    }

    /**
     * A long outside 0 to 7 makes from_int throw BAD_PARAM.
     */
    public static CalibrationSet read (InputStream in) {
        return CalibrationSet.from_int(in.read_long());
    }

    public static void write(OutputStream out, CalibrationSet s) {
        out.write_long( s.value() );
    }
}
