/*
 * Marshals arrays of VLBISchedule as a CORBA sequence. write emits the length as a long followed
 * by each element via VLBIScheduleHelper.write, and read takes that length, checks it and fills a
 * new array via VLBIScheduleHelper.read. type lazily caches an alias TypeCode over an unbounded
 * sequence whose element struct is described inline, and insert and extract carry the array
 * through an Any.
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
* Helper class for : VLBIScheduleSeq
*/
abstract public class VLBIScheduleSeqHelper
{
    /**
     * Cached alias TypeCode, set once by type through double-checked locking on the class.
     */
    private static volatile TypeCode _type;
    public static void insert (Any a,VLBISchedule[] that)
    {
      a.type (type ());
      write (a.create_output_stream (), that);
    }


  public static VLBISchedule[] extract (Any a)
    {
      // An Any that was never given a value type has kind tk_null, so extraction is refused with
      // BAD_OPERATION.
      if (a.type ().kind () == TCKind.tk_null)
        throw new BAD_OPERATION ("Can't extract from Any with null type.");
      return read (a.create_input_stream ());
    }
  public static TypeCode type ()
    {
      if (_type == null) {
          synchronized (VLBIScheduleSeqHelper.class) {
              if (_type == null) {
                  _type = ORB.init ().create_alias_tc(id(),"VLBIScheduleSeq",ORB.init().create_sequence_tc(0,ORB.init().create_struct_tc(
                                                      alma.Control.VLBIScheduleHelper.id(),"VLBISchedule",new StructMember[]{new StructMember("baseband",ORB.init().create_enum_tc(BasebandNameHelper.id(),"BasebandName",new String[]{"NOBB","BB_1","BB_2","BB_3","BB_4","BB_5","BB_6","BB_7","BB_8","BB_ALL","A1C1_3BIT","A2C2_3BIT","AC_8BIT","B1D1_3BIT","B2D2_3BIT","BD_8BIT"}),null),new StructMember("scheduleXML",ORB.init().create_string_tc(0),null)})));
                }
              }
            }
              return _type;
  }
  
  public static String id ()
  {
      return "IDL:alma/Control/VLBIScheduleSeq:1.0";
  }

  public static VLBISchedule[] read (InputStream _in)
  {
      VLBISchedule _result[];
      int _l_result22 = _in.read_long();
      try
      {
	  int _x =_in.available (); 
	  // If the stream reports, say, 20 available bytes and the length read is 50, MARSHAL is
	  // thrown. A report of 0, or an IOException from available, leaves the length unchecked.
	  if (_x>0&&_l_result22>_x) throw new MARSHAL ("Sequence length too large. Only "+_x +" available and trying to assign "+_l_result22);
      }catch (IOException _e){  }
      _result = new VLBISchedule [_l_result22];
      for (int _o = 0;_o < _result.length; ++_o)
	  _result[_o]=alma.Control.VLBIScheduleHelper.read (_in);
      return _result;
    }

      public static void write (OutputStream _out,VLBISchedule[] _s)
    {
	_out.write_long (_s.length);
	for (int _i = 0;_i < _s.length; _i++)
	    alma.Control.VLBIScheduleHelper.write (_out,_s[_i]);
    }
}
