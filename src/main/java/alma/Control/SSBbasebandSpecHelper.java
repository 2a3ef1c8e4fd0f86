/*
 * Converts SSBbasebandSpec values to and from CDR streams and Any containers, and describes the
 * struct to the ORB with a TypeCode that is built only when first requested. insert sets type() on
 * an Any and then fills it through write. extract reads the value back through read and closes the
 * stream whether the read succeeds or fails. read and write must visit skyFreqHz, weight, ifFreqHz
 * and sidebandPref in the same order as the members listed in type(), because CDR carries
 * positions, not field names.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class SSBbasebandSpecHelper {

	/**
	 * Cached TypeCode, declared volatile so that the double-checked locking in type() hands other
	 * threads a fully built object.
	 */
	private static volatile TypeCode _type = null;
	
	public static TypeCode type() {
		if (SSBbasebandSpecHelper._type == null) {
			synchronized (SSBbasebandSpecHelper.class) {
				if (SSBbasebandSpecHelper._type == null) {
					// Built once under the class lock, with the no-argument ORB.init() singleton;
					// the member order here is the wire order that read and write follow.
					SSBbasebandSpecHelper._type = ORB.init().create_struct_tc(SSBbasebandSpecHelper.id(), "SSBbasebandSpec", new StructMember[]{
						new StructMember(
							"skyFreqHz",
							skyFreqHzFactory(),
							null
						),
						new StructMember(
							"weight",
							weightFactory(),
							null
						),
						new StructMember(
							"ifFreqHz",
							ifFreqHzFactory(),
							null
						),
						new StructMember(
							"sidebandPref",
							sidebandPrefFactory(),
							null
						)
					});	
				}
			}
		}
	
		return SSBbasebandSpecHelper._type;
	}

	/**
	 * Primitive kind 7 must stay in step with the read_double and write_double calls used for this
	 * member; the weight and skyFreqHz factories below follow the same rule.
	 */
	private static TypeCode ifFreqHzFactory() {
		return ORB.init().get_primitive_tc(TCKind.from_int(7));
	}
	
	private static TypeCode weightFactory() {
		return ORB.init().get_primitive_tc(TCKind.from_int(7));
	}
	
	private static TypeCode sidebandPrefFactory() {
		// Each label's position is its ordinal on the wire (Upper 0, Lower 1, NoPreference 2), so
		// reordering the labels changes what stored values mean.
		return ORB.init().create_enum_tc(SidebandPreferenceHelper.id(), "SidebandPreference", new String[]{
					"Upper",
					"Lower",
					"NoPreference"
				}
		);
	}
	
	private static TypeCode skyFreqHzFactory() {
		return ORB.init().get_primitive_tc(TCKind.from_int(7));
	}
	
	public static void insert(Any a, SSBbasebandSpec that) {
		a.type(SSBbasebandSpecHelper.type());
		OutputStream out = a.create_output_stream();
		SSBbasebandSpecHelper.write(out, that);
	}
	
	public static SSBbasebandSpec extract(Any a) {
		InputStream in = a.create_input_stream();
		SSBbasebandSpec result = null;
		try {
			result = SSBbasebandSpecHelper.read(in);
		} catch (Throwable ex) {
			try {
				in.close();
			} catch (IOException ex1) {
				throw new RuntimeException("Unexpected exception " + ex1.toString());
			}
			// Rethrowing the caught Throwable compiles without a throws clause because read throws
			// no checked exceptions; the stream has already been closed on this path.
			throw ex;
		}
		
		try {
			in.close();
		} catch (IOException ex) {
			throw new RuntimeException("Unexpected exception " + ex.toString());
		}
		
		return result;
	}
	
	public static String id() {
		return "IDL:alma/Control/SSBbasebandSpec:1.0";
	}
	
	public static SSBbasebandSpec read(InputStream in) {
		SSBbasebandSpec result = new SSBbasebandSpec();
		result.skyFreqHz = in.read_double();
		result.weight = in.read_double();
		result.ifFreqHz = in.read_double();
		result.sidebandPref = SidebandPreferenceHelper.read(in);
		return result;
	}
	
	public static void write(OutputStream out, SSBbasebandSpec that) {
		out.write_double(that.skyFreqHz);
		out.write_double(that.weight);
		out.write_double(that.ifFreqHz);
		SidebandPreferenceHelper.write(out, that.sidebandPref);
	}
}
