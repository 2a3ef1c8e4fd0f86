/*
 * Encodes and decodes arrays of AppMode as the AppModeSeq sequence and supplies its TypeCode.
 * write sends the element count and then each AppMode through AppModeHelper. read takes the count,
 * checks it against the bytes still available and decodes that many elements in turn. insert and
 * extract move the same data through an Any. type() builds its description once under a class lock
 * and keeps it in a shared static field.
 */
package alma.Control;

import alma.ACS.TimeIntervalHelper;
import alma.BasebandNameMod.BasebandNameHelper;

import java.io.IOException;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

abstract public class AppModeSeqHelper
{
    /**
     * Volatile so that the unlocked first check in type() sees either null or a completely built
     * TypeCode.
     */
    private static volatile TypeCode _type;

    @SuppressWarnings("deprecation")
    public static void insert (org.omg.CORBA.Any any, alma.Control.AppMode[] s)
    {
        any.type(type ());
        write (any.create_output_stream (), s);
    }

    @SuppressWarnings("deprecation")
    public static alma.Control.AppMode[] extract (org.omg.CORBA.Any any)
    {
        // A tk_null type means the Any carries nothing, so this throws BAD_OPERATION instead of
        // reading from an empty stream.
        if (any.type ().kind () == org.omg.CORBA.TCKind.tk_null)
            throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
        return read (any.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            synchronized (AppModeSeqHelper.class)
            {
                if (_type == null)
                {
                    // The whole AppMode tree, including the AppTelcalMode, AppCorrMode and
                    // AppVomMode members, is written out inline here. Any change to one of those
                    // structs must be repeated in this block, in AppModeHelper's factories and in
                    // the other helpers that copy it.
                    _type = ORB.init().create_alias_tc (id (), "AppModeSeq",
                        ORB.init().create_sequence_tc (0,
                        ORB.init().create_struct_tc (AppModeHelper.id (), "AppMode",
                        new StructMember [] {
				new StructMember ("baseband",  ORB.init().create_enum_tc(BasebandNameHelper.id(), "BasebandName",new String [] { "NOBB",  "BB_1",  "BB_2",  "BB_3",  "BB_4",  "BB_5",  "BB_6",  "BB_7",  "BB_8",  "BB_ALL",  "A1C1_3BIT",  "A2C2_3BIT",  "AC_8BIT",  "B1D1_3BIT",  "B2D2_3BIT",  "BD_8BIT"}), null),
				new StructMember ("phasingMode", ORB.init().create_string_tc(0), null),
				new StructMember ("telcalMode", ORB.init().create_struct_tc(AppTelcalModeHelper.id (), "AppTelcalMode",
				new StructMember [] {
					new StructMember ("isActive",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
					new StructMember ("useSourceModel",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
					new StructMember ("sourceModelAux",  ORB.init().create_string_tc(0), null)
					}), null),
				new StructMember ("corrMode", ORB.init().create_struct_tc(AppCorrModeHelper.id (), "AppCorrMode",
				new StructMember [] {
					new StructMember ("baseband",  ORB.init().create_enum_tc(BasebandNameHelper.id(), "BasebandName",new String [] { "NOBB",  "BB_1",  "BB_2",  "BB_3",  "BB_4",  "BB_5",  "BB_6",  "BB_7",  "BB_8",  "BB_ALL",  "A1C1_3BIT",  "A2C2_3BIT",  "AC_8BIT",  "B1D1_3BIT",  "B2D2_3BIT",  "BD_8BIT"}), null),
					new StructMember ("isEnabled",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
					new StructMember ("interval", ORB.init().create_alias_tc(TimeIntervalHelper.id(), "TimeInterval", ORB.init().get_primitive_tc(TCKind.from_int(23))), null),
					new StructMember ("useWVR",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
					new StructMember ("absoluteWVR",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
					new StructMember ("keepPhases",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
					new StructMember ("useRDC",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
					new StructMember ("useBBD",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null)}), null),
				new StructMember ("vomMode", ORB.init().create_struct_tc(AppVomModeHelper.id (), "AppVomMode",
				new StructMember [] {
					new StructMember ("isEnabled",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
					new StructMember ("lowerThreshold", ORB.init().get_primitive_tc(TCKind.from_int(7)), null),
					new StructMember ("upperThreshold", ORB.init().get_primitive_tc(TCKind.from_int(7)), null),
					new StructMember ("scansPerAdjustment", ORB.init().get_primitive_tc(TCKind.from_int(2)), null),
					new StructMember ("qualityThresholdAny", ORB.init().get_primitive_tc(TCKind.from_int(6)), null),
					new StructMember ("qualityThresholdEff", ORB.init().get_primitive_tc(TCKind.from_int(6)), null),
					new StructMember ("qualityThresholdRef", ORB.init().get_primitive_tc(TCKind.from_int(6)), null)
					}), null)})));
                }
            }
        }
        return _type;
    }

    public static String id ()
    {
        return "IDL:alma/Control/AppModeSeq:1.0";
    }

    public static alma.Control.AppMode[] read (org.omg.CORBA.portable.InputStream _in)
    {

        // The prefix is a signed 32-bit count. A negative value passes the check below and then
        // throws NegativeArraySizeException at the allocation.
        int _len0 = _in.read_long ();
        try {
                int __avail = _in.available();
                // For example, 40 bytes left and a count of 100 throws MARSHAL. If 0 bytes are
                // reported, or available() throws IOException, the check is skipped and the count
                // is used unchecked.
                if (__avail > 0 && _len0 > __avail)
                throw new MARSHAL("Sequence length too large. Only " + __avail + " available and trying to assign " + _len0);
            } catch (IOException ex) {}
            alma.Control.AppMode[] _result = new alma.Control.AppMode[_len0];
        // Each AppModeHelper.read consumes one whole element, nested structs included, before the
        // next element begins.
        for (int i = 0; i < _result.length; i++)
            _result[i] = AppModeHelper.read (_in);
        return _result;

    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, alma.Control.AppMode[] _s)
    {
        // The length prefix must come before the elements, because read allocates its array from
        // it.
        _out.write_long (_s.length);
        for (int i = 0; i < _s.length; i++)
            AppModeHelper.write (_out, _s[i]);
    }

}
