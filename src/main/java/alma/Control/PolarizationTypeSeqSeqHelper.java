/*
 * Converts two-dimensional PolarizationType arrays to and from a CORBA sequence of sequences,
 * handing each inner row to PolarizationTypeSeqHelper. write emits the outer count and then every
 * row, each carrying its own count, and read rebuilds the array row by row in the same order.
 * type() wraps the inner helper's type code in a further unbounded sequence and alias, so it
 * depends on that helper's cached type.
 */
package alma.Control;

import alma.PolarizationTypeMod.PolarizationType;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class PolarizationTypeSeqSeqHelper
{
    private volatile static TypeCode _type;

    public static void insert(Any a, PolarizationType[][] that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static PolarizationType[][] extract(Any a)
    {
        // As in the inner helper, an Any of kind tk_null is rejected with BAD_OPERATION.
        if (a.type().kind() == TCKind.tk_null)
            throw new BAD_OPERATION("Can't extract from Any with null type.");
        InputStream in = a.create_input_stream();
        return read(in);
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            synchronized (alma.Control.PolarizationTypeSeqSeqHelper.class)
            {
                if (_type == null)
                {
                    // Uses the inner helper's cached type code, so both helpers share one inner
                    // sequence type code instance.
                    _type = ORB.init().create_alias_tc(alma.Control.PolarizationTypeSeqSeqHelper.id(),
                            "PolarizationTypeSeqSeq",
                            ORB.init().create_sequence_tc(0, PolarizationTypeSeqHelper.type()));
                }
            }
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:alma/Control/PolarizationTypeSeqSeq:1.0";
    }

    public static PolarizationType[][] read(InputStream _in)
    {
        PolarizationType[][] _result;
        // The outer count is checked against the available bytes as in the inner helper; rows may
        // differ in length, e.g. an outer count of 2 followed by rows of 1 and 3 elements gives a
        // ragged array.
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
        // Only the outer dimension is allocated here; each row array is created by the inner read
        // call.
        _result = new PolarizationType[_l_result0][];
        for (int i = 0; i < _result.length; ++i)
        {
            _result[i] = PolarizationTypeSeqHelper.read(_in);
        }
        return _result;
    }

    public static void write(OutputStream _out, PolarizationType[][] _s)
    {
        _out.write_long(_s.length);
        for (int i = 0; i < _s.length; ++i)
        {
            // Each row writes its own length before its elements, which is what lets read recover
            // rows of different sizes.
            PolarizationTypeSeqHelper.write(_out, _s[i]);
        }
    }

}
