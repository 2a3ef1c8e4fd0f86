/*
 * Marshals arrays of VLBIScanStatus as a CORBA sequence. write puts the element count as a long
 * and then writes each element through VLBIScanStatusHelper.write; read reverses this, creating
 * the array from the count before filling it. type caches an alias TypeCode over an unbounded
 * sequence of the struct, built inline here rather than taken from VLBIScanStatusHelper.type.
 * insert and extract wrap these calls for an Any.
 */
package alma.Control;

import alma.BasebandNameMod.BasebandNameHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for : VLBIScanStatusSeq
*/
abstract public class VLBIScanStatusSeqHelper
{
    private static volatile TypeCode _type;
    public static TypeCode type ()
    {
        if (_type == null) {
            synchronized (VLBIScanStatusSeqHelper.class) {
                if (_type == null) {
                    // A sequence bound of 0 means unbounded. The nested struct and enum
                    // descriptions repeat those in VLBIScanStatusHelper and must change with them.
                    _type = ORB.init ().create_alias_tc(id(),"VLBIScanStatusSeq",ORB.init().create_sequence_tc(0,ORB.init().create_struct_tc(alma.Control.VLBIScanStatusHelper.id(),"VLBIScanStatus",new StructMember[]{new StructMember("baseband",ORB.init().create_enum_tc(BasebandNameHelper.id(),"BasebandName",new String[]{"NOBB","BB_1","BB_2","BB_3","BB_4","BB_5","BB_6","BB_7","BB_8","BB_ALL","A1C1_3BIT","A2C2_3BIT","AC_8BIT","B1D1_3BIT","B2D2_3BIT","BD_8BIT"}),null),new StructMember("scanName",ORB.init().create_string_tc(0),null),new StructMember("statusPolX",ORB.init().create_string_tc(0),null),new StructMember("statusPolY",ORB.init().create_string_tc(0),null)})));
                  }
                }
              }
                return _type;
  }
  public static void insert (Any a,VLBIScanStatus[] that)
    {
      a.type (type ());
      write (a.create_output_stream (), that);
    }


  public static VLBIScanStatus[] extract (Any a)
    {
      // An Any whose type is still tk_null holds no value, so extraction is refused with
      // BAD_OPERATION.
      if (a.type ().kind () == TCKind.tk_null)
        throw new BAD_OPERATION ("Can't extract from Any with null type.");
      return read (a.create_input_stream ());
    }
  public static String id ()
    {
      return "IDL:alma/Control/VLBIScanStatusSeq:1.0";
    }

      public static VLBIScanStatus[] read (InputStream _in)
  {
    VLBIScanStatus _result[];
    int _l_result20 = _in.read_long();
    try
    { 
      int _x =_in.available (); 
      // When the stream reports a positive byte count and the element count exceeds it, MARSHAL is
      // raised before the array is allocated. For example, a count of 1000 with 40 bytes available
      // fails, while a report of 0 skips the check.
      if (_x>0&&_l_result20>_x) throw new MARSHAL ("Sequence length too large. Only "+_x +" available and trying to assign "+_l_result20);
    }catch (IOException _e){  }
     _result = new VLBIScanStatus [_l_result20];
    for (int _o = 0;_o < _result.length; ++_o)
      _result[_o]=alma.Control.VLBIScanStatusHelper.read (_in);
    return _result;
    }

      public static void write (OutputStream _out, VLBIScanStatus[] _s)
    {
      _out.write_long (_s.length);
      for (int _i = 0;_i < _s.length; _i++)
        alma.Control.VLBIScanStatusHelper.write (_out,_s[_i]);
    }
}
