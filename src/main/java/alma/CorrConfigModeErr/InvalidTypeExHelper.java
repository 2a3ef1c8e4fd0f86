/*
 * Moves InvalidTypeEx exceptions between Java objects, CORBA streams and Any values. type() builds
 * the exception TypeCode lazily and only once, with errorTraceFactory() describing the single
 * ErrorTrace member. insert() assigns that TypeCode to an Any and writes the exception through
 * write(). extract() reads it back through read() and closes the stream afterwards. read() and
 * write() share one layout: the repository id string, then the ErrorTrace, so the two must change
 * together.
 */
package alma.CorrConfigModeErr;

import alma.ACSErr.ACSErrTypeHelper;
import alma.ACSErr.CompletionCodeHelper;
import alma.ACSErr.CompletionTypeHelper;
import alma.ACSErr.ErrorCodeHelper;
import alma.ACSErr.ErrorLinkedListHelper;
import alma.ACSErr.ErrorTrace;
import alma.ACSErr.ErrorTraceHelper;
import alma.ACSErr.NameValueHelper;
import alma.ACSErr.NameValueSeqHelper;
import alma.ACSErr.SeverityHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class InvalidTypeExHelper {
	/**
	 * The field is volatile so that the TypeCode built under the class lock is safely published to
	 * threads that take the unsynchronized fast path.
	 */
	private static volatile TypeCode _type;
	public static TypeCode type()
	{
		if (_type == null)
		{
			synchronized (InvalidTypeExHelper.class)
			{
				// Without this second test, two threads that both saw null would each build and
				// assign their own TypeCode.
				if (_type == null)
				{
					_type = ORB.init().create_exception_tc(id(),"InvalidTypeEx",
					new StructMember[] { 
						new StructMember("errorTrace",errorTraceFactory(),null)
					});
				}
			}
		}
		return _type;
	}

	/**
	 * This constructs the whole TypeCode tree anew each time, so it is used only from the guarded
	 * once-only branch of type(). Bound 0 means unbounded for every string and sequence here. The
	 * Severity label order defines the ordinals. previousError wraps a recursive reference to
	 * ErrorTrace's repository id, so a trace can chain any number of earlier traces.
	 */
	private static TypeCode errorTraceFactory()
	{
		return ORB.init().create_struct_tc(ErrorTraceHelper.id(),"ErrorTrace",
				new StructMember[] {
			new StructMember("file",ORB.init().create_string_tc(0), null),
			new StructMember("lineNum",ORB.init().get_primitive_tc(TCKind.from_int(3)), null),
			new StructMember("routine",ORB.init().create_string_tc(0), null),
			new StructMember("host",ORB.init().create_string_tc(0), null),
			new StructMember("process",ORB.init().create_string_tc(0), null),
			new StructMember("thread",ORB.init().create_string_tc(0), null),
			new StructMember("timeStamp",ORB.init().get_primitive_tc(TCKind.from_int(24)), null),
			new StructMember("sourceObject",ORB.init().create_string_tc(0), null),
			new StructMember("errorType",ORB.init().create_alias_tc(ACSErrTypeHelper.id(),"ACSErrType",
					ORB.init().create_alias_tc(CompletionTypeHelper.id(),"CompletionType",
							ORB.init().get_primitive_tc(TCKind.from_int(5)))), null),
			new StructMember("errorCode",ORB.init().create_alias_tc(ErrorCodeHelper.id(),"ErrorCode",
					ORB.init().create_alias_tc(CompletionCodeHelper.id(),"CompletionCode",
							ORB.init().get_primitive_tc(TCKind.from_int(5)))), null),
			new StructMember("severity",ORB.init().create_enum_tc(SeverityHelper.id(),"Severity",
					new String[] {	"Error","Critical","Alert","Emergency"}), null),
			new StructMember("shortDescription",ORB.init().create_string_tc(0), null),
			new StructMember("data",ORB.init().create_alias_tc(NameValueSeqHelper.id(),"NameValueSeq",
					ORB.init().create_sequence_tc(0,ORB.init().create_struct_tc(NameValueHelper.id(),"NameValue",
							new StructMember[] {
						new StructMember("name",ORB.init().create_string_tc(0), null),
						new StructMember("value",ORB.init().create_string_tc(0), null)
					}
					))), null),
			new StructMember("previousError",ORB.init().create_alias_tc(ErrorLinkedListHelper.id(),"ErrorLinkedList",
					ORB.init().create_sequence_tc(0,ORB.init().create_recursive_tc("IDL:alma/ACSErr/ErrorTrace:1.0"))), null)
		});

	}


	public static void insert(final Any any, final InvalidTypeEx s)
	{
		// The TypeCode is assigned first, so the Any describes the exception data that write()
		// appends next.
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static InvalidTypeEx extract(final Any any)
	{
		final InputStream in = any.create_input_stream();
		try {
			return read(in);
		}
		finally {
			// The stream is closed on every path out of the try. An IOException there surfaces as
			// a RuntimeException and discards read()'s result or exception.
			try {
				in.close();
			}
			catch (IOException e) {
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}
	public static String id() {return "IDL:alma/CorrConfigModeErr/InvalidTypeEx:1.0";}
	public static InvalidTypeEx read(final InputStream in)
	{
		// read and check the repository id
		final String id = in.read_string();
		// A different repository id stops decoding with MARSHAL before the trace bytes are
		// touched.
		if (!id.equals(id()))
			throw new MARSHAL("wrong id: " + id);
		final ErrorTrace errorTrace = ErrorTraceHelper.read(in);
		final InvalidTypeEx s = new InvalidTypeEx(id, errorTrace);
		return s;
	}
	public static void write(final OutputStream out, final InvalidTypeEx s)
	{
		// write the repository id
		out.write_string(id());
		// After the id, the trace is the sole payload. s must not be null, because its field is
		// dereferenced.
		ErrorTraceHelper.write(out, s.errorTrace);
	}
}
