/*
 * Marshals TuningParameters for CORBA streams and Any containers. The struct has eleven fields: a
 * receiver band enum, doubles, booleans, shorts and a fixed array of LO2Parameters. read and write
 * walk the fields in one fixed order, handing the band to ReceiverBandHelper and the LO2 array to
 * AllLO2ParametersHelper. type() builds the struct TypeCode once from per-field factories under
 * double-checked locking and caches it, and insert and extract apply write and read to an Any.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.TypeCode;

/**
* Helper class for : TuningParameters
*/
public abstract class TuningParametersHelper
{
    /**
     * Cached TypeCode; volatile so the object built under the class lock is seen complete by
     * threads that skip the lock.
     */
    private static volatile TypeCode _type;

    public static TypeCode type()
    {
        if (_type == null)
        {
            synchronized (TuningParametersHelper.class)
            {
                if (_type == null)
                {
                    // The eleven members must appear in the same order as the fields in read and
                    // write, since Any receivers decode the bytes with this description.
                    _type = org.omg.CORBA.ORB.init().create_struct_tc(TuningParametersHelper.id(), "TuningParameters", new org.omg.CORBA.StructMember[] { new org.omg.CORBA.StructMember("receiverBand", receiverBandFactory(), null), new org.omg.CORBA.StructMember("LSFrequency", LSFrequencyFactory(), null), new org.omg.CORBA.StructMember("FLOOGFrequency", FLOOGFrequencyFactory(), null), new org.omg.CORBA.StructMember("tuneHigh", tuneHighFactory(), null), new org.omg.CORBA.StructMember("coldMultiplier", coldMultiplierFactory(), null), new org.omg.CORBA.StructMember("band0band1selectUSB", band0band1selectUSBFactory(), null), new org.omg.CORBA.StructMember("band2band3selectUSB", band2band3selectUSBFactory(), null), new org.omg.CORBA.StructMember("LO2", LO2Factory(), null), new org.omg.CORBA.StructMember("weightedError", weightedErrorFactory(), null), new org.omg.CORBA.StructMember("score", scoreFactory(), null), new org.omg.CORBA.StructMember("index", indexFactory(), null)});
                }
            }
        }
        return _type;
    }

