/*
 * Marshals ReceiverBand for CORBA. type() creates the enum TypeCode on first use and caches it in
 * a volatile field; insert and extract move a value through an Any using that TypeCode, and read
 * and write carry it on a stream as one long equal to the band's int.
 */
package alma.ReceiverBandMod;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the ReceiverBand IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class ReceiverBandHelper {

	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (ReceiverBandHelper.class) {
				// The second null check inside the lock stops two threads that both saw null from
				// each creating a TypeCode.
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "ReceiverBand",
						new String[] {
						"ALMA_RB_01", "ALMA_RB_02", "ALMA_RB_03", "ALMA_RB_04", "ALMA_RB_05", "ALMA_RB_06",
						"ALMA_RB_07", "ALMA_RB_08", "ALMA_RB_09", "ALMA_RB_10", "ALMA_RB_ALL",
						"ALMA_HOLOGRAPHY_RECEIVER", "BURE_01", "BURE_02", "BURE_03", "BURE_04", "EVLA_4",
						"EVLA_P", "EVLA_L", "EVLA_C", "EVLA_S", "EVLA_X", "EVLA_Ku", "EVLA_K", "EVLA_Ka",
						"EVLA_Q", "UNSPECIFIED"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, ReceiverBand s) {
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ReceiverBand extract (Any any) {
        final InputStream in = any.create_input_stream();
        ReceiverBand result = null;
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
        return "IDL:alma/ReceiverBandMod/ReceiverBand:1.0";
    }

    public static ReceiverBand read (InputStream in) {
        // An int past 26 from the stream throws BAD_PARAM from from_int.
        return ReceiverBand.from_int(in.read_long());
    }

    public static void write(OutputStream out, ReceiverBand s) {
        // Writes the int value, whose position must match the label's index in the TypeCode list.
        out.write_long( s.value() );
    }
}
