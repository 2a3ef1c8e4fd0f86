package alma.Control;

import alma.asdmIDLTypes.IDLEntityRefHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA helper for ExecBlockEndedEvent, which carries the information associated to an ended ExecBlock execution.
 */
public abstract class ExecBlockEndedEventHelper
{
    /**
     * Built lazily and cached; volatile lets the double-checked lock in type() publish the
     * finished TypeCode to other threads.
     */
    private volatile static TypeCode _type;

    /**
     * Returns the struct TypeCode for ExecBlockEndedEvent. Member names and their order must match
     * read() and write(), since the Any is typed with it.
     */
    public static TypeCode type()
    {
        if (_type == null)
        {
            // Only one thread builds the TypeCode; the second null check stops a thread that
            // waited on the lock from building it again.
            synchronized (alma.Control.ExecBlockEndedEventHelper.class)
            {
                if (_type == null)
                {
                    // Nine members in wire order: three entity refs, two strings, two completion
                    // ulongs, an error trace sequence, then the end time.
                    _type = ORB.init().create_struct_tc(id(), "ExecBlockEndedEvent", new StructMember[] {
                    // execBlockUId_var
                            new StructMember("execId", execIdFactory(), null),
                            // id_var of a SchedBlock
                            new StructMember("sbId", sbIdFactory(), null),
                            // sessionId_var
                            new StructMember("sessionId", sessionIdFactory(), null),
                            // The name of the array 
                            new StructMember("arrayName", arrayNameFactory(), null),
                            //  The Id of the DataCapturer requested to process the data produced by this execution 
                            new StructMember("dataCapturerId", dataCapturerIdFactory(), null),
                            //  The type of the completion. 
                            new StructMember("type", typeFactory(), null),
                            //  The completion code. 
                            new StructMember("code", codeFactory(), null),
                            //  ErrorTrace in case the completion is an error. 
                            new StructMember("errorTrace", errorTraceFactory(), null),
                            //  The end time. 
                            new StructMember("endTime", endTimeFactory(), null) });
                }
            }
        }
        return _type;
    }

    /**
     * The completion code is an alias of the primitive kind that read() reads with read_ulong, so
     * the two must stay in step.
     */
    private static TypeCode codeFactory()
    {
        return ORB.init().create_alias_tc(alma.ACSErr.CompletionCodeHelper.id(), "CompletionCode",
                ORB.init().get_primitive_tc(TCKind.from_int(5)));
    }

