/*
 * Marshals arrays of SSBbasebandSpec as a CDR sequence: a 32-bit element count, then each element
 * written by SSBbasebandSpecHelper. type() wraps an unbounded sequence of the element struct in an
 * alias named SSBbasebandSpecSeq. insert and extract move whole arrays through an Any using that
 * TypeCode together with write and read.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class SSBbasebandSpecSeqHelper {

	public static void insert(Any a, SSBbasebandSpec[] that) {
		a.type(SSBbasebandSpecSeqHelper.type());
		OutputStream out = a.create_output_stream();
		SSBbasebandSpecSeqHelper.write(out, that);
	}

	public static SSBbasebandSpec[] extract(Any a) {
		// An Any whose TypeCode is tk_null holds no value, so extraction raises BAD_OPERATION
		// instead of reading.
		if (a.type().kind() != TCKind.tk_null) {
			return SSBbasebandSpecSeqHelper.read(a.create_input_stream());
		} else {
			throw new BAD_OPERATION("Can't extract from Any with null type.");
		}
	}

	private static volatile TypeCode _type = null;
	public static TypeCode type() {
		if (SSBbasebandSpecSeqHelper._type == null) {
			synchronized (SSBbasebandSpecSeqHelper.class) {
				if (SSBbasebandSpecSeqHelper._type == null) {
					// The element struct is spelled out again here instead of being taken from
					// SSBbasebandSpecHelper.type(), so its member list and enum labels must be
					// kept identical to that helper; a bound of 0 makes the sequence unbounded.
					SSBbasebandSpecSeqHelper._type = ORB.init().create_alias_tc(SSBbasebandSpecSeqHelper.id(), "SSBbasebandSpecSeq", ORB.init().create_sequence_tc(0, ORB.init().create_struct_tc(SSBbasebandSpecHelper.id(), "SSBbasebandSpec", new StructMember[] {
							new StructMember("skyFreqHz", ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7)), null),
							new StructMember("weight", ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7)), null),
							new StructMember("ifFreqHz", ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7)), null),
							new StructMember("sidebandPref", ORB.init().create_enum_tc(SidebandPreferenceHelper
									.id(), "SidebandPreference", new String[] {
									"Upper",
									"Lower",
									"NoPreference"
							}
							), null)
					})));
				}
			}
		}
		return SSBbasebandSpecSeqHelper._type;
	}

	public static String id() {
		return "IDL:alma/Control/SSBbasebandSpecSeq:1.0";
	}

	public static SSBbasebandSpec[] read(InputStream in) {
		SSBbasebandSpec result[] = null;
		int length = in.read_long();
						
		try {
			int available = in.available();
			// Compares the element count with the bytes the stream reports: with 10 available, a
			// count of 50 raises MARSHAL. If available() returns 0 or throws IOException, the
			// check is skipped. A negative count fails at the array allocation with
			// NegativeArraySizeException.
			if (available > 0 && length > available) {
				throw new MARSHAL("Sequence length too large. Only " + available + " available and trying to assign " + length);
			}
		} catch (IOException ex) {
		}
		result = new SSBbasebandSpec[length];
		for (int i = 0; i < result.length; ++i) {
			result[i] = SSBbasebandSpecHelper.read(in);
		}

		
		return result;
	}
	
	public static void write(OutputStream out, SSBbasebandSpec[] that) {
		// that.length dereferences the array, so a null array throws NullPointerException before
		// anything is written.
		out.write_long(that.length);
		for (int i = 0; i < that.length; i ++) {
			SSBbasebandSpecHelper.write(out, that[i]);
		}
	}

}
