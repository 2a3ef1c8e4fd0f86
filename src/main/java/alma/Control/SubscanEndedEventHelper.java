/*
 * Marshals SubscanEndedEvent values to and from CORBA streams and Any containers, and builds the
 * TypeCode that describes them. write and read encode and decode the eight fields in one fixed
 * order, and hand the execId and errorTrace fields to their own helpers. insert pairs the TypeCode
 * with write, and extract pairs a fresh input stream from the Any with read. type() builds the
 * TypeCode once from the private per-field factories and caches it in a shared static field, so
 * the member order there must stay the same as the order used in read and write.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.TypeCode;

/**
* Helper class for : SubscanEndedEvent
*/
public abstract class SubscanEndedEventHelper
{
    /**
     * Cached TypeCode shared by every caller; volatile, so a thread that sees it non-null also
     * sees the fully built object published inside the synchronized block.
     */
    private static volatile TypeCode _type;

    /**
     * Double-checked lazy initialisation: the unsynchronised test keeps later calls lock-free, and
     * the second test inside the lock stops two threads that both saw null from building it twice.
     */
    public static TypeCode type()
    {
        if (_type == null)
        {
            synchronized (SubscanEndedEventHelper.class)
            {
                if (_type == null)
                {
                    // Member order here defines the struct layout that Any receivers see and must
                    // match the field order in read and write. The factories run only during this
                    // first build.
                    _type = org.omg.CORBA.ORB.init().create_struct_tc(SubscanEndedEventHelper.id(), "SubscanEndedEvent", new org.omg.CORBA.StructMember[] { new org.omg.CORBA.StructMember("execId", execIdFactory(), null), new org.omg.CORBA.StructMember("arrayName", arrayNameFactory(), null), new org.omg.CORBA.StructMember("scanNumber", scanNumberFactory(), null), new org.omg.CORBA.StructMember("subscanNumber", subscanNumberFactory(), null), new org.omg.CORBA.StructMember("type", typeFactory(), null), new org.omg.CORBA.StructMember("code", codeFactory(), null), new org.omg.CORBA.StructMember("errorTrace", errorTraceFactory(), null), new org.omg.CORBA.StructMember("endTime", endTimeFactory(), null)});
                }
            }
        }
        return _type;
    }

