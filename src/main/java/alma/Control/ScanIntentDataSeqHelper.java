/*
 * Converts arrays of ScanIntentData to and from the CORBA wire form of an unbounded IDL sequence,
 * and describes that sequence with a lazily built TypeCode. write sends the element count as a
 * long and then hands each element to ScanIntentDataHelper; read consumes the same layout, so the
 * two must change together. insert and extract wrap these stream calls around an Any, with insert
 * first stamping the Any with type(). The TypeCode is cached in one shared static field for the
 * life of the class.
 */
package alma.Control;

import alma.AntennaMotionPatternMod.AntennaMotionPatternHelper;
import alma.CalDataOriginMod.CalDataOriginHelper;
import alma.CalibrationFunctionMod.CalibrationFunctionHelper;
import alma.CalibrationSetMod.CalibrationSetHelper;
import alma.ScanIntentMod.ScanIntentHelper;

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
 * The sequence of requested scan intent data type.
 */
abstract public class ScanIntentDataSeqHelper
{
	/**
	 * Cached TypeCode shared by every caller. It is volatile so that the unsynchronized first null
	 * check in type() only sees the object once another thread has fully built and published it.
	 */
	private static volatile TypeCode _type_code = null;

	/**
	 * Builds the TypeCode on first use with double-checked locking. The outer check keeps later
	 * calls lock-free, and the inner check stops two threads that both saw null from building it
	 * twice.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type_code == null) {
			synchronized (ScanIntentDataSeqHelper.class) {
				if (_type_code == null) {
					// The alias wraps an unbounded sequence (bound 0) of a struct whose six
					// members must follow, in order, the fields ScanIntentDataHelper reads and
					// writes. Each enum value travels as its position in its name list, so
					// reordering names here changes how a reader of the TypeCode maps values to
					// names. Kind code 8 is CORBA's boolean kind. The same nested layout is
					// spelled out again in ScanStartedEventHelper, so both copies must be kept
					// identical.
					_type_code = ORB.init().create_alias_tc(id(), "ScanIntentDataSeq", ORB.init().create_sequence_tc(0, ORB.init().create_struct_tc(ScanIntentDataHelper.id(), "ScanIntentData", new StructMember[]{new StructMember("scanIntent",ORB.init().create_enum_tc(ScanIntentHelper.id(), "ScanIntent", new String[]{"CALIBRATE_AMPLI", "CALIBRATE_ATMOSPHERE", "CALIBRATE_BANDPASS",
																																																					 "CALIBRATE_DELAY", "CALIBRATE_FLUX", "CALIBRATE_FOCUS", "CALIBRATE_FOCUS_X",
																																																					 "CALIBRATE_FOCUS_Y", "CALIBRATE_PHASE", "CALIBRATE_POINTING", "CALIBRATE_POLARIZATION",
																																																					 "CALIBRATE_SIDEBAND_RATIO", "CALIBRATE_WVR", "DO_SKYDIP", "MAP_ANTENNA_SURFACE",
																																																					 "MAP_PRIMARY_BEAM", "OBSERVE_TARGET", "CALIBRATE_POL_LEAKAGE", "CALIBRATE_POL_ANGLE",
																																																					 "TEST", "UNSPECIFIED", "CALIBRATE_ANTENNA_POSITION", "CALIBRATE_ANTENNA_PHASE",
																																																					 "MEASURE_RFI", "CALIBRATE_ANTENNA_POINTING_MODEL", "SYSTEM_CONFIGURATION", "CALIBRATE_APPPHASE_ACTIVE",
																																																					 "CALIBRATE_APPPHASE_PASSIVE", "OBSERVE_CHECK_SOURCE", "CALIBRATE_DIFFGAIN"
					}),null),
																																																							    new StructMember("calDataOrig",ORB.init().create_enum_tc(CalDataOriginHelper.id(), "CalDataOrigin", new String[]{"TOTAL_POWER",
																																																																							     "WVR", "CHANNEL_AVERAGE_AUTO", "CHANNEL_AVERAGE_CROSS", "FULL_RESOLUTION_AUTO", "FULL_RESOLUTION_CROSS",
																																																																							     "OPTICAL_POINTING", "HOLOGRAPHY", "NONE"					}),null),
																																																							    new StructMember("calSet",ORB.init().create_enum_tc(CalibrationSetHelper.id(), "CalibrationSet", new String[]{"NONE",
																																																																							     "AMPLI_CURVE", "ANTENNA_POSITIONS", "PHASE_CURVE", "POINTING_MODEL", "ACCUMULATE",
																																																																							     "TEST", "UNSPECIFIED"					}),null),
																																																							    new StructMember("calFunction",ORB.init().create_enum_tc(CalibrationFunctionHelper.id(), "CalibrationFunction", new String[]{"FIRST",
																																																																																									   "LAST", "UNSPECIFIED"					}),null),
																																																							    new StructMember("antennaMotionPattern",ORB.init().create_enum_tc(AntennaMotionPatternHelper.id(), "AntennaMotionPattern", new String[]{"NONE",
																																																																																										       "CROSS_SCAN", "SPIRAL", "CIRCLE", "THREE_POINTS", "FOUR_POINTS", "FIVE_POINTS",
																																																																																										       "TEST", "UNSPECIFIED", "STAR", "LISSAJOUS"										}),null),
																																																							    new StructMember("onlineCalibration",ORB.init().get_primitive_tc(TCKind.from_int(8)),null),
								}
                                                                                            )
							    )
                                             );
}
			}
		}
		return _type_code;
	}

	/**
	 * Sets the Any's type before writing, so the contents are described by this sequence's
	 * TypeCode. A null array fails at s.length inside write.
	 */
	public static void insert(Any a, ScanIntentData[] that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	/**
	 * Rejects an Any whose type kind is still tk_null with BAD_OPERATION, rather than reading a
	 * sequence from it.
	 */
	public static ScanIntentData[] extract(Any a)
	{
		if (a.type().kind() == TCKind.tk_null)
			{
				throw new BAD_OPERATION("Can't extract from Any with null type.");
			}
		return read(a.create_input_stream());
	}

	/**
	 * Repository id used as the alias id in type() and returned to callers that need to identify
	 * this type.
	 */
	public static String id()
	{
		return "IDL:alma/Control/ScanIntentDataSeq:1.0";
	}

	/**
	 * Reads the element count, then that many elements. If available() reports a positive byte
	 * count smaller than the element count, MARSHAL is thrown before the array is allocated; for
	 * example, a count of 1000 with 40 bytes available fails. If available() returns 0 or throws
	 * IOException, the guard is skipped. A negative count makes the array allocation throw
	 * NegativeArraySizeException.
	 */
	public static ScanIntentData[] read(InputStream in)
	{
		ScanIntentData[] result = null;
		int len = in.read_long();
		try {
			int _avail=in.available();
			if( _avail > 0 && len > _avail ) {
				throw new MARSHAL("Sequence length too large. Only " + _avail + " available and trying to assign " + len);
			}
		} catch( IOException e ) {}
		result = new ScanIntentData[len];
		for(int i = 0;i < result.length; 	i++) {
			result[i] = ScanIntentDataHelper.read(in);
		}
		return result;
	}

	/**
	 * Writes the count, then each element in array order, which is the layout read expects. Each
	 * element, null or not, is passed straight to ScanIntentDataHelper.write.
	 */
	public static void write(OutputStream out, ScanIntentData[] s)
	{
		out.write_long(s.length);
		for(int i = 0;i < s.length; 	i++) {
			ScanIntentDataHelper.write(out, s[i]);
		}
	}
}
