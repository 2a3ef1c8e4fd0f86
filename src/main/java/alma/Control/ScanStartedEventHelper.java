/*
 * Marshals the ScanStartedEvent struct. write emits execId, arrayName, scanNumber, scanType and
 * startTime in that order, read consumes them in the same order, and the TypeCode built by type()
 * lists the members in that order too. Each member's TypeCode comes from a private factory method
 * called while the struct TypeCode is built. scanType reuses ScanIntentDataSeqHelper for its data
 * but spells out its TypeCode again locally. insert stamps an Any with type() before writing, and
 * extract reads from the Any and closes its stream whatever happens.
 */
package alma.Control;

import alma.ACS.TimeHelper;
import alma.AntennaMotionPatternMod.AntennaMotionPatternHelper;
import alma.CalDataOriginMod.CalDataOriginHelper;
import alma.CalibrationFunctionMod.CalibrationFunctionHelper;
import alma.CalibrationSetMod.CalibrationSetHelper;
import alma.ScanIntentMod.ScanIntentHelper;
import alma.asdmIDLTypes.IDLEntityRefHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA helper for the ScanStartedEvent structure.
 */
abstract public class ScanStartedEventHelper
{
	/**
	 * Cached struct TypeCode. It is volatile so that the lock-free first check in type() only sees
	 * it fully built.
	 */
	private static volatile TypeCode _type_code = null;

