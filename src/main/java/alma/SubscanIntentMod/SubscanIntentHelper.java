/*
 * Marshals SubscanIntent values to and from CORBA streams and Anys. type() builds the enum
 * TypeCode once, and write sends the value as a CORBA long. read turns a long back into the shared
 * constant via from_int, and insert and extract wrap those stream calls around an Any.
 */
package alma.SubscanIntentMod;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the SubscanIntent IDL enum: type code, Any insertion/extraction and stream read/write.
 */
public abstract class SubscanIntentHelper {

	/**
	 * volatile lets the double-checked locking in type() publish a fully built TypeCode to threads
	 * that skip the lock.
	 */
	private static volatile TypeCode _type;

	public static TypeCode type () {
		if( _type == null ) {
			synchronized (SubscanIntentHelper.class) {
				if( _type == null ) {
					// Labels in ordinal order, as in every other TypeCode that lists them.
					_type = ORB.init().create_enum_tc(
						id(), "SubscanIntent",
						new String[] {
						"ON_SOURCE", "OFF_SOURCE", "MIXED", "REFERENCE", "SCANNING", "HOT", "AMBIENT",
						"SIGNAL", "IMAGE", "TEST", "UNSPECIFIED"
						}
					);
				}
			}
		}
		return _type;
	}

    public static void insert (Any any, SubscanIntent s) {
    	any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * The stream is closed in finally even when read throws; an IOException from close becomes a
     * RuntimeException.
     */
    public static SubscanIntent extract (Any any) {
        final InputStream in = any.create_input_stream();
        SubscanIntent result = null;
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
        return "IDL:alma/SubscanIntentMod/SubscanIntent:1.0";
    }

    /**
     * A long outside 0..10 makes from_int throw BAD_PARAM.
     */
    public static SubscanIntent read (InputStream in) {
        return SubscanIntent.from_int(in.read_long());
    }

    public static void write(OutputStream out, SubscanIntent s) {
        out.write_long( s.value() );
    }
}
