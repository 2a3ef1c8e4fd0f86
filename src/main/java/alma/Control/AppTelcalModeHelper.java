/*
 * Marshals the AppTelcalMode struct, two flags followed by a string, and supplies its TypeCode.
 * read and write process isActive, useSourceModel and sourceModelAux in that order, and type()
 * declares the members in the same order through three small factory methods. The description is
 * built once and cached in a shared static field. insert and extract apply write and read to an
 * Any.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

abstract public class AppTelcalModeHelper
{
    /**
     * Volatile so that the double-checked locking in type() publishes the finished TypeCode safely
     * across threads.
     */
    private static volatile TypeCode _type;

    public static TypeCode type ()
    {
        if (_type == null)
        {
            synchronized (AppTelcalModeHelper.class)
            {
                if (_type == null)
                {
                    // The member order here must follow the field order of read and write.
                    _type = ORB.init().create_struct_tc (id (), "AppTelcalMode",
                    new StructMember [] {
				new StructMember ("isActive", isActiveFactory (), null), 
				new StructMember ("useSourceModel", useSourceModelFactory (), null), 
				new StructMember ("sourceModelAux", sourceModelAuxFactory (), null)});
                }
            }
        }
        return _type;
    }

     private static TypeCode sourceModelAuxFactory () {
		return ORB.init().create_string_tc(0);
	}

     private static TypeCode useSourceModelFactory () {
		// The same kind code is used for isActive, and both must match the read_boolean and
		// write_boolean calls below.
		return ORB.init().get_primitive_tc(TCKind.from_int(8));
	}

     private static TypeCode isActiveFactory () {
		return ORB.init().get_primitive_tc(TCKind.from_int(8));
	}

    @SuppressWarnings("deprecation")
    public static void insert (org.omg.CORBA.Any any, AppTelcalMode s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    @SuppressWarnings("deprecation")
    public static AppTelcalMode extract (org.omg.CORBA.Any any)
    {
        // The input stream is closed in finally even when read throws. An IOException on close
        // becomes a RuntimeException.
        org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
        try {
            return read(in);
        } finally {
            try {
                in.close ();
            } catch (IOException e) { throw new RuntimeException ("Unexpected exception " + e.toString());}
        }
    }

    public static String id ()
    {
        return "IDL:alma/Control/AppTelcalMode:1.0";
    }

    public static AppTelcalMode read (org.omg.CORBA.portable.InputStream in)
    {
        // The two booleans precede the string on the wire, so reordering these reads would
        // mis-decode the struct.
        AppTelcalMode result = new AppTelcalMode();
        result.isActive = in.read_boolean ();
        result.useSourceModel = in.read_boolean ();
        result.sourceModelAux = in.read_string ();
        return result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, AppTelcalMode s)
    {
        out.write_boolean (s.isActive);
        out.write_boolean (s.useSourceModel);
        out.write_string (s.sourceModelAux);
    }

}
