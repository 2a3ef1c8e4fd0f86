/*
 * Marshals the SidebandPreference enum for CORBA, writing each value as one long holding its
 * ordinal. insert and extract wrap write and read around an Any's streams, so the TypeCode labels
 * must keep the same order as the ordinals in SidebandPreference.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the SidebandPreference IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class SidebandPreferenceHelper {

	/**
	 * Volatile so the double-checked lazy set in type() hands other threads a fully built
	 * TypeCode.
	 */
	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (SidebandPreferenceHelper.class) {
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "SidebandPreference",
						new String[] {
						"Upper", "Lower", "NoPreference"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, SidebandPreference s) {
    	// The Any's type is set before the value is written so the Any describes the data it
    	// holds.
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static SidebandPreference extract (Any any) {
        final InputStream in = any.create_input_stream();
        SidebandPreference result = null;
		try {
			result = read(in);
		} finally {
			try {
				// Closed in finally so the stream is released even when read throws BAD_PARAM.
				in.close();
			} catch (final IOException e) {
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
		return result;
   }

    public static String id () {
        return "IDL:alma/Control/SidebandPreference:1.0";
    }

    public static SidebandPreference read (InputStream in) {
        // A long of 1 yields Lower; 3 or a negative value makes from_int throw BAD_PARAM.
        return SidebandPreference.from_int(in.read_long());
    }

    public static void write(OutputStream out, SidebandPreference s) {
        out.write_long( s.value() );
    }
}
