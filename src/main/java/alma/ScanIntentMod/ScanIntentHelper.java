/*
 * Marshals ScanIntent for CORBA. type() builds an enum TypeCode from the 30 labels on first call
 * and caches it in a volatile field; insert sets that TypeCode on an Any and writes the value,
 * extract reads it back and closes the stream, and read and write carry the value as a single
 * long.
 */
package alma.ScanIntentMod;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the ScanIntent IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class ScanIntentHelper {

	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (ScanIntentHelper.class) {
				// Re-checked under the class lock so only the first thread to get here creates the
				// TypeCode.
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "ScanIntent",
						new String[] {
						"CALIBRATE_AMPLI", "CALIBRATE_ATMOSPHERE", "CALIBRATE_BANDPASS", "CALIBRATE_DELAY",
						"CALIBRATE_FLUX", "CALIBRATE_FOCUS", "CALIBRATE_FOCUS_X", "CALIBRATE_FOCUS_Y",
						"CALIBRATE_PHASE", "CALIBRATE_POINTING", "CALIBRATE_POLARIZATION",
						"CALIBRATE_SIDEBAND_RATIO", "CALIBRATE_WVR", "DO_SKYDIP", "MAP_ANTENNA_SURFACE",
						"MAP_PRIMARY_BEAM", "OBSERVE_TARGET", "CALIBRATE_POL_LEAKAGE",
						"CALIBRATE_POL_ANGLE", "TEST", "UNSPECIFIED", "CALIBRATE_ANTENNA_POSITION",
						"CALIBRATE_ANTENNA_PHASE", "MEASURE_RFI", "CALIBRATE_ANTENNA_POINTING_MODEL",
						"SYSTEM_CONFIGURATION", "CALIBRATE_APPPHASE_ACTIVE", "CALIBRATE_APPPHASE_PASSIVE",
						"OBSERVE_CHECK_SOURCE", "CALIBRATE_DIFFGAIN"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, ScanIntent s) {
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ScanIntent extract (Any any) {
        final InputStream in = any.create_input_stream();
        // Would stay null only if read failed, but then the exception propagates out of the
        // finally block instead of a null being returned.
        ScanIntent result = null;
		try {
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

    public static String id () {
        return "IDL:alma/ScanIntentMod/ScanIntent:1.0";
    }

    public static ScanIntent read (InputStream in) {
        // A long outside 0 to 29 throws BAD_PARAM from from_int.
        return ScanIntent.from_int(in.read_long());
    }

    public static void write(OutputStream out, ScanIntent s) {
        // The int written is the label's index in the TypeCode list, which is what read expects.
        out.write_long( s.value() );
    }
}
