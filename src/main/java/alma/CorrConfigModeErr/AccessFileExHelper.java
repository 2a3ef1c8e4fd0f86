/*
 * Marshals a CORBA user exception that carries one ACS ErrorTrace to and from CDR streams and Any
 * values, and gives its TypeCode. write emits the repository ID and then the trace, and read
 * expects that same order, rejecting any other ID. insert and extract wrap write and read for Any
 * values. The exception TypeCode is built lazily once, held in a shared static field, and spells
 * out the nested ErrorTrace struct member by member.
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

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public abstract class AccessFileExHelper {
    /**
     * Cached exception TypeCode; volatile, so a thread that skips the lock in type() sees a fully
     * built object once the reference is non-null.
     */
    private static volatile TypeCode _type;

    /**
     * Double-checked locking: the outer check avoids the lock once the value is cached, and the
     * inner check stops two racing threads from each building it.
     */
    public static TypeCode type() {
        if (_type == null) {
            synchronized (AccessFileExHelper.class) {
                if (_type == null) {
                    _type = ORB.init().create_exception_tc(id(), "AccessFileEx", 
                        new StructMember[] {
                            new StructMember("errorTrace", errorTraceFactory(), null),
                        });
                }
            }
        }
        return _type;
    }

    private static TypeCode errorTraceFactory() {
        {
            // Member order must match the order in which the trace fields are marshalled, because
            // a TypeCode describes the stream layout. Strings and sequences use bound 0, which
            // means unbounded. Severity labels are listed in ordinal order. The recursive TypeCode
            // for previousError names the ErrorTrace ID, so it refers back to this enclosing
            // struct and lets traces chain to any depth.
            return ORB.init().create_struct_tc(ErrorTraceHelper.id(), "ErrorTrace", new StructMember[] {
                new StructMember("file", ORB.init().create_string_tc(0), null),
                new StructMember("lineNum", ORB.init().get_primitive_tc(TCKind.from_int(3)), null),
                new StructMember("routine", ORB.init().create_string_tc(0), null),
                new StructMember("host", ORB.init().create_string_tc(0), null),
                new StructMember("process", ORB.init().create_string_tc(0), null),
                new StructMember("thread", ORB.init().create_string_tc(0), null),
                new StructMember("timeStamp", ORB.init().get_primitive_tc(TCKind.from_int(24)), null),
                new StructMember("sourceObject", ORB.init().create_string_tc(0), null),
                new StructMember("errorType", ORB.init().create_alias_tc(ACSErrTypeHelper.id(), "ACSErrType", ORB.init().create_alias_tc(CompletionTypeHelper.id(), "CompletionType", ORB.init().get_primitive_tc(TCKind.from_int(5)))), null),
                new StructMember("errorCode", ORB.init().create_alias_tc(ErrorCodeHelper.id(), "ErrorCode", ORB.init().create_alias_tc(CompletionCodeHelper.id(), "CompletionCode", ORB.init().get_primitive_tc(TCKind.from_int(5)))), null),
                new StructMember("severity", ORB.init().create_enum_tc(SeverityHelper.id(), "Severity", new String[] { "Error", "Critical", "Alert", "Emergency" }), null),
                new StructMember("shortDescription", ORB.init().create_string_tc(0), null),
                new StructMember("data", ORB.init().create_alias_tc(NameValueSeqHelper.id(), "NameValueSeq", ORB.init().create_sequence_tc(0, ORB.init().create_struct_tc(NameValueHelper.id(), "NameValue", new StructMember[] {
                    new StructMember("name", ORB.init().create_string_tc(0), null),
                    new StructMember("value", ORB.init().create_string_tc(0), null),
                }))), null),
                new StructMember("previousError", ORB.init().create_alias_tc(ErrorLinkedListHelper.id(), "ErrorLinkedList", ORB.init().create_sequence_tc(0, ORB.init().create_recursive_tc("IDL:alma/ACSErr/ErrorTrace:1.0"))), null),
            });
        }
    }

    public static void insert(org.omg.CORBA.Any a, AccessFileEx that) {
        // The type is set before marshalling so the Any describes its contents as this exception;
        // the body then goes through write, ID first.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static AccessFileEx extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        // read runs inside try so the stream is closed whether decoding succeeds or throws; an
        // IOException from close is rethrown unchecked.
        try {
            return read(in);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException("Unexpected exception " + e.toString());
            }
        }
    }

    public static String id() {
        // Constant repository ID, compared by exact string equality in read and written first by
        // write.
        return "IDL:alma/CorrConfigModeErr/AccessFileEx:1.0";
    }

    public static AccessFileEx read(org.omg.CORBA.portable.InputStream in) {
        // the repository ID also becomes the exception's reason
        String _id = in.read_string();
        // A stream whose leading ID differs, for example another exception's ID from this package,
        // fails with MARSHAL before any trace data is read.
        if (!_id.equals(id())) {
            throw new MARSHAL("wrong id: " + _id);
        }
        ErrorTrace errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        AccessFileEx result = new AccessFileEx(_id, errorTrace);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, AccessFileEx s) {
        // Writes the fixed ID rather than anything taken from s, then the trace, giving the exact
        // layout read expects; a null s throws NullPointerException here.
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }
}
