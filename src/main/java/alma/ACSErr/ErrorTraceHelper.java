/*
 * Marshals ErrorTrace structs to and from CORBA streams and Anys, and builds their TypeCode. read
 * and write walk the fourteen members in one fixed order and hand enum, alias and sequence members
 * to sibling helpers. previousError goes through ErrorLinkedListHelper. The TypeCode is built once
 * and cached in a volatile static field.
 */
package alma.ACSErr;

/**
 * Helper for the ErrorTrace struct; previousError nests further ErrorTraces.
 */
public abstract class ErrorTraceHelper
{
	/**
	 * Volatile so that the double-checked lazy initialisation in type() publishes a fully built
	 * TypeCode to other threads.
	 */
	private volatile static org.omg.CORBA.TypeCode _type;

	/**
	 * Builds the struct TypeCode under the class lock on the first call and returns the cached
	 * value afterwards. Its member list pulls in the TypeCodes of the sibling helpers.
	 */
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			synchronized (ErrorTraceHelper.class) {
				if (_type == null) {
					// Member order must match read and write; previousError refers back to this
					// struct through a recursive TypeCode.
					org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
					_type = orb.create_struct_tc( id(), "ErrorTrace", new org.omg.CORBA.StructMember [] {
					new org.omg.CORBA.StructMember( "file", orb.create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "lineNum", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null),
					new org.omg.CORBA.StructMember( "routine", orb.create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "host", orb.create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "process", orb.create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "thread", orb.create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "timeStamp", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulonglong), null),
					new org.omg.CORBA.StructMember( "sourceObject", orb.create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "errorType", ACSErrTypeHelper.type(), null),
					new org.omg.CORBA.StructMember( "errorCode", ErrorCodeHelper.type(), null),
					new org.omg.CORBA.StructMember( "severity", SeverityHelper.type(), null),
					new org.omg.CORBA.StructMember( "shortDescription", orb.create_string_tc(0), null),
					new org.omg.CORBA.StructMember( "data", NameValueSeqHelper.type(), null),
					new org.omg.CORBA.StructMember( "previousError", orb.create_alias_tc( ErrorLinkedListHelper.id(), "ErrorLinkedList", orb.create_sequence_tc(0, orb.create_recursive_tc(id()))), null)
								 }	);
				}
			}
		}
		return _type;
	}

	/**
	 * Tags the Any with the ErrorTrace TypeCode first, then marshals the value into it; extract
	 * reverses this through read.
	 */
	public static void insert ( org.omg.CORBA.Any a, ErrorTrace that )
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static ErrorTrace extract ( org.omg.CORBA.Any a )
	{
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/ACSErr/ErrorTrace:1.0";
	}

	/**
	 * Rebuilds a trace field by field in write's order. The stream carries no field names, so any
	 * change of order shifts every later field.
	 */
	public static ErrorTrace read ( org.omg.CORBA.portable.InputStream istream )
	{
		ErrorTrace result = new ErrorTrace();
		result.file = istream.read_string();
		result.lineNum = istream.read_long();
		result.routine = istream.read_string();
		result.host = istream.read_string();
		result.process = istream.read_string();
		result.thread = istream.read_string();
		// read_ulonglong returns the raw 64 bits as a Java long, so the value round-trips
		// unchanged with write_ulonglong.
		result.timeStamp = istream.read_ulonglong();
		result.sourceObject = istream.read_string();
		result.errorType = ACSErrTypeHelper.read(istream);
		result.errorCode = ErrorCodeHelper.read(istream);
		// A severity int outside 0..3 makes Severity.from_int throw BAD_PARAM, which ends the
		// whole read.
		result.severity = SeverityHelper.read(istream);
		result.shortDescription = istream.read_string();
		result.data = NameValueSeqHelper.read(istream);
		result.previousError = ErrorLinkedListHelper.read(istream);
		return result;
	}

	/**
	 * Mirrors read step for step. A null severity or data throws NullPointerException in
	 * SeverityHelper.write or NameValueSeqHelper.write.
	 */
	public static void write ( org.omg.CORBA.portable.OutputStream ostream, ErrorTrace value )
	{
		ostream.write_string(value.file);
		ostream.write_long(value.lineNum);
		ostream.write_string(value.routine);
		ostream.write_string(value.host);
		ostream.write_string(value.process);
		ostream.write_string(value.thread);
		ostream.write_ulonglong(value.timeStamp);
		ostream.write_string(value.sourceObject);
		ACSErrTypeHelper.write(ostream, value.errorType);
		ErrorCodeHelper.write(ostream, value.errorCode);
		SeverityHelper.write(ostream, value.severity);
		ostream.write_string(value.shortDescription);
		NameValueSeqHelper.write(ostream, value.data);
		ErrorLinkedListHelper.write(ostream, value.previousError);
	}

}
