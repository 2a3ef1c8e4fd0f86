/*
 * Marshals the AppMode struct, which nests a baseband enum, a phasing string and three
 * sub-structs, and supplies its TypeCode. read and write walk the five members in one fixed order
 * and pass each nested enum or struct to that type's own helper. type() declares the members in
 * that same order. Each private factory builds the TypeCode for one member; type() calls them once
 * and caches the result in a shared static field. insert and extract apply write and read to an
 * Any.
 */
package alma.Control;

import alma.ACS.TimeIntervalHelper;
import alma.BasebandNameMod.BasebandNameHelper;

import java.io.IOException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

abstract public class AppModeHelper
{
    /**
     * Volatile so that the double-checked locking in type() never exposes a partly built TypeCode
     * to another thread.
     */
    private static volatile TypeCode _type;

    public static TypeCode type ()
    {
        if (_type == null)
        {
            synchronized (AppModeHelper.class)
            {
                if (_type == null)
                {
                    // The TypeCode describes the encoded layout, so this member order must match
                    // the order that read and write use. In both it is baseband, phasingMode,
                    // telcalMode, corrMode, vomMode.
                    _type = ORB.init().create_struct_tc (id (), "AppMode",
                    new StructMember [] {
				new StructMember ("baseband", basebandFactory (), null), 
				new StructMember ("phasingMode", phasingModeFactory (), null), 
				new StructMember ("telcalMode", telcalModeFactory (), null), 
				new StructMember ("corrMode", corrModeFactory (), null), 
				new StructMember ("vomMode", vomModeFactory (), null)});
                }
            }
        }
        return _type;
    }

     /**
      * Describes the AppCorrMode member inline. Its names, order and enum labels must stay
      * identical to the copies in AppCorrModeSeqHelper and AppModeSeqHelper, or the same
      * repository id would be paired with two different layouts.
      */
     private static TypeCode corrModeFactory () {
		return ORB.init().create_struct_tc(AppCorrModeHelper.id (), "AppCorrMode",
		new StructMember [] {
			new StructMember ("baseband",  ORB.init().create_enum_tc(BasebandNameHelper.id(), "BasebandName",new String [] { "NOBB",  "BB_1",  "BB_2",  "BB_3",  "BB_4",  "BB_5",  "BB_6",  "BB_7",  "BB_8",  "BB_ALL",  "A1C1_3BIT",  "A2C2_3BIT",  "AC_8BIT",  "B1D1_3BIT",  "B2D2_3BIT",  "BD_8BIT"}), null),
			new StructMember ("isEnabled",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
			new StructMember ("interval", ORB.init().create_alias_tc(TimeIntervalHelper.id(), "TimeInterval", ORB.init().get_primitive_tc(TCKind.from_int(23))), null),
                        new StructMember ("useWVR",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
			new StructMember ("absoluteWVR",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
			new StructMember ("keepPhases",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
			new StructMember ("useRDC",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
			new StructMember ("useBBD",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null)});
	}

     /**
      * A bound of 0 gives an unbounded string, which matches the read_string and write_string
      * calls used for phasingMode.
      */
     private static TypeCode phasingModeFactory () {
		return ORB.init().create_string_tc(0);
	}

     /**
      * Describes AppVomMode as seven members in a fixed order. The kind codes passed to
      * TCKind.from_int select each member's primitive type and must agree with what
      * AppVomModeHelper reads and writes.
      */
     private static TypeCode vomModeFactory () {
		return ORB.init().create_struct_tc(AppVomModeHelper.id (), "AppVomMode",
                                                   new StructMember [] {
			new StructMember ("isEnabled",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
			new StructMember ("lowerThreshold", ORB.init().get_primitive_tc(TCKind.from_int(7)), null),
			new StructMember ("upperThreshold", ORB.init().get_primitive_tc(TCKind.from_int(7)), null),
			new StructMember ("scansPerAdjustment", ORB.init().get_primitive_tc(TCKind.from_int(2)), null),
			new StructMember ("qualityThresholdAny", ORB.init().get_primitive_tc(TCKind.from_int(6)), null),
			new StructMember ("qualityThresholdEff", ORB.init().get_primitive_tc(TCKind.from_int(6)), null),
			new StructMember ("qualityThresholdRef", ORB.init().get_primitive_tc(TCKind.from_int(6)), null)
			});
	}

     /**
      * Enum labels are encoded by their position in this array, so the list must keep the same
      * order as every other BasebandName TypeCode in these helpers.
      */
     private static TypeCode basebandFactory () {
		return ORB.init().create_enum_tc(BasebandNameHelper.id (), "BasebandName",new String [] { "NOBB",  "BB_1",  "BB_2",  "BB_3",  "BB_4",  "BB_5",  "BB_6",  "BB_7",  "BB_8",  "BB_ALL",  "A1C1_3BIT",  "A2C2_3BIT",  "AC_8BIT",  "B1D1_3BIT",  "B2D2_3BIT",  "BD_8BIT"});
	}

     /**
      * The member order and kinds must match AppTelcalModeHelper.read: two booleans and then a
      * string.
      */
     private static TypeCode telcalModeFactory () {
		return ORB.init().create_struct_tc(AppTelcalModeHelper.id (), "AppTelcalMode",
		new StructMember [] {
			new StructMember ("isActive",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
			new StructMember ("useSourceModel",  ORB.init().get_primitive_tc(TCKind.from_int(8)), null),
			new StructMember ("sourceModelAux",  ORB.init().create_string_tc(0), null)
			});
	}

    @SuppressWarnings("deprecation")
    public static void insert (org.omg.CORBA.Any any, AppMode s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    @SuppressWarnings("deprecation")
    public static AppMode extract (org.omg.CORBA.Any any)
    {
        // No tk_null check is made here. The stream is closed in finally even when read throws,
        // and an IOException from close is rethrown as a RuntimeException, which then replaces any
        // exception that read raised.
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
        return "IDL:alma/Control/AppMode:1.0";
    }

    public static AppMode read (org.omg.CORBA.portable.InputStream in)
    {
        // Each nested helper consumes its own bytes from the same stream, so swapping two of these
        // lines would misread every later field.
        AppMode result = new AppMode();
        result.baseband = BasebandNameHelper.read (in);
        result.phasingMode = in.read_string ();
        result.telcalMode = AppTelcalModeHelper.read (in);
        result.corrMode = AppCorrModeHelper.read (in);
        result.vomMode = AppVomModeHelper.read (in);
        return result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, AppMode s)
    {
        // Write order mirrors read exactly; any change to one must be copied to the other and to
        // type().
        BasebandNameHelper.write (out, s.baseband);
        out.write_string (s.phasingMode);
        AppTelcalModeHelper.write (out, s.telcalMode);
        AppCorrModeHelper.write (out, s.corrMode);
        AppVomModeHelper.write (out, s.vomMode);
    }

}
