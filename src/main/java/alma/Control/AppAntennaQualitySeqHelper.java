/*
 * Marshals arrays of AppAntennaQuality as an unbounded CORBA sequence: a 32-bit element count,
 * then each element through AppAntennaQualityHelper. type() lazily builds an alias over a sequence
 * whose element struct is rebuilt inline rather than taken from AppAntennaQualityHelper.type().
 * Its members must therefore be kept identical to that helper's.
 */
package alma.Control;

import org.omg.CORBA.TCKind;

public abstract class AppAntennaQualitySeqHelper
{
    private static String  _id = "IDL:alma/Control/AppAntennaQualitySeq:1.0";

    public static void insert (org.omg.CORBA.Any any, alma.Control.AppAntennaQuality[] that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static alma.Control.AppAntennaQuality[] extract (org.omg.CORBA.Any any)
    {
        // Only a null-kind Any is rejected; any other type is read as this sequence without
        // further checks.
        if ( any.type().kind().value() == TCKind._tk_null )
            throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
        return read (any.create_input_stream ());
    }

    private static volatile org.omg.CORBA.TypeCode __active_type;

    public static org.omg.CORBA.TypeCode type ()
    {
        if ( __active_type == null )
        {
            synchronized( AppAntennaQualitySeqHelper.class )
            {
                if ( __active_type == null )
                {
                    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
                    org.omg.CORBA.TypeCode elementType = null;
                    elementType = orb.create_struct_tc (AppAntennaQualityHelper.id(), "AppAntennaQuality", new org.omg.CORBA.StructMember[] {
                            new org.omg.CORBA.StructMember ("antennaName", orb.create_string_tc (0), null),
                            new org.omg.CORBA.StructMember ("quality", orb.get_primitive_tc (TCKind.from_int (6)), null)
                    } );
                    __active_type = orb.create_alias_tc (alma.Control.AppAntennaQualitySeqHelper.id (), "AppAntennaQualitySeq", orb.create_sequence_tc (0, elementType));
                }
            }
        }
            return __active_type;
    }

    public static String id ()
    {
        return _id;
    }

    public static alma.Control.AppAntennaQuality[] read (org.omg.CORBA.portable.InputStream istream)
    {
        alma.Control.AppAntennaQuality value[] = null;
        int _len0 = istream.read_long ();
        try {
            int tmpLen = (int) istream.available();
            // available() counts bytes, not elements, so this only rejects a count above the
            // remaining byte total, for example 500 with 120 bytes left. The check is skipped when
            // available() is 0 or throws.
            if ( tmpLen > 0 && _len0 > tmpLen )
                throw new org.omg.CORBA.MARSHAL ("Sequence length too large. Only " + tmpLen + " available and trying to assign " + _len0);
        } catch (java.io.IOException ex) {};
        // A negative count makes this allocation throw NegativeArraySizeException. A count of 0
        // gives an empty array and reads nothing more.
        value = new alma.Control.AppAntennaQuality[_len0];
        for (int _o1 = 0;_o1 < value.length; ++_o1)
            value[_o1] = alma.Control.AppAntennaQualityHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.Control.AppAntennaQuality[] value)
    {
        ostream.write_long (value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
            alma.Control.AppAntennaQualityHelper.write (ostream, value[_i0]);
    }

}
