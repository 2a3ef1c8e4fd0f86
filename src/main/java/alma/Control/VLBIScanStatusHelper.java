/*
 * Converts VLBIScanStatus structs to and from CORBA streams and Any values. write and read move
 * the baseband enum, then the scanName, statusPolX and statusPolY strings, in that fixed order.
 * insert and extract wrap those calls around an Any, and type builds the matching struct TypeCode
 * once and caches it. The field order in read, write and the TypeCode member list must agree, or a
 * reader misparses what a writer sent.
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
* Helper class for : VLBIScanStatus
*/
abstract public class VLBIScanStatusHelper
{
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built TypeCode under
     * double-checked locking.
     */
    private static volatile TypeCode _type;
    public static TypeCode type ()
    {
        if (_type == null) {
            synchronized (VLBIScanStatusHelper.class) {
                // Rechecked under the lock so that two threads that both saw null do not each
                // build one.
                if (_type == null) {
                    _type = ORB.init ().create_struct_tc(id(),"VLBIScanStatus",new StructMember[]{new StructMember("baseband",basebandFactory(),null),new StructMember("scanName",scanNameFactory(),null),new StructMember("statusPolX",statusPolXFactory(),null),new StructMember("statusPolY",statusPolYFactory(),null)});
                  }
                }
              }
                return _type;
  }
    private static TypeCode scanNameFactory()
    {
      // A bound of 0 means an unbounded string.
      return ORB.init().create_string_tc(0);
    }
    private static TypeCode statusPolYFactory()
    {
      return ORB.init().create_string_tc(0);
    }
    private static TypeCode statusPolXFactory()
    {
      return ORB.init().create_string_tc(0);
    }
    private static TypeCode basebandFactory()
    {
      // The order of the labels sets each member's ordinal in the TypeCode.
      return ORB.init().create_enum_tc(alma.BasebandNameMod.BasebandNameHelper.id(),"BasebandName",new String[]{"NOBB","BB_1","BB_2","BB_3","BB_4","BB_5","BB_6","BB_7","BB_8","BB_ALL","A1C1_3BIT","A2C2_3BIT","AC_8BIT","B1D1_3BIT","B2D2_3BIT","BD_8BIT"});
    }
  public static void insert (Any a,VLBIScanStatus that)
    {
      a.type (type ());
      write (a.create_output_stream (), that);
    }


  public static VLBIScanStatus extract (Any a)
    {
      // This stream is closed on both the success path and the failure path below.
      InputStream in = a.create_input_stream ();
      VLBIScanStatus value;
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
      return "IDL:alma/Control/VLBIScanStatus:1.0";
    }

      public static VLBIScanStatus read (InputStream istream)
  {
    VLBIScanStatus value = new VLBIScanStatus ();
    // The baseband is decoded by BasebandNameHelper, whose wire form has to match the enum
    // TypeCode built in basebandFactory.
    value.baseband = BasebandNameHelper.read (istream);
    value.scanName = istream.read_string ();
    value.statusPolX = istream.read_string ();
    value.statusPolY = istream.read_string ();
    return value;
    }

      public static void write (OutputStream ostream, VLBIScanStatus value)
    {
        BasebandNameHelper.write (ostream,value.baseband);
        ostream.write_string (value.scanName);
        ostream.write_string (value.statusPolX);
        ostream.write_string (value.statusPolY);
    }
}
