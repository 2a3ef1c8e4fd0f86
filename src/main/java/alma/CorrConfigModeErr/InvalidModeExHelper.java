/*
 * Converts InvalidModeEx exceptions to and from their CORBA stream form and CORBA Any values.
 * type() builds the exception TypeCode lazily and only once. That TypeCode has a single errorTrace
 * member, whose struct layout comes from errorTraceFactory(). insert() tags an Any with that
 * TypeCode and streams the exception into it through write(), and extract() streams it back out
 * through read(). read() and write() must stay in the same order: the repository id string first,
 * then the ErrorTrace.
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

public abstract class InvalidModeExHelper {
	/**
	 * The field is volatile so that a thread which sees it non-null also sees the fully built
	 * TypeCode that was assigned under the class lock.
	 */
	private static volatile TypeCode _type;
	public static TypeCode type()
	{
		if (_type == null)
		{
			synchronized (InvalidModeExHelper.class)
			{
				// The second check under the lock means that, when several threads pass the first
				// check at once, only the first one builds the TypeCode and the rest reuse it.
				if (_type == null)
				{
					_type = ORB.init().create_exception_tc(id(),"InvalidModeEx",
					new StructMember[] { 
						new StructMember("errorTrace",errorTraceFactory(),null)
					});
				}
			}
		}
		return _type;
	}

	/**
	 * This builds a new TypeCode on every call, so it is called only from the guarded block in
	 * type(). A string or sequence bound of 0 means unbounded. The Severity labels take their
	 * ordinals from their order here. previousError refers back to ErrorTrace by repository id, so
	 * traces can nest to any depth.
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


	public static void insert(final Any any, final InvalidModeEx s)
	{
		// The type is set before the bytes are written, so the Any carries the exception TypeCode
		// along with its contents.
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static InvalidModeEx extract(final Any any)
	{
		final InputStream in = any.create_input_stream();
		try {
			return read(in);
		}
		finally {
			// The stream is closed even when read() throws. An IOException from close is rethrown
			// unchecked, and it then replaces whatever read() returned or threw.
			try {
				in.close();
			}
			catch (IOException e) {
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}
	public static String id() {return "IDL:alma/CorrConfigModeErr/InvalidModeEx:1.0";}
	public static InvalidModeEx read(final InputStream in)
	{
		// read and check the repository id
		final String id = in.read_string();
		// A stream that starts with any other id fails here with MARSHAL, before any ErrorTrace
		// bytes are consumed.
		if (!id.equals(id()))
			throw new MARSHAL("wrong id: " + id);
		final ErrorTrace errorTrace = ErrorTraceHelper.read(in);
		final InvalidModeEx s = new InvalidModeEx(id, errorTrace);
		return s;
	}
	public static void write(final OutputStream out, final InvalidModeEx s)
	{
		// write the repository id
		out.write_string(id());
		// Nothing follows the trace. s must be non-null, because its errorTrace field is read
		// directly.
		ErrorTraceHelper.write(out, s.errorTrace);
	}
}
