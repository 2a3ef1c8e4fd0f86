/*
 * Converts an ExecBlockStartedEvent to and from CORBA form. insert and extract move it into and
 * out of an Any, while write and read stream its five fields in a fixed order: three entity
 * references, the array name, then the start time. type() builds, once, a struct type code whose
 * members follow that same order, using private factories that each return one member's type code.
 * insert pairs that type code with the written data, and extract relies on read consuming the
 * stream in exactly the layout write produced.
 */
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
 * CORBA helper for ExecBlockStartedEvent, which carries the information associated to a started ExecBlock execution.
 */
public abstract class ExecBlockStartedEventHelper
{
    /**
     * Cached struct type code; volatile so that a thread seeing it non-null under double-checked
     * locking also sees the fully built object.
     */
    private volatile static TypeCode _type;

    /**
     * Builds the type code on the first call and returns the same instance afterwards; the outer
     * null test skips the lock once it is set, and the inner test under the class lock stops two
     * racing threads from both building it.
     */
    public static TypeCode type()
    {
        if (_type == null)
        {
            synchronized (alma.Control.ExecBlockStartedEventHelper.class)
            {
                if (_type == null)
                {
                    // Member order here must match the order used in read and write, since this
                    // type code describes the layout those methods put on the stream.
                    _type = ORB.init().create_struct_tc(id(), "ExecBlockStartedEvent", new StructMember[] {
                    // execBlockUId_var
                            new StructMember("execId", execIdFactory(), null),
                            // id_var of a SchedBlock
                            new StructMember("sbId", sbIdFactory(), null),
                            // sessionId_var
                            new StructMember("sessionId", sessionIdFactory(), null),
                            // The name of the array 
                            new StructMember("arrayName", arrayNameFactory(), null),
                            //  The start time. 
                            new StructMember("startTime", startTimeFactory(), null) });
                }
            }
        }
        return _type;
    }

    /**
     * The array name is an alias named ArrayId over an unbounded string (bound 0), so on the
     * stream it is a plain string, as write_string and read_string treat it.
     */
    private static TypeCode arrayNameFactory()
    {
        return ORB.init().create_alias_tc(ArrayIdHelper.id(), "ArrayId", ORB.init().create_string_tc(0));
    }

    private static TypeCode startTimeFactory()
    {
        return ORB.init().create_alias_tc(alma.ACS.TimeHelper.id(), "Time", ORB.init().get_primitive_tc(TCKind.from_int(24)));
    }

    /**
     * sessionId, execId and sbId each get a separate but identical IDLEntityRef struct type code
     * with four string members, so a change to that struct has to be repeated in all three
     * factories.
     */
    private static TypeCode sessionIdFactory()
    {
        return ORB.init().create_struct_tc(IDLEntityRefHelper.id(), "IDLEntityRef", new StructMember[] {
                new StructMember("entityId", ORB.init().create_string_tc(0), null),
                new StructMember("partId", ORB.init().create_string_tc(0), null),
                new StructMember("entityTypeName", ORB.init().create_string_tc(0), null),
                new StructMember("instanceVersion", ORB.init().create_string_tc(0), null) });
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

    public static void insert(Any a, ExecBlockStartedEvent that)
    {
        // The type is set before the value is written, so the Any's contents are described by this
        // struct's type code.
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Reads the event from the Any's stream and closes the stream whether the read succeeds or
     * fails.
     */
    public static ExecBlockStartedEvent extract(Any a)
    {
        InputStream in = a.create_input_stream();
        ExecBlockStartedEvent event;
        try
        {
            event = read(in);
        }
        catch (Throwable e)
        {
            // On a failed read the stream is closed before the original error is rethrown; if
            // closing raises IOException, a RuntimeException carrying that message is thrown in
            // place of the read error.
            try
            {
                in.close();
            }
            catch (IOException e1)
            {
                throw new RuntimeException("Unexpected exception " + e1.toString());
            }
            throw e;
        }
        try
        {
            in.close();
            // The event is returned only after the close succeeds; a failing close turns into a
            // RuntimeException even though the read worked.
            return event;
        }
        catch (IOException e)
        {
            throw new RuntimeException("Unexpected exception " + e.toString());
        }
    }

    public static String id()
    {
        return "IDL:alma/Control/ExecBlockStartedEvent:1.0";
    }

    public static ExecBlockStartedEvent read(InputStream istream)
    {
        // Fields are read in the exact order write emits them; reading one out of order would
        // misparse every field after it.
        ExecBlockStartedEvent value = new ExecBlockStartedEvent();
        // read value from stream
        // execId_var
        value.execId = alma.asdmIDLTypes.IDLEntityRefHelper.read(istream);
        // id_var of a SchedBlock
        value.sbId = alma.asdmIDLTypes.IDLEntityRefHelper.read(istream);
        // sessionId_var
        value.sessionId = alma.asdmIDLTypes.IDLEntityRefHelper.read(istream);
        // The name of the array 
        value.arrayName = istream.read_string();
        //  The start time. 
        value.startTime = istream.read_ulonglong();
        return value;
    }

    /**
     * Writes no type code or marker of its own, so the layout is defined only by the field order
     * it shares with read and type().
     */
    public static void write(OutputStream ostream, ExecBlockStartedEvent value)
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
        //  The start time. 
        ostream.write_ulonglong(value.startTime);
    }

}
