/*
 * Converts arrays of TuningParameters to and from CORBA streams and Any values, and supplies the
 * matching TypeCode. insert first stores type() in the Any and then calls write() on its output
 * stream. extract rejects an Any whose type is of null kind and otherwise calls read(). On the
 * wire the sequence is a 32-bit element count followed by each element in turn, and
 * TuningParametersHelper handles each element. type() builds the nested TypeCode lazily and caches
 * it in a static field shared by all threads.
 */
package alma.Control;

import alma.ReceiverBandMod.ReceiverBandHelper;

import org.omg.CORBA.TCKind;

// sequence of tuning parameters 
abstract public class AllTuningParametersHelper
{
    private static String  _id = "IDL:alma/Control/AllTuningParameters:1.0";

    public static void insert (org.omg.CORBA.Any any, alma.Control.TuningParameters[] that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static alma.Control.TuningParameters[] extract (org.omg.CORBA.Any any)
    {
        // Only the null kind is rejected; an Any holding some other type is read as if it held
        // this sequence, so it must have been filled through this helper.
        if ( any.type().kind().value() == TCKind._tk_null )
            throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
        return read (any.create_input_stream ());
    }

    /**
     * Volatile, so any thread that sees this field as non-null also sees a fully built TypeCode.
     */
    private static volatile org.omg.CORBA.TypeCode __active_type;

    public static org.omg.CORBA.TypeCode type ()
    {
        // Double-checked locking keeps the common path free of locks, and the second test inside
        // the lock stops two threads that both saw null from each building a TypeCode.
        if ( __active_type == null )
        {
            synchronized( AllTuningParametersHelper.class )
            {
                if ( __active_type == null )
                {
                    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                    org.omg.CORBA.TypeCode tc = null;
                    // tc first holds the ReceiverBand enum and serves as the receiverBand member
                    // type below before it is replaced by the struct. A CORBA enum travels as its
                    // position in this label list, so the order must match the ReceiverBand
                    // definition: ALMA_RB_01 is 0 and UNSPECIFIED is 26.
                    tc = orb.create_enum_tc ( ReceiverBandHelper.id(), "ReceiverBand", new String [] {
                            "ALMA_RB_01",
                            "ALMA_RB_02",
                            "ALMA_RB_03",
                            "ALMA_RB_04",
                            "ALMA_RB_05",
                            "ALMA_RB_06",
                            "ALMA_RB_07",
                            "ALMA_RB_08",
                            "ALMA_RB_09",
                            "ALMA_RB_10",
                            "ALMA_RB_ALL",
                            "ALMA_HOLOGRAPHY_RECEIVER",
                            "BURE_01",
                            "BURE_02",
                            "BURE_03",
                            "BURE_04",
                            "EVLA_4",
                            "EVLA_P",
                            "EVLA_L",
                            "EVLA_C",
                            "EVLA_S",
                            "EVLA_X",
                            "EVLA_Ku",
                            "EVLA_K",
                            "EVLA_Ka",
                            "EVLA_Q",
                            "UNSPECIFIED"
                    } );
            // In the standard TCKind numbering, kind 7 is double and kind 8 is boolean. The
            // sideband enum is built inline, with USB, LSB and DSB at positions 0, 1 and 2.
            org.omg.CORBA.TypeCode lo2Type = orb.create_struct_tc (LO2ParametersHelper.id(), "LO2Parameters", new org.omg.CORBA.StructMember[] {
                    new org.omg.CORBA.StructMember ("DYTOFrequency", orb.get_primitive_tc (TCKind.from_int (7)), null),
                    new org.omg.CORBA.StructMember ("FTSFrequency", orb.get_primitive_tc (TCKind.from_int (7)), null),
                    new org.omg.CORBA.StructMember ("tuneHigh", orb.get_primitive_tc (TCKind.from_int (8)), null),
                    new org.omg.CORBA.StructMember ("skyFreqSideband", orb.create_enum_tc (SkyFreqSidebandHelper.id(), "SkyFreqSideband", new String [] {
                            "USB",
                            "LSB",
                            "DSB"
                    } ), null),
                    new org.omg.CORBA.StructMember ("use12GHzFilter", orb.get_primitive_tc (TCKind.from_int (8)), null),
                    new org.omg.CORBA.StructMember ("isUsed", orb.get_primitive_tc (TCKind.from_int (8)), null)
            } );
            // Member order must match the field order that TuningParametersHelper reads and
            // writes. TCKind 2 is short (16-bit). LO2 is a fixed array of exactly 4 LO2Parameters,
            // with no length on the wire.
            tc = orb.create_struct_tc (TuningParametersHelper.id(), "TuningParameters", new org.omg.CORBA.StructMember[] {
                    new org.omg.CORBA.StructMember ("receiverBand", tc, null),
                    new org.omg.CORBA.StructMember ("LSFrequency", orb.get_primitive_tc (TCKind.from_int (7)), null),
                    new org.omg.CORBA.StructMember ("FLOOGFrequency", orb.get_primitive_tc (TCKind.from_int (7)), null),
                    new org.omg.CORBA.StructMember ("tuneHigh", orb.get_primitive_tc (TCKind.from_int (8)), null),
                    new org.omg.CORBA.StructMember ("coldMultiplier", orb.get_primitive_tc (TCKind.from_int (2)), null),
                    new org.omg.CORBA.StructMember ("band0band1selectUSB", orb.get_primitive_tc (TCKind.from_int (8)), null),
                    new org.omg.CORBA.StructMember ("band2band3selectUSB", orb.get_primitive_tc (TCKind.from_int (8)), null),
                    new org.omg.CORBA.StructMember ("LO2", orb.create_alias_tc (AllLO2ParametersHelper.id (), "AllLO2Parameters", orb.create_array_tc (4, lo2Type)), null),
                    new org.omg.CORBA.StructMember ("weightedError", orb.get_primitive_tc (TCKind.from_int (7)), null),
                    new org.omg.CORBA.StructMember ("score", orb.get_primitive_tc (TCKind.from_int (7)), null),
                    new org.omg.CORBA.StructMember ("index", orb.get_primitive_tc (TCKind.from_int (2)), null)
            } );
            // Bound 0 makes the sequence unbounded; the alias names it under this helper's
            // repository id.
            __active_type = orb.create_alias_tc (alma.Control.AllTuningParametersHelper.id (), "AllTuningParameters", orb.create_sequence_tc (0, tc));
                }
            }
        }
            return __active_type;
    }

    public static String id ()
    {
        return _id;
    }

    public static alma.Control.TuningParameters[] read (org.omg.CORBA.portable.InputStream istream)
    {
        alma.Control.TuningParameters value[] = null;
        // The count is a signed 32-bit value, so a negative count makes the allocation below throw
        // NegativeArraySizeException.
        int _len0 = istream.read_long ();
        try {
            // available() returns bytes, not elements, so this guard is coarse: with 200 bytes
            // left, a count of 1000 throws MARSHAL, but a count of 150 passes. The guard is
            // skipped when available() returns 0 or throws IOException.
            int tmpLen = (int) istream.available();
            if ( tmpLen > 0 && _len0 > tmpLen )
                throw new org.omg.CORBA.MARSHAL ("Sequence length too large. Only " + tmpLen + " available and trying to assign " + _len0);
        } catch (java.io.IOException ex) {};
        value = new alma.Control.TuningParameters[_len0];
        for (int _o1 = 0;_o1 < value.length; ++_o1)
            value[_o1] = alma.Control.TuningParametersHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.Control.TuningParameters[] value)
    {
        // The count goes first so that read() knows how many elements follow; a null array throws
        // NullPointerException here, before anything is written.
        ostream.write_long (value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
            alma.Control.TuningParametersHelper.write (ostream, value[_i0]);
    }

}
