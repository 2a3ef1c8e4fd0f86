package alma.Control;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA helper for the LO2Parameters struct.
 */
public abstract class LO2ParametersHelper
{
    /**
     * Cached TypeCode; volatile supports the double-checked lock in type().
     */
    private volatile static TypeCode _type;

    /**
     * Six members in wire order: two doubles, a boolean, the sideband enum, then two booleans.
     * This must match read() and write().
     */
    public static TypeCode type()
    {
        if (_type == null)
        {
            synchronized (alma.Control.LO2ParametersHelper.class)
            {
                if (_type == null)
                {
                    _type = ORB.init().create_struct_tc(id(), "LO2Parameters", new StructMember[] {
                            // The DYTO frequency
                            new StructMember("DYTOFrequency", DYTOFrequencyFactory(), null),
                            //  The FTS frequency
                            new StructMember("FTSFrequency", FTSFrequencyFactory(), null),
                            // whether to tune high
                            new StructMember("tuneHigh", tuneHighFactory(), null),
                            //  sideband of the sky frequency
                            new StructMember("skyFreqSideband", skyFreqSidebandFactory(), null),
                            //  value to use the 12 GHz filter                            
                            new StructMember("use12GHzFilter", use12GHzFilterFactory(), null),
                            //  Whether the LO2 is actually used on this configuratrion            
                            new StructMember("isUsed", isUsedFactory(), null) });
                }
            }
        }
        return _type;
    }

    private static TypeCode tuneHighFactory()
    {
        // Same primitive kind as use12GHzFilter and isUsed, all read with read_boolean.
        return ORB.init().get_primitive_tc(TCKind.from_int(8));
    }

    private static TypeCode FTSFrequencyFactory()
    {
        // Both frequencies share the primitive kind that read() reads with read_double.
        return ORB.init().get_primitive_tc(TCKind.from_int(7));
    }

    private static TypeCode DYTOFrequencyFactory()
    {
        return ORB.init().get_primitive_tc(TCKind.from_int(7));
    }

    /**
     * The enum labels' order defines their ordinals on the wire, so USB, LSB and DSB must keep the
     * positions SkyFreqSidebandHelper uses.
     */
    private static TypeCode skyFreqSidebandFactory()
    {
        return ORB.init().create_enum_tc(SkyFreqSidebandHelper.id(), "SkyFreqSideband", new String[] { "USB", "LSB", "DSB" });
    }

    private static TypeCode use12GHzFilterFactory()
    {
        return ORB.init().get_primitive_tc(TCKind.from_int(8));
    }

    private static TypeCode isUsedFactory()
    {
        return ORB.init().get_primitive_tc(TCKind.from_int(8));
    }

    public static void insert(Any a, LO2Parameters that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    /**
     * Unmarshals and always closes the stream. A read failure is rethrown as-is after close.
     */
    public static LO2Parameters extract(Any a)
    {
        InputStream in = a.create_input_stream();
        LO2Parameters parameters;
        try
        {
            parameters = read(in);
        }
        catch (Throwable e)
        {
            try
            {
                in.close();
            }
            catch (IOException e1)
            {
                throw new RuntimeException("Unexpected exception " + e1.toString());
            }
            throw e;
        }
        try
        {
            in.close();
            return parameters;
        }
        catch (IOException e)
        {
            throw new RuntimeException("Unexpected exception " + e.toString());
        }
    }

    public static String id()
    {
        return "IDL:alma/Control/LO2Parameters:1.0";
    }

    /**
     * Order must match write() exactly; the three booleans are distinguished only by position.
     */
    public static LO2Parameters read(InputStream istream)
    {
        LO2Parameters value = new LO2Parameters();
        // read value from stream
        // The DYTO frequency
        value.DYTOFrequency = istream.read_double();
        //  The FTS frequency
        value.FTSFrequency = istream.read_double();
        // whether to tune high
        value.tuneHigh = istream.read_boolean();
        //  sideband of the sky frequency
        value.skyFreqSideband = SkyFreqSidebandHelper.read(istream);
        //  value to use the 12 GHz filter                            
        value.use12GHzFilter = istream.read_boolean();
        //  Whether the LO2 is actually used on this configuratrion            
        value.isUsed = istream.read_boolean();
        return value;
    }

    public static void write(OutputStream ostream, LO2Parameters value)
    {
        // write value to stream
        // The DYTO frequency
        ostream.write_double(value.DYTOFrequency);
        //  The FTS frequency
        ostream.write_double(value.FTSFrequency);
        // whether to tune high
        ostream.write_boolean(value.tuneHigh);
        //  sideband of the sky frequency
        SkyFreqSidebandHelper.write(ostream, value.skyFreqSideband);
        //  value to use the 12 GHz filter                            
        ostream.write_boolean(value.use12GHzFilter);
        //  Whether the LO2 is actually used on this configuratrion            
        ostream.write_boolean(value.isUsed);
    }

}