    /**
     * Builds the ErrorTraceType alias: an unbounded sequence (bound 0) of ErrorTrace structs,
     * matching what ErrorTraceTypeHelper reads and writes.
     */
    private static TypeCode errorTraceFactory()
    {
        // previousError nests ErrorTrace inside itself through a recursive TypeCode. It names the
        // ErrorTrace repository id as a literal, so it has to stay equal to the id used for the
        // enclosing struct.
        return ORB.init().create_alias_tc(
                ErrorTraceTypeHelper.id(),
                "ErrorTraceType",
                ORB.init().create_sequence_tc(
                        0,
                        ORB.init().create_struct_tc(
                                alma.ACSErr.ErrorTraceHelper.id(),
                                "ErrorTrace",
                                new StructMember[] {
                                        // file of the error source code
                                        new StructMember("file", ORB.init().create_string_tc(0), null),
                                        // line number of the error source code
                                        new StructMember("lineNum", ORB.init().get_primitive_tc(TCKind.from_int(3)),
                                                null),
                                        // NAme of the routine in which the error occurred
                                        new StructMember("routine", ORB.init().create_string_tc(0), null),
                                        // The host uname where the error occurred
                                        new StructMember("host", ORB.init().create_string_tc(0), null),
                                        // The pid where the error occurred
                                        new StructMember("process", ORB.init().create_string_tc(0), null),
                                        // Name of the thread where the error occurred
                                        new StructMember("thread", ORB.init().create_string_tc(0), null),
                                        //  The ACS time of the occurrence 
                                        new StructMember("timeStamp", ORB.init().get_primitive_tc(TCKind.from_int(24)),
                                                null),
                                        //  A free-fom string that identifies the object in which the error occurred. Just for debugging operators.
                                        new StructMember("sourceObject", ORB.init().create_string_tc(0), null),
                                        //  The type of the error. Based on the hierarchical classification of the errors in ACS. 
                                        new StructMember(
                                                "errorType",
                                                ORB.init().create_alias_tc(
                                                        alma.ACSErr.ACSErrTypeHelper.id(),
                                                        "ACSErrType",
                                                        ORB.init().create_alias_tc(alma.ACSErr.CompletionTypeHelper.id(),
                                                                "CompletionType",
                                                                ORB.init().get_primitive_tc(TCKind.from_int(5)))), null),
                                        //  The error code. Just for debugging operators 
                                        new StructMember("errorCode",
                                                ORB.init().create_alias_tc(
                                                        alma.ACSErr.ErrorCodeHelper.id(),
                                                        "ErrorCode",
                                                        ORB.init().create_alias_tc(
                                                                alma.ACSErr.CompletionCodeHelper.id(),
                                                                "CompletionCode",
                                                                ORB.init().get_primitive_tc(TCKind.from_int(5)))), null),
                                        //  The severity of the error. 
                                        new StructMember("severity", ORB.init().create_enum_tc(
                                                alma.ACSErr.SeverityHelper.id(),
                                                "Severity",
                                                new String[] {
                                                        "Error",
                                                        "Critical",
                                                        "Alert",
                                                        "Emergency" }), null),
                                        //  A description of the error. 
                                        new StructMember("shortDescription", ORB.init().create_string_tc(0), null),
                                        // an array of user defined name value pairs
                                        new StructMember(
                                                "data",
                                                ORB.init().create_alias_tc(
                                                        alma.ACSErr.NameValueSeqHelper.id(),
                                                        "NameValueSeq",
                                                        ORB.init().create_sequence_tc(
                                                                0,
                                                                ORB.init().create_struct_tc(
                                                                        alma.ACSErr.NameValueHelper.id(),
                                                                        "NameValue",
                                                                        new StructMember[] {
                                                                                // The property name
                                                                                new StructMember(
                                                                                        "name",
                                                                                        ORB.init().create_string_tc(0),
                                                                                        null),
                                                                                // The property value string representation
                                                                                new StructMember(
                                                                                        "value",
                                                                                        ORB.init().create_string_tc(0),
                                                                                        null) }))), null),
                                        //  Previous errors explaining more details about the error itself.
                                        new StructMember(
                                                "previousError",
                                                ORB.init().create_alias_tc(
                                                        alma.ACSErr.ErrorLinkedListHelper.id(),
                                                        "ErrorLinkedList",
                                                        ORB.init().create_sequence_tc(
                                                                0,
                                                                ORB.init().create_recursive_tc(
                                                                        "IDL:alma/ACSErr/ErrorTrace:1.0"))), null) })));
    }

    /**
     * A plain unbounded string with no alias, unlike arrayName.
     */
    private static TypeCode dataCapturerIdFactory()
    {
        return ORB.init().create_string_tc(0);
    }

    /**
     * arrayName is typed as the ArrayId alias of an unbounded string, though it is marshalled with
     * plain read_string/write_string.
     */
    private static TypeCode arrayNameFactory()
    {
        return ORB.init().create_alias_tc(ArrayIdHelper.id(), "ArrayId", ORB.init().create_string_tc(0));
    }

    /**
     * The same IDLEntityRef shape as execIdFactory and sbIdFactory; all three copies must match
     * IDLEntityRefHelper's four string members.
     */
    private static TypeCode sessionIdFactory()
    {
        return ORB.init().create_struct_tc(IDLEntityRefHelper.id(), "IDLEntityRef", new StructMember[] {
                new StructMember("entityId", ORB.init().create_string_tc(0), null),
                new StructMember("partId", ORB.init().create_string_tc(0), null),
                new StructMember("entityTypeName", ORB.init().create_string_tc(0), null),
                new StructMember("instanceVersion", ORB.init().create_string_tc(0), null) });
    }

    /**
     * Time alias over the primitive kind that read() reads with read_ulonglong.
     */
    private static TypeCode endTimeFactory()
    {
        return ORB.init().create_alias_tc(alma.ACS.TimeHelper.id(), "Time", ORB.init().get_primitive_tc(TCKind.from_int(24)));
    }

    /**
     * The completion type is an alias of the same primitive kind as the completion code; both are
     * read as ulong.
     */
    private static TypeCode typeFactory()
    {
        return ORB.init().create_alias_tc(alma.ACSErr.CompletionTypeHelper.id(), "CompletionType",
                ORB.init().get_primitive_tc(TCKind.from_int(5)));
    }

