/*
 * Marshals the AppCorrMode struct and builds its TypeCode. The wire layout is a BasebandName enum,
 * an enabled flag, a 64-bit TimeInterval, and then five boolean switches. read, write and the
 * eight-entry member list in type() all follow that order, so a change to one must be made in all
 * three. extract reads through the Any's input stream and closes it on every path, and type()
 * builds the TypeCode once and caches it.
 */
package alma.Control;

import alma.ACS.TimeIntervalHelper;
import alma.BasebandNameMod.BasebandNameHelper;

public abstract class AppCorrModeHelper
{
    private static String  _id = "IDL:alma/Control/AppCorrMode:1.0";

    public static void insert (org.omg.CORBA.Any any, AppCorrMode that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static AppCorrMode extract (org.omg.CORBA.Any any)
    {
        // Read errors pass through unchanged once the stream is closed. If close() also fails, a
        // RuntimeException carrying the close error is thrown instead.
        org.omg.CORBA.portable.InputStream istream = any.create_input_stream ();
        AppCorrMode value;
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
     * Volatile, so the TypeCode published by the double-checked locking in type() is seen fully
     * built by other threads.
     */
    private static volatile org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            synchronized (AppCorrModeHelper.class)
            {
                if (__typeCode == null)
                {
                    // Eight slots, filled in the same order as read() and write(). Index 2 must
                    // stay the interval, so that the 8-byte value sits between isEnabled and
                    // useWVR as it does on the wire.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [8];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = basebandFactory();
                    _members0[0] = new org.omg.CORBA.StructMember (
                            "baseband",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = isEnabledFactory();
                    _members0[1] = new org.omg.CORBA.StructMember (
                            "isEnabled",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = intervalFactory();
                    _members0[2] = new org.omg.CORBA.StructMember (
                            "interval",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = useWVRFactory();
                    _members0[3] = new org.omg.CORBA.StructMember (
                            "useWVR",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = absoluteWVRFactory();
                    _members0[4] = new org.omg.CORBA.StructMember (
                            "absoluteWVR",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = keepPhasesFactory();
                    _members0[5] = new org.omg.CORBA.StructMember (
                            "keepPhases",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = useRDCFactory();
                    _members0[6] = new org.omg.CORBA.StructMember (
                            "useRDC",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = useBBDFactory();
                    _members0[7] = new org.omg.CORBA.StructMember (
                            "useBBD",
                            _tcOf_members0,
                            null);
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (AppCorrModeHelper.id (),
                            "AppCorrMode",
                            _members0);
                }
            }
        }
        return __typeCode;
    }

    // factory for baseband
    private static org.omg.CORBA.TypeCode basebandFactory() {
        // Each label's position in this list is the enum's wire value; for example, BB_ALL is 9.
        // The same list appears in AppArrayParamsHelper, and both must match the BasebandName
        // definition.
        return org.omg.CORBA.ORB.init().create_enum_tc (BasebandNameHelper.id (), "BasebandName", new String [] {
                "NOBB", "BB_1", "BB_2", "BB_3", "BB_4", "BB_5", "BB_6", "BB_7", "BB_8", "BB_ALL",
                "A1C1_3BIT", "A2C2_3BIT", "AC_8BIT", "B1D1_3BIT", "B2D2_3BIT", "BD_8BIT"
        } );
    }

    // factory for isEnabled
    private static org.omg.CORBA.TypeCode isEnabledFactory() {
        // Kind 8 is boolean in the standard TCKind numbering; this factory and the four that
        // follow it build the same boolean TypeCode.
        return org.omg.CORBA.ORB.init().get_primitive_tc (	org.omg.CORBA.TCKind.from_int ( 8 ));
    }

    // factory for interval
    private static org.omg.CORBA.TypeCode intervalFactory() {
        // Kind 23 is long long, so TimeInterval is an alias of a signed 64-bit value, which
        // matches read_longlong and write_longlong for interval.
        return org.omg.CORBA.ORB.init().create_alias_tc (TimeIntervalHelper.id (), "TimeInterval",
                org.omg.CORBA.ORB.init().get_primitive_tc (	org.omg.CORBA.TCKind.from_int ( 23 )));
    }

    // factory for useWVR
    private static org.omg.CORBA.TypeCode useWVRFactory() {
        return org.omg.CORBA.ORB.init().get_primitive_tc (	org.omg.CORBA.TCKind.from_int ( 8 ));
    }

    // factory for absoluteWVR
    private static org.omg.CORBA.TypeCode absoluteWVRFactory() {
        return org.omg.CORBA.ORB.init().get_primitive_tc (	org.omg.CORBA.TCKind.from_int ( 8 ));
    }

    // factory for keepPhases
    private static org.omg.CORBA.TypeCode keepPhasesFactory() {
        return org.omg.CORBA.ORB.init().get_primitive_tc (	org.omg.CORBA.TCKind.from_int ( 8 ));
    }

    // factory for useRDC
    private static org.omg.CORBA.TypeCode useRDCFactory() {
        return org.omg.CORBA.ORB.init().get_primitive_tc (	org.omg.CORBA.TCKind.from_int ( 8 ));
    }

    // factory for useBBD
    private static org.omg.CORBA.TypeCode useBBDFactory() {
        return org.omg.CORBA.ORB.init().get_primitive_tc (	org.omg.CORBA.TCKind.from_int ( 8 ));
    }

    public static String id ()
    {
        return _id;
    }

    public static AppCorrMode read (org.omg.CORBA.portable.InputStream istream)
    {
        AppCorrMode value = new AppCorrMode ();
        // The first field goes to BasebandNameHelper and the other seven are primitive reads. They
        // must mirror write() one for one, because the stream carries no field names.
        value.baseband = alma.BasebandNameMod.BasebandNameHelper.read (istream);
        value.isEnabled = istream.read_boolean ();
        value.interval = istream.read_longlong ();
        value.useWVR = istream.read_boolean ();
        value.absoluteWVR = istream.read_boolean ();
        value.keepPhases = istream.read_boolean ();
        value.useRDC = istream.read_boolean ();
        value.useBBD = istream.read_boolean ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, AppCorrMode value)
    {
        // A null value throws NullPointerException on this first access, before anything is
        // written.
        alma.BasebandNameMod.BasebandNameHelper.write (ostream, value.baseband);
        ostream.write_boolean (value.isEnabled);
        ostream.write_longlong (value.interval);
        ostream.write_boolean (value.useWVR);
        ostream.write_boolean (value.absoluteWVR);
        ostream.write_boolean (value.keepPhases);
        ostream.write_boolean (value.useRDC);
        ostream.write_boolean (value.useBBD);
    }

}
