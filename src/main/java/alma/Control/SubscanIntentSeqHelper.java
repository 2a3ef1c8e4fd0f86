/*
 * Converts arrays of SubscanIntent enum values to and from the CDR form of an unbounded sequence:
 * a long count followed by each element, written or read by SubscanIntentHelper. insert and
 * extract connect write and read to Any containers, and type() builds the alias TypeCode once and
 * caches it in a static volatile field using double-checked locking.
 */
package alma.Control;

import alma.SubscanIntentMod.SubscanIntent;

import java.io.IOException;

import org.omg.CORBA.TypeCode;

/**
* Helper class for : SubscanIntentSeq
*/
public abstract class SubscanIntentSeqHelper
{
    private static volatile TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, SubscanIntent[] s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static SubscanIntent[] extract(final org.omg.CORBA.Any any)
    {
        // An Any whose type is still tk_null holds no value, so extraction is refused with
        // BAD_OPERATION instead of reading an empty stream.
        if (any.type().kind() == org.omg.CORBA.TCKind.tk_null)
        {
            throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            synchronized (SubscanIntentSeqHelper.class)
            {
                if (_type == null)
                {
                    // The enum label order fixes each value's ordinal on the wire. Adding or
                    // reordering labels changes how received numbers map to SubscanIntent.
                    _type = org.omg.CORBA.ORB.init().create_alias_tc(SubscanIntentSeqHelper.id(), "SubscanIntentSeq", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_enum_tc(alma.SubscanIntentMod.SubscanIntentHelper.id(),"SubscanIntent",new String[]{"ON_SOURCE","OFF_SOURCE","MIXED","REFERENCE","SCANNING","HOT","AMBIENT","SIGNAL","IMAGE","TEST","UNSPECIFIED"})));
                }
            }
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:alma/Control/SubscanIntentSeq:1.0";
    }

    public static SubscanIntent[] read(org.omg.CORBA.portable.InputStream _is)
    {
        SubscanIntent _result[];
        // The count comes first on the stream and sets the array size.
        int _l_result15 = _is.read_long();
        try
        {
            int _m_available = _is.available();
            // Rejects a count that is clearly too large. For example, 50 claimed elements with
            // available() reporting 20 bytes throws MARSHAL before the array is allocated. If
            // available() returns 0 or throws, no check happens, and a negative count then makes
            // the allocation throw NegativeArraySizeException.
            if (_m_available > 0 && _l_result15 > _m_available)
            {
                throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + _m_available + " available and trying to assign " + _l_result15);
            }
        }
        catch (IOException ex)
        {
            // XXX do nothing
        }
        _result = new SubscanIntent[_l_result15];
        for (int _o_result15 = 0;_o_result15 < _result.length; _o_result15++)
        {
            _result[_o_result15]=alma.SubscanIntentMod.SubscanIntentHelper.read(_is);
        }
        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _os, SubscanIntent[] s)
    {
        // The count is taken from the array length, so a null array throws NullPointerException
        // before anything is written.
        _os.write_long(s.length);
        for (int i1 = 0;i1 < s.length; i1++)
        {
            alma.SubscanIntentMod.SubscanIntentHelper.write(_os,s[i1]);
        }
    }

}
