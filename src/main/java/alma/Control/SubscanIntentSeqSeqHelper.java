/*
 * Encodes and decodes two-level arrays of SubscanIntent as a sequence of SubscanIntentSeq values.
 * An outer long count is followed by each inner array, passed to SubscanIntentSeqHelper.write or
 * read, which adds its own count. insert and extract connect these methods to Any containers, and
 * type() caches an alias TypeCode built on SubscanIntentSeqHelper.type().
 */
package alma.Control;

import alma.SubscanIntentMod.SubscanIntent;

import java.io.IOException;

import org.omg.CORBA.TypeCode;

/**
* Helper class for : SubscanIntentSeqSeq
*/
public abstract class SubscanIntentSeqSeqHelper
{
    private static volatile TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, SubscanIntent[][] s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static SubscanIntent[][] extract(final org.omg.CORBA.Any any)
    {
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
            synchronized (SubscanIntentSeqSeqHelper.class)
            {
                if (_type == null)
                {
                    // Reusing SubscanIntentSeqHelper.type() keeps the inner element description
                    // identical to the one that helper publishes, and builds that TypeCode first
                    // if it is not cached yet.
                    _type = org.omg.CORBA.ORB.init().create_alias_tc(SubscanIntentSeqSeqHelper.id(), "SubscanIntentSeqSeq", org.omg.CORBA.ORB.init().create_sequence_tc(0, alma.Control.SubscanIntentSeqHelper.type()));
                }
            }
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:alma/Control/SubscanIntentSeqSeq:1.0";
    }

    public static SubscanIntent[][] read(org.omg.CORBA.portable.InputStream _is)
    {
        SubscanIntent _result[][];
        int _l_result16 = _is.read_long();
        try
        {
            int _m_available = _is.available();
            // For example, an outer count of 1000 with 300 bytes available throws MARSHAL. The
            // check compares an element count with a byte count, so it rejects only counts larger
            // than the bytes left.
            if (_m_available > 0 && _l_result16 > _m_available)
            {
                throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + _m_available + " available and trying to assign " + _l_result16);
            }
        }
        catch (IOException ex)
        {
            // XXX do nothing
        }
        _result = new SubscanIntent[_l_result16][];
        for (int _o_result16 = 0;_o_result16 < _result.length; _o_result16++)
        {
            // Each inner array is read with its own count; an empty inner sequence gives a
            // zero-length array, not null.
            _result[_o_result16]=alma.Control.SubscanIntentSeqHelper.read(_is);
        }
        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _os, SubscanIntent[][] s)
    {
        _os.write_long(s.length);
        for (int i1 = 0;i1 < s.length; i1++)
        {
            // Inner arrays follow one another with no separators, because their own counts are
            // enough for read to find where each one ends.
            alma.Control.SubscanIntentSeqHelper.write(_os,s[i1]);
        }
    }

}