            private static TypeCode coldMultiplierFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(2));
    }
    
                private static TypeCode scoreFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7));
    }
    
            private static TypeCode receiverBandFactory() {
            // The label list gives each band its ordinal on the wire, and the Any description is
            // accurate only while it matches the order ReceiverBandHelper uses. UNSPECIFIED is the
            // 27th label, so it travels as ordinal 26. Inserting a label in the middle shifts
            // every later ordinal.
            return org.omg.CORBA.ORB.init().create_enum_tc(alma.ReceiverBandMod.ReceiverBandHelper.id(), "ReceiverBand",new String[] {"ALMA_RB_01","ALMA_RB_02","ALMA_RB_03","ALMA_RB_04","ALMA_RB_05","ALMA_RB_06","ALMA_RB_07","ALMA_RB_08","ALMA_RB_09","ALMA_RB_10","ALMA_RB_ALL","ALMA_HOLOGRAPHY_RECEIVER","BURE_01","BURE_02","BURE_03","BURE_04","EVLA_4","EVLA_P","EVLA_L","EVLA_C","EVLA_S","EVLA_X","EVLA_Ku","EVLA_K","EVLA_Ka","EVLA_Q","UNSPECIFIED"});
    }
    
                private static TypeCode tuneHighFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(8));
    }
    
                private static TypeCode band2band3selectUSBFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(8));
    }
    
                private static TypeCode weightedErrorFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7));
    }
    
                private static TypeCode indexFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(2));
    }
    
                private static TypeCode band0band1selectUSBFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(8));
    }
    
            private static TypeCode LO2Factory() {
            // LO2 is an alias over a fixed-length array of exactly four LO2Parameters structs.
            // Unlike a sequence, a CDR array carries no count, so readers rely on this fixed
            // length. The SkyFreqSideband label order fixes the ordinals of USB, LSB and DSB.
            return org.omg.CORBA.ORB.init().create_alias_tc(AllLO2ParametersHelper.id(),"AllLO2Parameters", org.omg.CORBA.ORB.init().create_array_tc(4, org.omg.CORBA.ORB.init().create_struct_tc(LO2ParametersHelper.id(),"LO2Parameters",new org.omg.CORBA.StructMember[]{ new org.omg.CORBA.StructMember("DYTOFrequency", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7)), null), new org.omg.CORBA.StructMember("FTSFrequency", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7)), null), new org.omg.CORBA.StructMember("tuneHigh", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(8)), null), new org.omg.CORBA.StructMember("skyFreqSideband", org.omg.CORBA.ORB.init().create_enum_tc(SkyFreqSidebandHelper.id(), "SkyFreqSideband",new String[] {"USB","LSB","DSB"}), null), new org.omg.CORBA.StructMember("use12GHzFilter", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(8)), null), new org.omg.CORBA.StructMember("isUsed", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(8)), null)})));
    }
    
                private static TypeCode LSFrequencyFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7));
    }
    
                private static TypeCode FLOOGFrequencyFactory() {
            return org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(7));
    }
    
    public static void insert(org.omg.CORBA.Any any, TuningParameters s)
    {
        // The Any is labelled with the struct TypeCode before write fills its output stream, so
        // receivers can decode the value from the Any alone.
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static TuningParameters extract(final org.omg.CORBA.Any any)
    {
        // Reads straight from the Any's stream with no type check; the bytes are decoded in read's
        // field order.
        final org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        try
        {
            return read(in);
        }
        finally
        {
            try
            {
                // close runs even if read throws. An IOException here is rethrown unchecked and
                // takes the place of any exception from read.
                in.close();
            }
            catch (IOException e)
            {
                throw new RuntimeException("Unexpected exception "+e.toString());
            }
        }
    }

    public static String id()
    {
        return "IDL:alma/Control/TuningParameters:1.0";
    }

    /**
     * Fields are decoded in the order write emits them. Booleans and shorts sit between doubles,
     * so CDR alignment padding depends on this exact order.
     */
    public static TuningParameters read(org.omg.CORBA.portable.InputStream _is)
    {
        TuningParameters result = new TuningParameters();
        result.receiverBand = alma.ReceiverBandMod.ReceiverBandHelper.read(_is);
        result.LSFrequency = _is.read_double();
        result.FLOOGFrequency = _is.read_double();
        result.tuneHigh = _is.read_boolean();
        result.coldMultiplier = _is.read_short();
        result.band0band1selectUSB = _is.read_boolean();
        result.band2band3selectUSB = _is.read_boolean();
        // The four-element LO2 array is decoded by AllLO2ParametersHelper, with no count in front
        // of it.
        result.LO2 = AllLO2ParametersHelper.read(_is);
        result.weightedError = _is.read_double();
        result.score = _is.read_double();
        result.index = _is.read_short();
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _os, TuningParameters s)
    {
        // Encoding starts with the band enum, then follows the same order read expects. Changing
        // one method without the other misaligns every field after the change.
        alma.ReceiverBandMod.ReceiverBandHelper.write(_os,s.receiverBand);
        _os.write_double(s.LSFrequency);
        _os.write_double(s.FLOOGFrequency);
        _os.write_boolean(s.tuneHigh);
        _os.write_short(s.coldMultiplier);
        _os.write_boolean(s.band0band1selectUSB);
        _os.write_boolean(s.band2band3selectUSB);
        AllLO2ParametersHelper.write(_os,s.LO2);
        _os.write_double(s.weightedError);
        _os.write_double(s.score);
        _os.write_short(s.index);
    }

}
