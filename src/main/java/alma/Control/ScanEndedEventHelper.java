/*
 * Marshals ScanEndedEvent between Java objects, CDR streams and Any values. The event carries an
 * execution reference, an array name, a scan number, a completion type and code, an error trace
 * and an end time. type() lazily assembles a nested TypeCode from one private factory per member,
 * including the full ErrorTrace struct and its self-referencing previousError list. insert sets
 * that TypeCode on an Any and writes through write; extract reads through read and closes the
 * input stream on both the normal and the failing path. read and write handle the seven fields in
 * the order of the StructMember array, because CDR ties bytes to fields by position only.
 */
package alma.Control;

import alma.ACS.TimeHelper;
import alma.ACSErr.ACSErrTypeHelper;
import alma.ACSErr.CompletionCodeHelper;
import alma.ACSErr.CompletionTypeHelper;
import alma.ACSErr.ErrorCodeHelper;
import alma.ACSErr.ErrorLinkedListHelper;
import alma.ACSErr.ErrorTraceHelper;
import alma.ACSErr.NameValueHelper;
import alma.ACSErr.NameValueSeqHelper;
import alma.ACSErr.SeverityHelper;
import alma.asdmIDLTypes.IDLEntityRefHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ScanEndedEventHelper {

	/**
	 * Volatile so that the double-checked locking in type() never exposes a half-built TypeCode to
	 * another thread.
	 */
	private static volatile TypeCode _type = null;
	
	public static TypeCode type() {
		if (ScanEndedEventHelper._type == null) {
			synchronized (ScanEndedEventHelper.class) {
				if (ScanEndedEventHelper._type == null) {
					// Assembled once under the class lock from the per-member factories; the
					// entries must stay in the order that read and write use.
					ScanEndedEventHelper._type = ORB.init().create_struct_tc(ScanEndedEventHelper.id(), "ScanEndedEvent", new StructMember[]{
						new StructMember(
							"execId",
							execIdFactory(),
							null
						),
						new StructMember(
							"arrayName",
							arrayNameFactory(),
							null
						),
						new StructMember(
							"scanNumber",
							scanNumberFactory(),
							null
						),
						new StructMember(
							"type",
							typeFactory(),
							null
						),
						new StructMember(
							"code",
							codeFactory(),
							null
						),
						new StructMember(
							"errorTrace",
							errorTraceFactory(),
							null
						),
						new StructMember(
							"endTime",
							endTimeFactory(),
							null
						)
					});	
				}
			}
		}
	
		return ScanEndedEventHelper._type;
	}	
	
	private static TypeCode codeFactory() {
		// CompletionCode is an alias over kind 5, which matches the read_ulong and write_ulong
		// used for code.
		return ORB.init().create_alias_tc(CompletionCodeHelper.id(), "CompletionCode",
			ORB.init().get_primitive_tc(TCKind.from_int(5))
		);
	}
	
	private static TypeCode scanNumberFactory() {
		// Kind 3 matches the read_long and write_long used for scanNumber.
		return ORB.init().get_primitive_tc(TCKind.from_int(3));
	}
	
	private static TypeCode errorTraceFactory() {
		// Describes ErrorTraceType for the ORB as an unbounded sequence of ErrorTrace structs,
		// while the bytes themselves come from ErrorTraceTypeHelper in read and write, so both
		// must describe one layout. previousError uses create_recursive_tc with the id of the
		// enclosing ErrorTrace struct, which makes it a list of further ErrorTrace entries; that
		// string must equal the id given to the enclosing create_struct_tc.
		return ORB.init().create_alias_tc(ErrorTraceTypeHelper.id(), "ErrorTraceType",
			ORB.init().create_sequence_tc(0,
				ORB.init().create_struct_tc(ErrorTraceHelper.id(), "ErrorTrace",
					new StructMember[]{
							new StructMember("file", ORB.init().create_string_tc(0), null),
							new StructMember("lineNum", ORB.init().get_primitive_tc(TCKind.from_int(3)), null),
							new StructMember("routine", ORB.init().create_string_tc(0), null),
							new StructMember("host", ORB.init().create_string_tc(0), null),
							new StructMember("process", ORB.init().create_string_tc(0), null),
							new StructMember("thread", ORB.init().create_string_tc(0), null),
							new StructMember("timeStamp", ORB.init().get_primitive_tc(TCKind.from_int(24)), null),
							new StructMember("sourceObject", ORB.init().create_string_tc(0), null),
							new StructMember("errorType", ORB
									.init()
									.create_alias_tc(ACSErrTypeHelper.id(), "ACSErrType",
										ORB.init().create_alias_tc(CompletionTypeHelper.id(), "CompletionType",
											ORB.init().get_primitive_tc(TCKind.from_int(5))
										)
									), null
							),
							new StructMember("errorCode", ORB
									.init()
									.create_alias_tc(ErrorCodeHelper.id(), "ErrorCode",
										ORB.init().create_alias_tc(CompletionCodeHelper.id(), "CompletionCode",
											ORB.init().get_primitive_tc(TCKind.from_int(5))
										)
									), null
							),
							new StructMember("severity", ORB
									.init()
									.create_enum_tc(SeverityHelper.id(), "Severity",
										new String[]{
												"Error",
												"Critical",
												"Alert",
												"Emergency"
										}	
									), null
							),
							new StructMember("shortDescription", ORB.init().create_string_tc(0), null),
							new StructMember("data", ORB
									.init()
									.create_alias_tc(NameValueSeqHelper.id(), "NameValueSeq",
										ORB.init().create_sequence_tc(0,
											ORB.init().create_struct_tc(NameValueHelper.id(), "NameValue",
												new StructMember[]{
														new StructMember("name", ORB.init().create_string_tc(0), null),
														new StructMember("value", ORB.init().create_string_tc(0), null)
												}
											)
										)
									), null
							),
							new StructMember("previousError", ORB
									.init()
									.create_alias_tc(ErrorLinkedListHelper.id(), "ErrorLinkedList",
										ORB.init().create_sequence_tc(0, ORB.init().create_recursive_tc("IDL:alma/ACSErr/ErrorTrace:1.0"))
									), null
							)
					}
				)
			)
		);
	}
	
	private static TypeCode arrayNameFactory() {
		// ArrayId is an alias of a string TypeCode whose bound of 0 means unbounded length.
		return ORB.init().create_alias_tc(ArrayIdHelper.id(), "ArrayId", ORB.init().create_string_tc(0));
	}
	
	private static TypeCode endTimeFactory() {
		// Time aliases kind 24, which matches read_ulonglong for endTime; the unsigned 64-bit
		// value lands in a Java long, so values above Long.MAX_VALUE read back as negative
		// numbers.
		return ORB.init().create_alias_tc(TimeHelper.id(), "Time",
			ORB.init().get_primitive_tc(TCKind.from_int(24))
		);
	}
	
	private static TypeCode typeFactory() {
		// CompletionType aliases kind 5 like CompletionCode and is read with read_ulong, so the
		// Java int holds the unsigned bits, and values above Integer.MAX_VALUE appear negative.
		return ORB.init().create_alias_tc(CompletionTypeHelper.id(), "CompletionType",
			ORB.init().get_primitive_tc(TCKind.from_int(5))
		);
	}
	
	private static TypeCode execIdFactory() {
		// IDLEntityRef is described inline with four unbounded string members; the execId bytes
		// themselves come from IDLEntityRefHelper.
		return ORB.init().create_struct_tc(IDLEntityRefHelper.id(), "IDLEntityRef", new StructMember[]{
				new StructMember("entityId", ORB.init().create_string_tc(0), null),
				new StructMember("partId", ORB.init().create_string_tc(0), null),
				new StructMember("entityTypeName", ORB.init().create_string_tc(0), null),
				new StructMember("instanceVersion", ORB.init().create_string_tc(0), null)
		});
	}
	
	public static void insert(Any a, ScanEndedEvent that) {
		a.type(ScanEndedEventHelper.type());
		OutputStream out = a.create_output_stream();
		ScanEndedEventHelper.write(out, that);
	}
	
	public static ScanEndedEvent extract(Any a) {
		InputStream in = a.create_input_stream();
		ScanEndedEvent result = null;
		try {
			result = ScanEndedEventHelper.read(in);
		} catch (Throwable ex) {
			try {
				in.close();
			} catch (IOException ex1) {
				throw new RuntimeException("Unexpected exception " + ex1.toString());
			}
			// The stream is closed before the original error propagates; if close itself fails,
			// its IOException is wrapped in a RuntimeException that replaces the original error.
			throw ex;
		}
		
		// The normal path also closes the stream, wrapping an IOException in a RuntimeException
		// because extract declares no checked exceptions.
		try {
			in.close();
		} catch (IOException ex) {
			throw new RuntimeException("Unexpected exception " + ex.toString());
		}
		
		return result;
	}
	
	public static String id() {
		return "IDL:alma/Control/ScanEndedEvent:1.0";
	}
	
	public static ScanEndedEvent read(InputStream in) {
		ScanEndedEvent result = new ScanEndedEvent();
		// execId and errorTrace are read by their own helpers and take a variable number of bytes,
		// so each field after them can only be found by reading everything before it in order.
		result.execId = IDLEntityRefHelper.read(in);
		result.arrayName = in.read_string();
		result.scanNumber = in.read_long();
		result.type = in.read_ulong();
		result.code = in.read_ulong();
		result.errorTrace = ErrorTraceTypeHelper.read(in);
		result.endTime = in.read_ulonglong();
		return result;
	}
	
	public static void write(OutputStream out, ScanEndedEvent that) {
		IDLEntityRefHelper.write(out, that.execId);
		String arrayName = that.arrayName;
		out.write_string(arrayName);
		out.write_long(that.scanNumber);
		out.write_ulong(that.type);
		out.write_ulong(that.code);
		ErrorTraceTypeHelper.write(out, that.errorTrace);
		out.write_ulonglong(that.endTime);
	}
	
}
