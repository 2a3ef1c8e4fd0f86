/*
 * Encodes and decodes arrays of AppPhasingEfficiency as the AppPhasingEfficiencySeq sequence and
 * supplies its TypeCode. write emits the count and then each element through
 * AppPhasingEfficiencyHelper. read reverses those steps after comparing the count with the bytes
 * the stream reports as available. insert and extract do the same through an Any, and type()
 * caches its lazily built description in a shared static field.
 */
package alma.Control;

import alma.ACS.floatSeqHelper;

import java.io.IOException;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

abstract public class AppPhasingEfficiencySeqHelper
{
    private static volatile TypeCode _type;

    @SuppressWarnings("deprecation")
    public static void insert (org.omg.CORBA.Any any, alma.Control.AppPhasingEfficiency[] s)
    {
        any.type(type ());
        write (any.create_output_stream (), s);
    }

    @SuppressWarnings("deprecation")
    public static alma.Control.AppPhasingEfficiency[] extract (org.omg.CORBA.Any any)
    {
        if (any.type ().kind () == org.omg.CORBA.TCKind.tk_null)
            throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
        return read (any.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            synchronized (AppPhasingEfficiencySeqHelper.class)
            {
                if (_type == null)
                {
                    // The element struct, and its floatSeq alias, are repeated inline here, so
                    // they must stay identical to AppPhasingEfficiencyHelper's factories.
                    _type = ORB.init().create_alias_tc (id (), "AppPhasingEfficiencySeq",
                        ORB.init().create_sequence_tc (0,
                        ORB.init().create_struct_tc (AppPhasingEfficiencyHelper.id (), "AppPhasingEfficiency",
                        new StructMember [] {
				new StructMember ("compAntennaName", ORB.init().create_string_tc(0), null),
				new StructMember ("efficiency", ORB.init().create_alias_tc(floatSeqHelper.id (), "floatSeq",
				ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.from_int(6)))), null)})));
                }
            }
        }
        return _type;
    }

    public static String id ()
    {
        return "IDL:alma/Control/AppPhasingEfficiencySeq:1.0";
    }

    /**
     * Encodes and decodes arrays of AppPhasingEfficiency as the AppPhasingEfficiencySeq sequence
     * and supplies its TypeCode. write emits the count and then each element through
     * AppPhasingEfficiencyHelper. read reverses those steps after comparing the count with the
     * bytes the stream reports as available. insert and extract do the same through an Any, and
     * type() caches its lazily built description in a shared static field.
     */
    public static alma.Control.AppPhasingEfficiency[] read (org.omg.CORBA.portable.InputStream _in)
    {

        int _len0 = _in.read_long ();
        try {
                int __avail = _in.available();
                // With 8 bytes left and a count of 20 this throws MARSHAL. A report of 0, or an
                // IOException from available(), skips the check.
                if (__avail > 0 && _len0 > __avail)
                throw new MARSHAL("Sequence length too large. Only " + __avail + " available and trying to assign " + _len0);
            } catch (IOException ex) {}
            alma.Control.AppPhasingEfficiency[] _result = new alma.Control.AppPhasingEfficiency[_len0];
        for (int i = 0; i < _result.length; i++)
            _result[i] = AppPhasingEfficiencyHelper.read (_in);
        return _result;

    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, alma.Control.AppPhasingEfficiency[] _s)
    {
        // The count prefix lets read allocate the result array before it decodes any element.
        _out.write_long (_s.length);
        for (int i = 0; i < _s.length; i++)
            AppPhasingEfficiencyHelper.write (_out, _s[i]);
    }

}
