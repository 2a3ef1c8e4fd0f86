/*
 * Marshals the AppPhasingEfficiency struct, a string name followed by a float sequence, and
 * supplies its TypeCode. read and write handle the two fields in the same order and pass the
 * sequence to floatSeqHelper. type() builds a matching struct description lazily from two factory
 * methods and caches it. insert and extract move the struct through an Any.
 */
package alma.Control;

import alma.ACS.floatSeqHelper;

import java.io.IOException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

abstract public class AppPhasingEfficiencyHelper
{
    private static volatile TypeCode _type;

    public static TypeCode type ()
    {
        if (_type == null)
        {
            synchronized (AppPhasingEfficiencyHelper.class)
            {
                if (_type == null)
                {
                    // The member order matches read and write: name first, then efficiency.
                    _type = ORB.init().create_struct_tc (id (), "AppPhasingEfficiency",
                    new StructMember [] {
				new StructMember ("compAntennaName", compAntennaNameFactory (), null), 
				new StructMember ("efficiency", efficiencyFactory (), null)});
                }
            }
        }
        return _type;
    }

     private static TypeCode compAntennaNameFactory () {
		return ORB.init().create_string_tc(0);
	}

     /**
      * An alias named floatSeq over an unbounded sequence. It must agree with the inline copy in
      * AppPhasingEfficiencySeqHelper.
      */
     private static TypeCode efficiencyFactory () {
		return ORB.init().create_alias_tc(floatSeqHelper.id (), "floatSeq",
		ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.from_int(6))));
	}

    @SuppressWarnings("deprecation")
    public static void insert (org.omg.CORBA.Any any, AppPhasingEfficiency s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    @SuppressWarnings("deprecation")
    public static AppPhasingEfficiency extract (org.omg.CORBA.Any any)
    {
        // The stream is closed in finally whether or not read succeeds. A failure in close
        // surfaces as a RuntimeException.
        org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
        try {
            return read(in);
        } finally {
            try {
                in.close ();
            } catch (IOException e) { throw new RuntimeException ("Unexpected exception " + e.toString());}
        }
    }

    /**
     * Also used by AppPhasingEfficiencySeqHelper as the element struct's repository id.
     */
    public static String id ()
    {
        return "IDL:alma/Control/AppPhasingEfficiency:1.0";
    }

    public static AppPhasingEfficiency read (org.omg.CORBA.portable.InputStream in)
    {
        AppPhasingEfficiency result = new AppPhasingEfficiency();
        result.compAntennaName = in.read_string ();
        result.efficiency = floatSeqHelper.read (in);
        return result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, AppPhasingEfficiency s)
    {
        out.write_string (s.compAntennaName);
        floatSeqHelper.write (out, s.efficiency);
    }

}
