/*
 * Converts the ConfigMode struct to and from CORBA streams and Any values. type() builds the
 * struct TypeCode once, taking each member's TypeCode from a private factory. insert tags an Any
 * with that TypeCode and then writes the fields; extract reads them back through read and always
 * closes its stream. read and write handle six fields in one fixed order and hand the enum fields
 * to their own helpers, so the two methods must stay in step.
 */
package alma.Correlator;

public abstract class ConfigModeHelper
{
  /**
   * Volatile makes this double-checked cache work: a thread that sees a non-null value also sees
   * the fully built TypeCode.
   */
  private static volatile org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode
  type ()
  {
    if (_type != null)
      return _type;
    // Taking the class lock lets only one thread build the TypeCode, and the null check is
    // repeated inside because another thread may have finished first.
    synchronized (alma.Correlator.ConfigModeHelper.class)
      {
        // Members are listed in the same order that read and write move the fields.
        if (_type == null)
            _type =  org.omg.CORBA.ORB.init ().create_struct_tc (alma.Correlator.ConfigModeHelper.id (), "ConfigMode", 
                new org.omg.CORBA.StructMember[] {
                new org.omg.CORBA.StructMember ("bandWidth",bandWidthFactory (),null),
                new org.omg.CORBA.StructMember ("channels",channelsFactory (),null),
                new org.omg.CORBA.StructMember ("bits",bitsFactory (),null),
                new org.omg.CORBA.StructMember ("overSampled",overSampledFactory (),null),
                new org.omg.CORBA.StructMember ("polarizationProducts",polarizationProductsFactory (),null),
                new org.omg.CORBA.StructMember ("filterMode",filterModeFactory (),null)                 });
      }
    return _type;
  }

  private static org.omg.CORBA.TypeCode bandWidthFactory () { return  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.from_int (6)); }

  /**
   * In an enum TypeCode the label order fixes the ordinals, so FILTER_TDM is 0 and FILTER_FDM is
   * 1.
   */
  private static org.omg.CORBA.TypeCode filterModeFactory () { return  org.omg.CORBA.ORB.init ().create_enum_tc (alma.Correlator.eFilterModeHelper.id(), "eFilterMode",  new String[]{"FILTER_TDM", "FILTER_FDM" } );  }

  private static org.omg.CORBA.TypeCode channelsFactory () { return  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.from_int (3)); }

  private static org.omg.CORBA.TypeCode bitsFactory () { return  org.omg.CORBA.ORB.init ().create_enum_tc (alma.CorrelationBitMod.CorrelationBitHelper.id(), "CorrelationBit",  new String[]{"BITS_2x2", "BITS_3x3", "BITS_4x4" } );  }

  private static org.omg.CORBA.TypeCode polarizationProductsFactory () { return  org.omg.CORBA.ORB.init ().create_enum_tc (alma.Correlator.ePolarizationHelper.id(), "ePolarization",  new String[]{"POLZ_SINGLE_X", "POLZ_SINGLE_Y", "POLZ_DOUBLE", "POLZ_FULL" } );  }

  private static org.omg.CORBA.TypeCode overSampledFactory () { return  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.from_int (8)); }

  public static void insert (org.omg.CORBA.Any a, alma.Correlator.ConfigMode that)
  {
    // The type is set before writing so the Any describes the value it carries.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static alma.Correlator.ConfigMode extract (org.omg.CORBA.Any a)
  {
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    // The finally block closes the stream whether read returns or throws; an IOException from
    // close is rethrown unchecked.
    try {
      return read (in);
    } finally {
      try {
        in.close();
      } catch (java.io.IOException ex) {
        // This should never happen
        throw new RuntimeException("Unexpected exception " + ex.toString());
      }
    }
  }

  public static String id ()
  {
    return "IDL:alma/Correlator/ConfigMode:1.0";
  }

  public static alma.Correlator.ConfigMode read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields carry no names or tags on the wire, so moving one field here or in write misreads
    // every field after it.
    alma.Correlator.ConfigMode value = new alma.Correlator.ConfigMode ();
    value.bandWidth = istream.read_float ();
    value.channels = istream.read_long ();
    value.bits = alma.CorrelationBitMod.CorrelationBitHelper.read (istream);
    value.overSampled = istream.read_boolean ();
    value.polarizationProducts = alma.Correlator.ePolarizationHelper.read (istream);
    value.filterMode = alma.Correlator.eFilterModeHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.Correlator.ConfigMode value)
  {
    // A null value throws NullPointerException here, before anything is written.
    ostream.write_float (value.bandWidth);
    ostream.write_long (value.channels);
    alma.CorrelationBitMod.CorrelationBitHelper.write (ostream, value.bits);
    ostream.write_boolean (value.overSampled);
    alma.Correlator.ePolarizationHelper.write (ostream, value.polarizationProducts);
    alma.Correlator.eFilterModeHelper.write (ostream, value.filterMode);
  }

}