	/**
	 * Uses double-checked locking: only the first caller, or callers racing it, enter the lock,
	 * and the inner check ensures the TypeCode is built a single time.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type_code == null) {
			synchronized (ScanStartedEventHelper.class) {
				if (_type_code == null) {
					// A receiver uses these member names and this order to decode the struct, so
					// they must follow the field order in read and write.
					_type_code = ORB.init().create_struct_tc(id(), "ScanStartedEvent", new StructMember[]{new StructMember("execId",execIdFactory(),null),
																					      new StructMember("arrayName",arrayNameFactory(),null),
																					      new StructMember("scanNumber",scanNumberFactory(),null),
																					      new StructMember("scanType",scanTypeFactory(),null),
																					      new StructMember("startTime",startTimeFactory(),null)
               }
);
}
			}
		}
		return _type_code;
	}

	/**
	 * Kind code 3 is CORBA's signed 32-bit long, matching read_long and write_long for scanNumber.
	 */
	private static org.omg.CORBA.TypeCode scanNumberFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(3));
	}

	/**
	 * An alias of an unbounded string under the ArrayId repository id, matching read_string for
	 * arrayName.
	 */
	private static org.omg.CORBA.TypeCode arrayNameFactory()
	{
		return ORB.init().create_alias_tc(ArrayIdHelper.id(), "ArrayId", ORB.init().create_string_tc(0));
	}

	/**
	 * The Time alias over kind 24, CORBA's unsigned 64-bit integer, matching read_ulonglong for
	 * startTime.
	 */
	private static org.omg.CORBA.TypeCode startTimeFactory()
	{
		return ORB.init().create_alias_tc(TimeHelper.id(), "Time", ORB.init().get_primitive_tc(TCKind.from_int(24)));
	}

	/**
	 * Repeats the full ScanIntentDataSeq TypeCode layout from ScanIntentDataSeqHelper.type()
	 * instead of calling it. Any change to an enum list or struct member there has to be made here
	 * as well.
	 */
	private static org.omg.CORBA.TypeCode scanTypeFactory()
	{
		return ORB.init().create_alias_tc(ScanIntentDataSeqHelper.id(), "ScanIntentDataSeq", ORB.init().create_sequence_tc(0, ORB.init().create_struct_tc(ScanIntentDataHelper.id(), "ScanIntentData", new StructMember[]{new StructMember("scanIntent",ORB.init().create_enum_tc(ScanIntentHelper.id(), "ScanIntent", new String[]{"CALIBRATE_AMPLI", "CALIBRATE_ATMOSPHERE", "CALIBRATE_BANDPASS",
																																																																																																								 "CALIBRATE_DELAY", "CALIBRATE_FLUX", "CALIBRATE_FOCUS", "CALIBRATE_FOCUS_X",
																																																																																																								 "CALIBRATE_FOCUS_Y", "CALIBRATE_PHASE", "CALIBRATE_POINTING", "CALIBRATE_POLARIZATION",
																																																																																																								 "CALIBRATE_SIDEBAND_RATIO", "CALIBRATE_WVR", "DO_SKYDIP", "MAP_ANTENNA_SURFACE",
																																																																																																								 "MAP_PRIMARY_BEAM", "OBSERVE_TARGET", "CALIBRATE_POL_LEAKAGE", "CALIBRATE_POL_ANGLE",
																																																																																																								 "TEST", "UNSPECIFIED", "CALIBRATE_ANTENNA_POSITION", "CALIBRATE_ANTENNA_PHASE",
																																																																																																								 "MEASURE_RFI", "CALIBRATE_ANTENNA_POINTING_MODEL", "SYSTEM_CONFIGURATION", "CALIBRATE_APPPHASE_ACTIVE",
																																																																																																								 "CALIBRATE_APPPHASE_PASSIVE", "OBSERVE_CHECK_SOURCE", "CALIBRATE_DIFFGAIN"				}),null),
																																										(new StructMember("calDataOrig",ORB.init().create_enum_tc(CalDataOriginHelper.id(), "CalDataOrigin", new String[]{"TOTAL_POWER",
																																																																			    "WVR", "CHANNEL_AVERAGE_AUTO", "CHANNEL_AVERAGE_CROSS", "FULL_RESOLUTION_AUTO", "FULL_RESOLUTION_CROSS",
																																																																			    "OPTICAL_POINTING", "HOLOGRAPHY", "NONE"				}),null)),(new StructMember("calSet",ORB.init().create_enum_tc(CalibrationSetHelper.id(), "CalibrationSet", new String[]{"NONE",
																																																																																		    "AMPLI_CURVE", "ANTENNA_POSITIONS", "PHASE_CURVE", "POINTING_MODEL", "ACCUMULATE",
																																																																																		    "TEST", "UNSPECIFIED"				}),null)),(new StructMember("calFunction",ORB.init().create_enum_tc(CalibrationFunctionHelper.id(), "CalibrationFunction", new String[]{"FIRST", "LAST",
																																																																																																							  "UNSPECIFIED"				}),null)),(new StructMember("antennaMotionPattern",ORB.init().create_enum_tc(AntennaMotionPatternHelper.id(), "AntennaMotionPattern", new String[]{"NONE",
																																																																																																												      "CROSS_SCAN", "SPIRAL", "CIRCLE", "THREE_POINTS", "FOUR_POINTS", "FIVE_POINTS", "TEST",
																																																																																																												      "UNSPECIFIED", "STAR", "LISSAJOUS"									}),null)),(new StructMember("onlineCalibration",ORB.init().get_primitive_tc(TCKind.from_int(8)),null))				}
                                                                                                                     )
													 )
                                      );
}

	/**
	 * Describes IDLEntityRef as a struct of four unbounded string members. Their order has to
	 * follow the order in which IDLEntityRefHelper reads and writes the fields.
	 */
	private static org.omg.CORBA.TypeCode execIdFactory()
	{
		return ORB.init().create_struct_tc(IDLEntityRefHelper.id(), "IDLEntityRef", new StructMember[]{new StructMember("entityId",ORB.init().create_string_tc(0),null),
							    (new StructMember("partId",ORB.init().create_string_tc(0),null)),(new StructMember("entityTypeName",ORB.init().create_string_tc(0),null)),(new StructMember("instanceVersion",ORB.init().create_string_tc(0),null))				}
                                   );
}

	/**
	 * Stamps the Any with this struct's TypeCode, then writes the fields through write.
	 */
	public static void insert(Any a, ScanStartedEvent that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	/**
	 * Unlike the sequence helpers, this makes no tk_null check, and anything read throws
	 * propagates. The finally block always closes the stream; an IOException from close is
	 * rethrown as a RuntimeException, which then replaces any exception from read.
	 */
	public static ScanStartedEvent extract(Any a)
	{
		ScanStartedEvent result = null;
		InputStream in = a.create_input_stream();
		try {
			result = read(in);
		} finally {
			try {
				in.close();
			} catch (IOException ex) {
				throw new RuntimeException("Unexpected exception " + ex.toString());
			}
		}
		return result;
	}

	public static String id()
	{
		return "IDL:alma/Control/ScanStartedEvent:1.0";
	}

	/**
	 * Reads the fields in exactly the order write emits them; a mismatch would shift every later
	 * field. scanType is decoded by ScanIntentDataSeqHelper, which applies its own length guard.
	 */
	public static ScanStartedEvent read(InputStream in)
	{
		ScanStartedEvent result = new ScanStartedEvent();
		result.execId = IDLEntityRefHelper.read(in);
		result.arrayName = in.read_string();
		result.scanNumber = in.read_long();
		result.scanType = ScanIntentDataSeqHelper.read(in);
		result.startTime = in.read_ulonglong();
		return result;
	}

	/**
	 * arrayName goes out through write_string. startTime is sent as unsigned 64 bits, so a
	 * negative Java long is carried as its two's-complement bit pattern.
	 */
	public static void write(OutputStream out, ScanStartedEvent s)
	{
		IDLEntityRefHelper.write(out, s.execId);
		String arrayName = s.arrayName;
		out.write_string(arrayName);
		out.write_long(s.scanNumber);
		ScanIntentDataSeqHelper.write(out, s.scanType);
		out.write_ulonglong(s.startTime);
	}
}
