/*
 * Marshals the VLBISchedule struct, a baseband enum followed by the scheduleXML string, for CORBA.
 * write and read stream the two fields in that order, insert and extract move them through an Any,
 * and type lazily builds and caches the struct TypeCode. The member order in the TypeCode, read
 * and write must match.
 */
package alma.Control;

import alma.BasebandNameMod.BasebandNameHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for : VLBISchedule
*/
abstract public class VLBIScheduleHelper
{
    /**
     * Volatile so that the double-checked read in type does not see a partly built TypeCode.
     */
    private static volatile TypeCode _type;
    public static TypeCode type ()
    {
        if (_type == null) {
            synchronized (VLBIScheduleHelper.class) {
                if (_type == null) {
                    _type = ORB.init ().create_struct_tc(id(),"VLBISchedule",new StructMember[]{new StructMember("baseband",basebandFactory(),null),new StructMember("scheduleXML",scheduleXMLFactory(),null)});
                  }
                }
              }
                return _type;
  }
    private static TypeCode basebandFactory()
    {
      // The position of each label gives its ordinal in the TypeCode.
      return ORB.init().create_enum_tc(alma.BasebandNameMod.BasebandNameHelper.id(),"BasebandName",new String[]{"NOBB","BB_1","BB_2","BB_3","BB_4","BB_5","BB_6","BB_7","BB_8","BB_ALL","A1C1_3BIT","A2C2_3BIT","AC_8BIT","B1D1_3BIT","B2D2_3BIT","BD_8BIT"});
    }
    private static TypeCode scheduleXMLFactory()
    {
      // A bound of 0 gives an unbounded string, so scheduleXML has no length limit in the
      // TypeCode.
      return ORB.init().create_string_tc(0);
    }
  public static void insert (Any a,VLBISchedule that)
    {
      // The Any's TypeCode is set before writing so that the bytes that follow are interpreted as
      // a VLBISchedule.
      a.type (type ());
      write (a.create_output_stream (), that);
    }


  public static VLBISchedule extract (Any a)
    {
      InputStream in = a.create_input_stream ();
      VLBISchedule value;
      try
      {
        value = read (in);
      }
      catch (Throwable e)
      {
        // close the stream, then rethrow the original failure
        try
        {
          in.close ();
        }
        catch (IOException e1)
        {
          throw new RuntimeException ("Unexpected exception " + e1.toString ());
        }
        throw e;
      }
      try
      {
        // On success the stream is closed before returning. A close failure is wrapped in a
        // RuntimeException and the read value is discarded.
        in.close ();
        return value;
      }
      catch (IOException e)
      {
        throw new RuntimeException ("Unexpected exception " + e.toString ());
      }
    }
  public static String id ()
    {
      return "IDL:alma/Control/VLBISchedule:1.0";
    }
      public static VLBISchedule read (InputStream istream)
  {
      VLBISchedule value = new VLBISchedule ();
      value.baseband = alma.BasebandNameMod.BasebandNameHelper.read(istream);
      value.scheduleXML = istream.read_string ();
      return value;
    }

      public static void write (OutputStream ostream,VLBISchedule value)
    {
        alma.BasebandNameMod.BasebandNameHelper.write (ostream,value.baseband);
        ostream.write_string (value.scheduleXML);
    }

}
