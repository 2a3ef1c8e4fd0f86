/*
 * Marshals the AppAntennaQuality struct, an antenna name string followed by a float quality, to
 * and from CORBA streams and Any values, and builds its struct TypeCode. read, write and the
 * member list in type() all handle the two fields in the same order. insert and extract wrap them
 * around the Any's output and input streams.
 */
package alma.Control;

public abstract class AppAntennaQualityHelper
{
    private static String  _id = "IDL:alma/Control/AppAntennaQuality:1.0";

    public static void insert (org.omg.CORBA.Any any, AppAntennaQuality that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static AppAntennaQuality extract (org.omg.CORBA.Any any)
    {
        // No type-kind check is made on the Any. The stream is closed on both the success and
        // failure paths. If close() itself fails, a RuntimeException is thrown, and on the failure
        // path it replaces the original read error.
        org.omg.CORBA.portable.InputStream istream = any.create_input_stream ();
        AppAntennaQuality value;
        try {
            value = read (istream);
        } catch (Throwable e) {
            // close the stream before passing the failure on
            try {
                istream.close ();
            } catch (java.io.IOException closeError) {
                throw new RuntimeException ("Unexpected exception " + closeError.toString ());
            }
            throw e;
        }
        try {
            istream.close ();
            return value;
        } catch (java.io.IOException e) {
            throw new RuntimeException ("Unexpected exception " + e.toString ());
        }
    }

    /**
     * Built lazily by type() under the class lock and published through this volatile field, so
     * other threads never see a half-built value.
     */
    private static volatile org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            synchronized (AppAntennaQualityHelper.class)
            {
                if (__typeCode == null)
                {
                    // The member indexes follow the wire order, antennaName then quality.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = antennaNameFactory();
                    _members0[0] = new org.omg.CORBA.StructMember (
                            "antennaName",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = qualityFactory();
                    _members0[1] = new org.omg.CORBA.StructMember (
                            "quality",
                            _tcOf_members0,
                            null);
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (AppAntennaQualityHelper.id (),
                            "AppAntennaQuality",
                            _members0);
                }
            }
        }
        return __typeCode;
    }

    // factory for antennaName
    private static org.omg.CORBA.TypeCode antennaNameFactory() {
        // Bound 0 means an unbounded string.
        return org.omg.CORBA.ORB.init().create_string_tc (0);
    }

    // factory for quality
    private static org.omg.CORBA.TypeCode qualityFactory() {
        // Kind 6 is float in the standard TCKind numbering, which matches read_float and
        // write_float.
        return org.omg.CORBA.ORB.init().get_primitive_tc (	org.omg.CORBA.TCKind.from_int ( 6 ));
    }

    public static String id ()
    {
        return _id;
    }

    public static AppAntennaQuality read (org.omg.CORBA.portable.InputStream istream)
    {
        AppAntennaQuality value = new AppAntennaQuality ();
        value.antennaName = istream.read_string ();
        value.quality = istream.read_float ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, AppAntennaQuality value)
    {
        ostream.write_string (value.antennaName);
        ostream.write_float (value.quality);
    }

}
