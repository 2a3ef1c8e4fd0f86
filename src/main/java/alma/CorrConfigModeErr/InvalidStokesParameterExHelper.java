/*
 * Serializes InvalidStokesParameterEx exceptions onto CORBA streams and reads them back, and wraps
 * them in Any values. type() builds the exception TypeCode lazily and only once, and
 * errorTraceFactory() supplies the layout of the ErrorTrace struct it carries. insert() labels an
 * Any with that TypeCode before it hands the Any's output stream to write(). extract() does the
 * reverse through read(). The wire format that both stream methods rely on is the repository id
 * string followed by one ErrorTrace, so read() and write() must keep the same order.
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

public abstract class InvalidStokesParameterExHelper {
	/**
	 * This holds the shared TypeCode once built. volatile ensures that readers outside the lock
	 * never see a partly constructed value.
	 */
	private static volatile TypeCode _type;
	public static TypeCode type()
	{
		if (_type == null)
		{
			synchronized (InvalidStokesParameterExHelper.class)
			{
				// The value is checked again while holding the lock because another thread may
				// have finished building it between the first check and entering the block.
				if (_type == null)
				{
					_type = ORB.init().create_exception_tc(id(),"InvalidStokesParameterEx",
					new StructMember[] { 
						new StructMember("errorTrace",errorTraceFactory(),null)
					});
				}
			}
		}
		return _type;
	}

	/**
	 * Every call returns a newly built TypeCode, so it runs only from inside the guarded section
	 * of type(). Strings and sequences are created with bound 0, meaning unbounded. The Severity
	 * enum assigns ordinals in the listed label order. previousError is a sequence of a recursive
	 * TypeCode naming ErrorTrace's own repository id, so an error can hold earlier errors of the
	 * same shape.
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


	public static void insert(final Any any, final InvalidStokesParameterEx s)
	{
		// The TypeCode goes onto the Any before any data is written, so the Any's type and
		// contents stay paired.
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static InvalidStokesParameterEx extract(final Any any)
	{
		final InputStream in = any.create_input_stream();
		try {
			return read(in);
		}
		finally {
			// The finally block closes the stream whether read() returns or throws. A close
			// failure is wrapped unchecked and supersedes read()'s result.
			try {
				in.close();
			}
			catch (IOException e) {
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
	}
	public static String id() {return "IDL:alma/CorrConfigModeErr/InvalidStokesParameterEx:1.0";}
	public static InvalidStokesParameterEx read(final InputStream in)
	{
		// read and check the repository id
		final String id = in.read_string();
		// An unexpected id raises MARSHAL immediately, and the rest of the stream is left unread.
		if (!id.equals(id()))
			throw new MARSHAL("wrong id: " + id);
		final ErrorTrace errorTrace = ErrorTraceHelper.read(in);
		final InvalidStokesParameterEx s = new InvalidStokesParameterEx(id, errorTrace);
		return s;
	}
	public static void write(final OutputStream out, final InvalidStokesParameterEx s)
	{
		// write the repository id
		out.write_string(id());
		// Only the trace is written after the id. Passing a null s throws when its field is
		// accessed.
		ErrorTraceHelper.write(out, s.errorTrace);
	}
}
