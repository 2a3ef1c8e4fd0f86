/*
 * Marshals arrays of AppArrayParams as an unbounded CORBA sequence: a 32-bit count followed by
 * each element through AppArrayParamsHelper. type() caches an alias TypeCode whose element struct
 * is spelled out inline. It repeats the enum labels and member list of AppArrayParamsHelper, so
 * any change there must be made here too.
 */
package alma.Control;

import alma.BasebandNameMod.BasebandNameHelper;

import org.omg.CORBA.TCKind;

public abstract class AppArrayParamsSeqHelper
{
    private static String  _id = "IDL:alma/Control/AppArrayParamsSeq:1.0";

    public static void insert (org.omg.CORBA.Any any, alma.Control.AppArrayParams[] that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static alma.Control.AppArrayParams[] extract (org.omg.CORBA.Any any)
    {
        // Only a null-kind Any is rejected; other kinds are read as this sequence.
        if ( any.type().kind().value() == TCKind._tk_null )
            throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
        return read (any.create_input_stream ());
    }

    private static volatile org.omg.CORBA.TypeCode __active_type;

    public static org.omg.CORBA.TypeCode type ()
    {
        if ( __active_type == null )
        {
            synchronized( AppArrayParamsSeqHelper.class )
            {
                if ( __active_type == null )
                {
                    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                    org.omg.CORBA.TypeCode elementType = null;
                    // The member order baseband, phasedArray, efficiencyArray, refAntenna matches
                    // the order in which AppArrayParamsHelper reads and writes the fields.
                    elementType = orb.create_struct_tc (AppArrayParamsHelper.id(), "AppArrayParams", new org.omg.CORBA.StructMember[] {
                            new org.omg.CORBA.StructMember ("baseband", orb.create_enum_tc (BasebandNameHelper.id (), "BasebandName", new String [] {
                                    "NOBB", "BB_1", "BB_2", "BB_3", "BB_4", "BB_5", "BB_6", "BB_7", "BB_8", "BB_ALL",
                                    "A1C1_3BIT", "A2C2_3BIT", "AC_8BIT", "B1D1_3BIT", "B2D2_3BIT", "BD_8BIT"
                            } ), null),
                            new org.omg.CORBA.StructMember ("phasedArray", orb.create_alias_tc (alma.Control.AntennaSeqHelper.id(), "AntennaSeq", orb.create_sequence_tc (0, AntennaIdHelper.type ())), null),
                            new org.omg.CORBA.StructMember ("efficiencyArray", orb.create_alias_tc (alma.Control.AntennaSeqHelper.id(), "AntennaSeq", orb.create_sequence_tc (0, AntennaIdHelper.type ())), null),
                            new org.omg.CORBA.StructMember ("refAntenna", orb.create_string_tc (0), null)
                    } );
                    __active_type = orb.create_alias_tc (alma.Control.AppArrayParamsSeqHelper.id (), "AppArrayParamsSeq", orb.create_sequence_tc (0, elementType));
                }
            }
        }
            return __active_type;
    }

    public static String id ()
    {
        return _id;
    }

    public static alma.Control.AppArrayParams[] read (org.omg.CORBA.portable.InputStream istream)
    {
        alma.Control.AppArrayParams value[] = null;
        int _len0 = istream.read_long ();
        try {
            // This compares a byte count with an element count: with 64 bytes left, a count of 100
            // throws MARSHAL and a count of 10 passes. The check is skipped if available() is 0 or
            // throws IOException.
            int tmpLen = (int) istream.available();
            if ( tmpLen > 0 && _len0 > tmpLen )
                throw new org.omg.CORBA.MARSHAL ("Sequence length too large. Only " + tmpLen + " available and trying to assign " + _len0);
        } catch (java.io.IOException ex) {};
        // A negative count throws NegativeArraySizeException here.
        value = new alma.Control.AppArrayParams[_len0];
        for (int _o1 = 0;_o1 < value.length; ++_o1)
            value[_o1] = alma.Control.AppArrayParamsHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.Control.AppArrayParams[] value)
    {
        // A null array throws NullPointerException before anything is written. A null element
        // fails inside AppArrayParamsHelper.write, after the count and the earlier elements have
        // already been written.
        ostream.write_long (value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
            alma.Control.AppArrayParamsHelper.write (ostream, value[_i0]);
    }

}
