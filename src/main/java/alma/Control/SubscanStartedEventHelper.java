/*
 * Marshals SubscanStartedEvent values for CORBA streams and Any containers, with five fields:
 * execId, arrayName, scanNumber, subscanNumber and startTime. write and read use one fixed field
 * order, and insert and extract apply them to an Any. type() builds the struct TypeCode once from
 * the private factories and caches it under double-checked locking.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.TypeCode;

/**
* Helper class for : SubscanStartedEvent
*/
public abstract class SubscanStartedEventHelper
{
    /**
     * Shared cache for the TypeCode. It is volatile, so the value built under the class lock is
     * fully visible to threads that read it without the lock.
     */
    private static volatile TypeCode _type;

    public static TypeCode type()
    {
        if (_type == null)
        {
            synchronized (SubscanStartedEventHelper.class)
            {
                if (_type == null)
                {
                    // Member order here must match read and write, because Any receivers interpret
                    // the bytes using this description alone.
                    _type = org.omg.CORBA.ORB.init().create_struct_tc(SubscanStartedEventHelper.id(), "SubscanStartedEvent", new org.omg.CORBA.StructMember[] { new org.omg.CORBA.StructMember("execId", execIdFactory(), null), new org.omg.CORBA.StructMember("arrayName", arrayNameFactory(), null), new org.omg.CORBA.StructMember("scanNumber", scanNumberFactory(), null), new org.omg.CORBA.StructMember("subscanNumber", subscanNumberFactory(), null), new org.omg.CORBA.StructMember("startTime", startTimeFactory(), null)});
                }
            }
        }
        return _type;
    }

            private static TypeCode scanNumberFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(3));
    }
    
                private static TypeCode arrayNameFactory() {
            return org.omg.CORBA.ORB.init().create_alias_tc(alma.Control.ArrayIdHelper.id(),"ArrayId", org.omg.CORBA.ORB.init().create_string_tc(0));
    }
    
                private static TypeCode startTimeFactory() {
            // startTime is described as the Time alias; on the stream it is an unsigned 64-bit
            // value held in a Java long.
            return org.omg.CORBA.ORB.init().create_alias_tc(alma.ACS.TimeHelper.id(),"Time", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(24)));
    }
    
                private static TypeCode subscanNumberFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(3));
    }
    
                private static TypeCode execIdFactory() {
            return org.omg.CORBA.ORB.init().create_struct_tc(alma.asdmIDLTypes.IDLEntityRefHelper.id(),"IDLEntityRef",new org.omg.CORBA.StructMember[]{ new org.omg.CORBA.StructMember("entityId", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("partId", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("entityTypeName", org.omg.CORBA.ORB.init().create_string_tc(0), null), new org.omg.CORBA.StructMember("instanceVersion", org.omg.CORBA.ORB.init().create_string_tc(0), null)});
    }
    
    public static void insert(org.omg.CORBA.Any any, SubscanStartedEvent s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static SubscanStartedEvent extract(final org.omg.CORBA.Any any)
    {
        // Reads straight from the Any's stream without checking its type first.
        final org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        try
        {
            return read(in);
        }
        finally
        {
            // Closing runs even when read throws. An IOException from close becomes a
            // RuntimeException and hides any earlier exception.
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
        return "IDL:alma/Control/SubscanStartedEvent:1.0";
    }

    public static SubscanStartedEvent read(org.omg.CORBA.portable.InputStream _is)
    {
        SubscanStartedEvent result = new SubscanStartedEvent();
        // execId is read first through IDLEntityRefHelper because write emits it first; the string
        // and the three numeric fields follow in the same order.
        result.execId = alma.asdmIDLTypes.IDLEntityRefHelper.read(_is);
        result.arrayName = _is.read_string();
        result.scanNumber = _is.read_long();
        result.subscanNumber = _is.read_long();
        // An unsigned 64-bit value lands in a signed long, so values at or above 2^63 read as
        // negative but keep their bits through write.
        result.startTime = _is.read_ulonglong();
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _os, SubscanStartedEvent s)
    {
        alma.asdmIDLTypes.IDLEntityRefHelper.write(_os,s.execId);
        String arrayName = s.arrayName;
        _os.write_string(arrayName);
        _os.write_long(s.scanNumber);
        _os.write_long(s.subscanNumber);
        _os.write_ulonglong(s.startTime);
    }

}