    private static TypeCode execIdFactory()
    {
        return ORB.init().create_struct_tc(IDLEntityRefHelper.id(), "IDLEntityRef", new StructMember[] {
                new StructMember("entityId", ORB.init().create_string_tc(0), null),
                new StructMember("partId", ORB.init().create_string_tc(0), null),
                new StructMember("entityTypeName", ORB.init().create_string_tc(0), null),
                new StructMember("instanceVersion", ORB.init().create_string_tc(0), null) });
    }

    private static TypeCode sbIdFactory()
    {
        return ORB.init().create_struct_tc(IDLEntityRefHelper.id(), "IDLEntityRef", new StructMember[] {
                new StructMember("entityId", ORB.init().create_string_tc(0), null),
                new StructMember("partId", ORB.init().create_string_tc(0), null),
                new StructMember("entityTypeName", ORB.init().create_string_tc(0), null),
                new StructMember("instanceVersion", ORB.init().create_string_tc(0), null) });
    }

    /**
     * Sets the TypeCode first so the Any carries the struct type, then marshals the value into its
     * output stream.
     */
    public static void insert(Any a, ExecBlockEndedEvent that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Unmarshals the event from the Any and closes the stream on both paths. If read() fails, the
     * original error is rethrown after closing; a failing close is wrapped in a RuntimeException.
     */
    public static ExecBlockEndedEvent extract(Any a)
    {
        InputStream in = a.create_input_stream();
        ExecBlockEndedEvent event;
        try
        {
            event = read(in);
        }
        catch (Throwable e)
        {
            try
            {
                in.close();
            }
            catch (IOException e1)
            {
                throw new RuntimeException("Unexpected exception " + e1.toString());
            }
            // The read failure, not the close, is what reaches the caller.
            throw e;
        }
        try
        {
            in.close();
            return event;
        }
        catch (IOException e)
        {
            throw new RuntimeException("Unexpected exception " + e.toString());
        }
    }

    public static String id()
    {
        return "IDL:alma/Control/ExecBlockEndedEvent:1.0";
    }

    /**
     * Fields are read in the exact order write() emits them; any reordering corrupts every field
     * after it.
     */
    public static ExecBlockEndedEvent read(InputStream istream)
    {
        ExecBlockEndedEvent value = new ExecBlockEndedEvent();
        // read value from stream
        // execId_var
        value.execId = alma.asdmIDLTypes.IDLEntityRefHelper.read(istream);
        // id_var of a SchedBlock
        value.sbId = alma.asdmIDLTypes.IDLEntityRefHelper.read(istream);
        // sessionId_var
        value.sessionId = alma.asdmIDLTypes.IDLEntityRefHelper.read(istream);
        // The name of the array 
        value.arrayName = istream.read_string();
        //  The Id of the DataCapturer requested to process the data produced by this execution 
        value.dataCapturerId = istream.read_string();
        //  The type of the completion. 
        value.type = istream.read_ulong();
        //  The completion code. 
        value.code = istream.read_ulong();
        //  ErrorTrace in case the completion is an error. 
        value.errorTrace = ErrorTraceTypeHelper.read(istream);
        //  The end time. 
        value.endTime = istream.read_ulonglong();
        return value;
    }

    /**
     * Must mirror read() field by field. The string fields go straight to write_string, so their
     * handling of null values depends on the stream.
     */
    public static void write(OutputStream ostream, ExecBlockEndedEvent value)
    {
        // write value to stream
        // execId_var
        alma.asdmIDLTypes.IDLEntityRefHelper.write(ostream, value.execId);
        // id_var of a SchedBlock
        alma.asdmIDLTypes.IDLEntityRefHelper.write(ostream, value.sbId);
        // sessionId_var
        alma.asdmIDLTypes.IDLEntityRefHelper.write(ostream, value.sessionId);
        // The name of the array 
        String tmp = value.arrayName;
        ostream.write_string(tmp);
        //  The Id of the DataCapturer requested to process the data produced by this execution 
        tmp = value.dataCapturerId;
        ostream.write_string(tmp);
        //  The type of the completion. 
        ostream.write_ulong(value.type);
        //  The completion code. 
        ostream.write_ulong(value.code);
        //  ErrorTrace in case the completion is an error. 
        ErrorTraceTypeHelper.write(ostream, value.errorTrace);
        //  The end time. 
        ostream.write_ulonglong(value.endTime);
    }

}
