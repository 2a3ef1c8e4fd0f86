/*
 * Converts BasebandName values to and from CORBA streams as a 32-bit int and builds the enum
 * TypeCode whose sixteen labels name the ints 0 to 15. insert tags an Any before writing into it,
 * and extract reads through read and closes the input stream afterwards.
 */
package alma.BasebandNameMod;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the BasebandName IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class BasebandNameHelper {

	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (BasebandNameHelper.class) {
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "BasebandName",
						new String[] {
						"NOBB", "BB_1", "BB_2", "BB_3", "BB_4", "BB_5", "BB_6", "BB_7", "BB_8", "BB_ALL",
						"A1C1_3BIT", "A2C2_3BIT", "AC_8BIT", "B1D1_3BIT", "B2D2_3BIT", "BD_8BIT"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, BasebandName s) {
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    public static BasebandName extract (Any any) {
        final InputStream in = any.create_input_stream();
        BasebandName result = null;
		try {
			result = read(in);
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
				// Since it is thrown inside finally, it takes the place of the value or exception
				// from read.
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
		return result;
   }

    public static String id () {
        return "IDL:alma/BasebandNameMod/BasebandName:1.0";
    }

    public static BasebandName read (InputStream in) {
        // An int such as 16 or -1 throws BAD_PARAM from from_int.
        return BasebandName.from_int(in.read_long());
    }

    public static void write(OutputStream out, BasebandName s) {
        // A null s throws NullPointerException when value() is called.
        out.write_long( s.value() );
    }
}
