/*
 * Marshals the SkyFreqSideband enum for CORBA as a single long ordinal. type() builds the enum
 * TypeCode once under a class lock, and insert and extract route through write and read on an
 * Any's streams, so label order must match the ordinals.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the SkyFreqSideband IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class SkyFreqSidebandHelper {

	/**
	 * Volatile so the unsynchronized first check in type() sees a completely built TypeCode.
	 */
	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (SkyFreqSidebandHelper.class) {
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "SkyFreqSideband",
						new String[] {
						"USB", "LSB", "DSB"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, SkyFreqSideband s) {
    	// Setting the type first keeps the Any's TypeCode and contents consistent.
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static SkyFreqSideband extract (Any any) {
        final InputStream in = any.create_input_stream();
        SkyFreqSideband result = null;
		try {
			result = read(in);
		} finally {
			try {
				// Runs whether or not read succeeds, so a BAD_PARAM from an unknown ordinal still
				// closes the stream.
				in.close();
			} catch (final IOException e) {
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
		return result;
   }

    public static String id () {
        return "IDL:alma/Control/SkyFreqSideband:1.0";
    }

    public static SkyFreqSideband read (InputStream in) {
        // A long of 2 yields DSB, while 3 throws BAD_PARAM.
        return SkyFreqSideband.from_int(in.read_long());
    }

    public static void write(OutputStream out, SkyFreqSideband s) {
        out.write_long( s.value() );
    }
}
