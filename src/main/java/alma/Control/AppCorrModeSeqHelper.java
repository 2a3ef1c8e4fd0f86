/*
 * Converts arrays of AppCorrMode to and from the CORBA wire form of the AppCorrModeSeq sequence
 * and describes that sequence with a TypeCode. write sends the element count and then hands each
 * element to AppCorrModeHelper, and read follows the same order, so the two must stay symmetrical.
 * insert and extract apply that pair to an Any, with insert first setting the Any's type from
 * type(). The TypeCode is built lazily once and cached in a shared static field.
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

abstract public class AppCorrModeSeqHelper
{
    /**
     * Cached TypeCode; it is volatile so that the double-checked locking in type() publishes a
     * fully built value to other threads.
     */
    private static volatile TypeCode _type;

    @SuppressWarnings("deprecation")
    public static void insert (org.omg.CORBA.Any any, alma.Control.AppCorrMode[] s)
    {
        any.type(type ());
        write (any.create_output_stream (), s);
    }

    @SuppressWarnings("deprecation")
    public static alma.Control.AppCorrMode[] extract (org.omg.CORBA.Any any)
    {
        // An Any whose type kind is tk_null holds no value, so it is refused with BAD_OPERATION
        // before any read is attempted.
        if (any.type ().kind () == org.omg.CORBA.TCKind.tk_null)
            throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
        return read (any.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            synchronized (AppCorrModeSeqHelper.class)
            {
                if (_type == null)
                {
                    // The element struct is spelled out inline, so its member names, member order
                    // and enum labels must stay identical to AppModeHelper.corrModeFactory and to
                    // the copy in AppModeSeqHelper. A bound of 0 makes the sequence unbounded.
                    _type = ORB.init().create_alias_tc (id (), "AppCorrModeSeq",
                        ORB.init().create_sequence_tc (0,
                        ORB.init().create_struct_tc (AppCorrModeHelper.id (), "AppCorrMode",
                        new StructMember [] {
				new StructMember ("baseband",  ORB.init().create_enum_tc(BasebandNameHelper.id(), "BasebandName",new String [] { "NOBB",  "BB_1",  "BB_2",  "BB_3",  "BB_4",  "BB_5",  "BB_6",  "BB_7",  "BB_8",  "BB_ALL",  "A1C1_3BIT",  "A2C2_3BIT",  "AC_8BIT",  "B1D1_3BIT",  "B2D2_3BIT",  "BD_8BIT"}), null),
				new StructMember ("isEnabled",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
				new StructMember ("interval", ORB.init().create_alias_tc(TimeIntervalHelper.id(), "TimeInterval", ORB.init().get_primitive_tc(TCKind.from_int(23))), null),
				new StructMember ("useWVR",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
				new StructMember ("absoluteWVR",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
				new StructMember ("keepPhases",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
				new StructMember ("useRDC",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
				new StructMember ("useBBD",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null)})));
                }
            }
        }
        return _type;
    }

    public static String id ()
    {
        return "IDL:alma/Control/AppCorrModeSeq:1.0";
    }

    public static alma.Control.AppCorrMode[] read (org.omg.CORBA.portable.InputStream _in)
    {

        int _len0 = _in.read_long ();
        try {
                int __avail = _in.available();
                // With 10 bytes left and _len0 = 50 this throws MARSHAL. The check is skipped when
                // available() reports 0 or throws IOException. A negative length fails at the
                // array allocation instead.
                if (__avail > 0 && _len0 > __avail)
                throw new MARSHAL("Sequence length too large. Only " + __avail + " available and trying to assign " + _len0);
            } catch (IOException ex) {}
            alma.Control.AppCorrMode[] _result = new alma.Control.AppCorrMode[_len0];
        for (int i = 0; i < _result.length; i++)
            _result[i] = AppCorrModeHelper.read (_in);
        return _result;

    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, alma.Control.AppCorrMode[] _s)
    {
        // The count goes first so that read can size its array before it decodes the elements.
        _out.write_long (_s.length);
        for (int i = 0; i < _s.length; i++)
            AppCorrModeHelper.write (_out, _s[i]);
    }

}