            private static TypeCode codeFactory() {
            // code is described as the CompletionCode alias over a primitive kind, while write and
            // read carry it as an unsigned 32-bit value, so these two places have to be changed
            // together.
            return org.omg.CORBA.ORB.init().create_alias_tc(alma.ACSErr.CompletionCodeHelper.id(),"CompletionCode", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(5)));
    }
    
                private static TypeCode scanNumberFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(3));
    }
    
            private static TypeCode errorTraceFactory() {
            // Describes the error trace as an alias over an unbounded sequence (bound 0) of
            // ErrorTrace structs. previousError uses a recursive TypeCode that names the
            // ErrorTrace repository id, so a trace can hold a list of earlier traces without the
            // description expanding forever. The label order given for Severity fixes the ordinal
            // each label is sent as.
            return org.omg.CORBA.ORB.init().create_alias_tc(ErrorTraceTypeHelper.id(),"ErrorTraceType", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_struct_tc(alma.ACSErr.ErrorTraceHelper.id(),"ErrorTrace",new org.omg.CORBA.StructMember[]{ new org.omg.CORBA.StructMember("file", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("lineNum", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(3)), null), new org.omg.CORBA.StructMember("routine", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("host", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("process", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("thread", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("timeStamp", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(24)), null), new org.omg.CORBA.StructMember("sourceObject", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("errorType", org.omg.CORBA.ORB.init().create_alias_tc(alma.ACSErr.ACSErrTypeHelper.id(),"ACSErrType", org.omg.CORBA.ORB.init().create_alias_tc(alma.ACSErr.CompletionTypeHelper.id(),"CompletionType", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(5)))), null), new org.omg.CORBA.StructMember("errorCode", org.omg.CORBA.ORB.init().create_alias_tc(alma.ACSErr.ErrorCodeHelper.id(),"ErrorCode", org.omg.CORBA.ORB.init().create_alias_tc(alma.ACSErr.CompletionCodeHelper.id(),"CompletionCode", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(5)))), null), new org.omg.CORBA.StructMember("severity", org.omg.CORBA.ORB.init().create_enum_tc(alma.ACSErr.SeverityHelper.id(), "Severity",new String[] {"Error","Critical","Alert","Emergency"}), null), new org.omg.CORBA.StructMember("shortDescription", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("data", org.omg.CORBA.ORB.init().create_alias_tc(alma.ACSErr.NameValueSeqHelper.id(),"NameValueSeq", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_struct_tc(alma.ACSErr.NameValueHelper.id(),"NameValue",new org.omg.CORBA.StructMember[]{ new org.omg.CORBA.StructMember("name", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("value", org.omg.CORBA.ORB.init().create_string_tc(0), null)}))), null), new org.omg.CORBA.StructMember("previousError", org.omg.CORBA.ORB.init().create_alias_tc(alma.ACSErr.ErrorLinkedListHelper.id(),"ErrorLinkedList", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_recursive_tc("IDL:alma/ACSErr/ErrorTrace:1.0"))), null)})));
    }
    
                private static TypeCode arrayNameFactory() {
            // ArrayId alias over an unbounded string (bound 0); the alias keeps the named type
            // visible to Any receivers, while read and write treat the field as a plain string.
            return org.omg.CORBA.ORB.init().create_alias_tc(alma.Control.ArrayIdHelper.id(),"ArrayId", org.omg.CORBA.ORB.init().create_string_tc(0));
    }
    
                private static TypeCode endTimeFactory() {
            return org.omg.CORBA.ORB.init().create_alias_tc(alma.ACS.TimeHelper.id(),"Time", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(24)));
    }
    
                private static TypeCode subscanNumberFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(3));
    }
    
            private static TypeCode typeFactory() {
            return org.omg.CORBA.ORB.init().create_alias_tc(alma.ACSErr.CompletionTypeHelper.id(),"CompletionType", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(5)));
    }
    
                private static TypeCode execIdFactory() {
            // Builds the IDLEntityRef struct description inline with four string members. The Any
            // description is accurate only while this order matches the order IDLEntityRefHelper
            // uses on the stream.
            return org.omg.CORBA.ORB.init().create_struct_tc(alma.asdmIDLTypes.IDLEntityRefHelper.id(),"IDLEntityRef",new org.omg.CORBA.StructMember[]{ new org.omg.CORBA.StructMember("entityId", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("partId", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("entityTypeName", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("instanceVersion", org.omg.CORBA.ORB.init().create_string_tc(0), null)});
    }
    
    public static void insert(org.omg.CORBA.Any any, SubscanEndedEvent s)
    {
        // The TypeCode is set before writing so the Any is labelled with this struct type; write
        // then fills the Any's own output stream.
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static SubscanEndedEvent extract(final org.omg.CORBA.Any any)
    {
        // Unlike the sequence helpers, this does not check the Any's type first; it decodes
        // whatever bytes the Any holds, in the field order of read.
        final org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        try
        {
            return read(in);
        }
        finally
        {
            // The stream is closed whether read returns or throws. If close throws, its
            // IOException is rethrown unchecked and replaces any exception from read.
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                throw new RuntimeException("Unexpected exception "+e.toString());
            }
        }
    }

    public static String id()
    {
        return "IDL:alma/Control/SubscanEndedEvent:1.0";
    }

    /**
     * Decodes the fields in exactly the order write encodes them. CDR carries no field names, so
     * swapping two lines here without the same swap in write misreads every later field.
     */
    public static SubscanEndedEvent read(org.omg.CORBA.portable.InputStream _is)
    {
        SubscanEndedEvent result = new SubscanEndedEvent();
        result.execId = alma.asdmIDLTypes.IDLEntityRefHelper.read(_is);
        result.arrayName = _is.read_string();
        result.scanNumber = _is.read_long();
        result.subscanNumber = _is.read_long();
        // type and code are unsigned 32-bit values held in Java ints, so anything above 2147483647
        // arrives negative: 4294967295 reads as -1 and is written back unchanged.
        result.type=_is.read_ulong();
        result.code=_is.read_ulong();
        result.errorTrace = ErrorTraceTypeHelper.read(_is);
        // endTime is an unsigned 64-bit value in a Java long; values above Long.MAX_VALUE appear
        // negative but pass through write with the same bits.
        result.endTime = _is.read_ulonglong();
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _os, SubscanEndedEvent s)
    {
        alma.asdmIDLTypes.IDLEntityRefHelper.write(_os,s.execId);
        String arrayName = s.arrayName;
        _os.write_string(arrayName);
        _os.write_long(s.scanNumber);
        _os.write_long(s.subscanNumber);
        _os.write_ulong(s.type);
        _os.write_ulong(s.code);
        // errorTrace goes through ErrorTraceTypeHelper between the two unsigned 32-bit fields and
        // endTime, mirroring the slot that read uses for it.
        ErrorTraceTypeHelper.write(_os, s.errorTrace);
        _os.write_ulonglong(s.endTime);
    }

}
