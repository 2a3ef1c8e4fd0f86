/*
 * Marshals the AppArrayParams struct and builds its TypeCode. The wire layout is a BasebandName
 * enum, two antenna sequences and a reference antenna string, in that order. read, write and the
 * member list in type() all follow this order, with the enum handed to BasebandNameHelper and both
 * sequences to AntennaSeqHelper. extract wraps read() with stream closing, and type() caches the
 * struct TypeCode once it is built.
 */
package alma.Control;

import alma.BasebandNameMod.BasebandNameHelper;

public abstract class AppArrayParamsHelper
{
    private static String  _id = "IDL:alma/Control/AppArrayParams:1.0";

    public static void insert (org.omg.CORBA.Any any, AppArrayParams that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static AppArrayParams extract (org.omg.CORBA.Any any)
    {
        // No type-kind check is made on the Any. The stream is closed whether read() succeeds or
        // fails, and a failure in close() surfaces as a RuntimeException.
        org.omg.CORBA.portable.InputStream istream = any.create_input_stream ();
        AppArrayParams value;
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
     * The struct TypeCode is built lazily and cached here; the field is volatile for the
     * double-checked locking in type().
     */
    private static volatile org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            synchronized (AppArrayParamsHelper.class)
            {
                if (__typeCode == null)
                {
                    // Four slots, indexed in wire order; each factory supplies the TypeCode for
                    // one member.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = basebandFactory();
                    _members0[0] = new org.omg.CORBA.StructMember (
                            "baseband",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = phasedArrayFactory();
                    _members0[1] = new org.omg.CORBA.StructMember (
                            "phasedArray",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = efficiencyArrayFactory();
                    _members0[2] = new org.omg.CORBA.StructMember (
                            "efficiencyArray",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = refAntennaFactory();
                    _members0[3] = new org.omg.CORBA.StructMember (
                            "refAntenna",
                            _tcOf_members0,
                            null);
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (AppArrayParamsHelper.id (),
                            "AppArrayParams",
                            _members0);
                }
            }
        }
        return __typeCode;
    }

    // factory for baseband
    private static org.omg.CORBA.TypeCode basebandFactory() {
        // A CORBA enum travels as its position in this list, so NOBB is 0, BB_1 is 1 and BD_8BIT
        // is 15. The labels and their order must match the BasebandName definition that
        // BasebandNameHelper reads.
        return org.omg.CORBA.ORB.init().create_enum_tc (BasebandNameHelper.id (), "BasebandName", new String [] {
                "NOBB", "BB_1", "BB_2", "BB_3", "BB_4", "BB_5", "BB_6", "BB_7", "BB_8", "BB_ALL",
                "A1C1_3BIT", "A2C2_3BIT", "AC_8BIT", "B1D1_3BIT", "B2D2_3BIT", "BD_8BIT"
        } );
    }

    // factory for phasedArray
    private static org.omg.CORBA.TypeCode phasedArrayFactory() {
        // phasedArray and efficiencyArray use the same AntennaSeq alias, an unbounded sequence of
        // AntennaIdHelper.type() elements, so their factories return equal TypeCodes.
        return org.omg.CORBA.ORB.init().create_alias_tc (alma.Control.AntennaSeqHelper.id (), "AntennaSeq",
                org.omg.CORBA.ORB.init().create_sequence_tc (0, AntennaIdHelper.type ()));
    }

    // factory for efficiencyArray
    private static org.omg.CORBA.TypeCode efficiencyArrayFactory() {
        return org.omg.CORBA.ORB.init().create_alias_tc (alma.Control.AntennaSeqHelper.id (), "AntennaSeq",
                org.omg.CORBA.ORB.init().create_sequence_tc (0, AntennaIdHelper.type ()));
    }

    // factory for refAntenna
    private static org.omg.CORBA.TypeCode refAntennaFactory() {
        return org.omg.CORBA.ORB.init().create_string_tc (0);
    }

    public static String id ()
    {
        return _id;
    }

    public static AppArrayParams read (org.omg.CORBA.portable.InputStream istream)
    {
        AppArrayParams value = new AppArrayParams ();
        value.baseband = alma.BasebandNameMod.BasebandNameHelper.read (istream);
        // Both antenna sequences go through the same helper with the same layout, so swapping
        // these two lines would silently swap the arrays rather than fail.
        value.phasedArray = alma.Control.AntennaSeqHelper.read (istream);
        value.efficiencyArray = alma.Control.AntennaSeqHelper.read (istream);
        value.refAntenna = istream.read_string ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, AppArrayParams value)
    {
        alma.BasebandNameMod.BasebandNameHelper.write (ostream, value.baseband);
        alma.Control.AntennaSeqHelper.write (ostream, value.phasedArray);
        alma.Control.AntennaSeqHelper.write (ostream, value.efficiencyArray);
        ostream.write_string (value.refAntenna);
    }

}
