/*
 * Converts arrays of PolarizationType to and from a CORBA sequence. write emits the element count
 * followed by each element through PolarizationTypeHelper, and read reverses that. type() builds,
 * once, an alias type code over an unbounded sequence of a five-value enum, and insert pairs it
 * with the written data in an Any. extract rejects an Any with no type set, then reads from its
 * stream.
 */
package alma.Control;

import alma.PolarizationTypeMod.PolarizationType;
import alma.PolarizationTypeMod.PolarizationTypeHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class PolarizationTypeSeqHelper
{
    /**
     * Cached alias type code; volatile for the double-checked locking in type().
     */
    private volatile static TypeCode _type;

    public static void insert(Any a, PolarizationType[] that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static PolarizationType[] extract(Any a)
    {
        // An Any whose type kind is tk_null holds no value, so extraction fails with BAD_OPERATION
        // before any stream is opened.
        if (a.type().kind() == TCKind.tk_null)
            throw new BAD_OPERATION("Can't extract from Any with null type.");
        InputStream in = a.create_input_stream();
        return read(in);
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            synchronized (alma.Control.PolarizationTypeSeqHelper.class)
            {
                if (_type == null)
                {
                    _type = ORB
                            .init()
                            .create_alias_tc(
                                    alma.Control.PolarizationTypeSeqHelper.id(),
                                    "PolarizationTypeSeq",
                                    ORB.init().create_sequence_tc(
                                            0,
                                            ORB.init().create_enum_tc(PolarizationTypeHelper.id(), "PolarizationType",
                                                    new String[] { "R", "L", "X", "Y", "BOTH" })));
                }
            }
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:alma/Control/PolarizationTypeSeq:1.0";
    }

    public static PolarizationType[] read(InputStream _in)
    {
        PolarizationType[] _result;
        // The count is a signed 32-bit value; for example, a count of 10 with only 4 bytes
        // reported available fails with MARSHAL before the array is allocated. When available()
        // reports 0 or throws IOException, the check is skipped and the count is used as read.
        int _l_result0 = _in.read_long();
        try
        {
            int _m = _in.available();
            if (_m > 0 && _l_result0 > _m)
            {
                throw new MARSHAL("Sequence length too large. Only " + _m + " available and trying to assign "
                        + _l_result0);
            }
        }
        catch (IOException _e)
        {
        }
        // A negative count reaches this allocation, where Java throws NegativeArraySizeException.
        _result = new PolarizationType[_l_result0];
        for (int i = 0; i < _result.length; ++i)
        {
            _result[i] = PolarizationTypeHelper.read(_in);
        }
        return _result;
    }

    public static void write(OutputStream _out, PolarizationType[] _s)
    {
        // The length goes first so read knows how many elements follow; an empty array writes only
        // the count 0.
        _out.write_long(_s.length);
        for (int i = 0; i < _s.length; ++i)
        {
            PolarizationTypeHelper.write(_out, _s[i]);
        }
    }

}
