/*
 * Marshals ScanIntentData, which pairs a scan intent with a calibration data origin, a calibration
 * set, a calibration function, an antenna motion pattern and an online-calibration flag. Five
 * members are IDL enums, each read and written by its own helper, and the last is a boolean.
 * type() builds the struct TypeCode once, with the full label list of every enum spelled out in
 * the factories below. insert and extract carry a value through an Any using that TypeCode
 * together with write and read.
 */
package alma.Control;

import alma.AntennaMotionPatternMod.AntennaMotionPatternHelper;
import alma.CalDataOriginMod.CalDataOriginHelper;
import alma.CalibrationFunctionMod.CalibrationFunctionHelper;
import alma.CalibrationSetMod.CalibrationSetHelper;
import alma.ScanIntentMod.ScanIntentHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ScanIntentDataHelper {

	/**
	 * Volatile so that the double-checked locking in type() publishes the finished TypeCode safely
	 * to other threads.
	 */
	private static volatile TypeCode _type = null;
	public static TypeCode type() {
		if (ScanIntentDataHelper._type == null) {
			synchronized (ScanIntentDataHelper.class) {
				if (ScanIntentDataHelper._type == null) {
					// The member order here is the order that read and write follow on the wire.
					ScanIntentDataHelper._type = ORB.init().create_struct_tc(ScanIntentDataHelper.id(), "ScanIntentData", new StructMember[]{
						new StructMember(
							"scanIntent",
							scanIntentFactory(),
							null
						),
						new StructMember(
							"calDataOrig",
							calDataOrigFactory(),
							null
						),
						new StructMember(
							"calSet",
							calSetFactory(),
							null
						),
						new StructMember(
							"calFunction",
							calFunctionFactory(),
							null
						),
						new StructMember(
							"antennaMotionPattern",
							antennaMotionPatternFactory(),
							null
						),
						new StructMember(
							"onlineCalibration",
							onlineCalibrationFactory(),
							null
						)
					});	
				}
			}
		}
		
		return ScanIntentDataHelper._type;
	}
	
	private static TypeCode scanIntentFactory() {
		// Each label's index is its ordinal on the wire: CALIBRATE_AMPLI is 0, OBSERVE_TARGET is
		// 16 and CALIBRATE_DIFFGAIN is 29, giving 30 labels. Existing ordinals keep their meaning
		// only if new labels are added at the end.
		return ORB.init().create_enum_tc(ScanIntentHelper.id(), "ScanIntent", new String[]{
					"CALIBRATE_AMPLI", "CALIBRATE_ATMOSPHERE", "CALIBRATE_BANDPASS", "CALIBRATE_DELAY", 
					"CALIBRATE_FLUX", "CALIBRATE_FOCUS", "CALIBRATE_FOCUS_X", "CALIBRATE_FOCUS_Y", 
					"CALIBRATE_PHASE", "CALIBRATE_POINTING", "CALIBRATE_POLARIZATION", "CALIBRATE_SIDEBAND_RATIO", 
					"CALIBRATE_WVR", "DO_SKYDIP", "MAP_ANTENNA_SURFACE", "MAP_PRIMARY_BEAM", "OBSERVE_TARGET", 
					"CALIBRATE_POL_LEAKAGE", "CALIBRATE_POL_ANGLE", "TEST", "UNSPECIFIED", "CALIBRATE_ANTENNA_POSITION", 
					"CALIBRATE_ANTENNA_PHASE", "MEASURE_RFI", "CALIBRATE_ANTENNA_POINTING_MODEL", "SYSTEM_CONFIGURATION", 
					"CALIBRATE_APPPHASE_ACTIVE", "CALIBRATE_APPPHASE_PASSIVE", "OBSERVE_CHECK_SOURCE", "CALIBRATE_DIFFGAIN"
				}
		);
	}
	
	private static TypeCode antennaMotionPatternFactory() {
		// NONE is ordinal 0 and LISSAJOUS is 10; these positions must match the ordinals that
		// AntennaMotionPatternHelper reads and writes.
		return ORB.init().create_enum_tc(AntennaMotionPatternHelper.id(), "AntennaMotionPattern", new String[]{
					"NONE", "CROSS_SCAN", "SPIRAL", "CIRCLE", "THREE_POINTS", "FOUR_POINTS", "FIVE_POINTS",
					"TEST", "UNSPECIFIED", "STAR", "LISSAJOUS"
				}
		);
	}
	
	private static TypeCode onlineCalibrationFactory() {
		// Kind 8 matches the read_boolean and write_boolean used for onlineCalibration.
		return ORB.init().get_primitive_tc(TCKind.from_int(8));
	}
	
	private static TypeCode calDataOrigFactory() {
		// NONE sits last here at ordinal 8, whereas in CalibrationSet it is 0, so an ordinal only
		// has meaning together with its own enum.
		return ORB.init().create_enum_tc(CalDataOriginHelper.id(), "CalDataOrigin", new String[]{
					"TOTAL_POWER", "WVR", "CHANNEL_AVERAGE_AUTO", "CHANNEL_AVERAGE_CROSS",
					"FULL_RESOLUTION_AUTO", "FULL_RESOLUTION_CROSS", "OPTICAL_POINTING", 
					"HOLOGRAPHY", "NONE"
				}
		);
	}
	
	private static TypeCode calFunctionFactory() {
		// Ordinals are FIRST 0, LAST 1 and UNSPECIFIED 2.
		return ORB.init().create_enum_tc(CalibrationFunctionHelper.id(), "CalibrationFunction", new String[]{
					"FIRST", "LAST", "UNSPECIFIED"
				}
		);
	}
	
	private static TypeCode calSetFactory() {
		// NONE is 0 and UNSPECIFIED is 7; as with the other enums, reordering these labels changes
		// the meaning of stored ordinals.
		return ORB.init().create_enum_tc(CalibrationSetHelper.id(), "CalibrationSet", new String[]{
					"NONE", "AMPLI_CURVE", "ANTENNA_POSITIONS", "PHASE_CURVE", "POINTING_MODEL",
					"ACCUMULATE", "TEST", "UNSPECIFIED"
				}
		);
	}
	
	public static void insert(Any a, ScanIntentData that) {
		a.type(ScanIntentDataHelper.type());
		OutputStream out = a.create_output_stream();
		ScanIntentDataHelper.write(out, that);
	}
	
	public static ScanIntentData extract(Any a) {
		InputStream in = a.create_input_stream();
		ScanIntentData result = null;
		try {
			result = ScanIntentDataHelper.read(in);
		} catch (Throwable ex) {
			try {
				in.close();
			} catch (IOException ex1) {
				throw new RuntimeException("Unexpected exception " + ex1.toString());
			}
			// The stream is closed before the original error propagates; an IOException from that
			// close replaces the error with a RuntimeException.
			throw ex;
		}
		
		try {
			in.close();
		} catch (IOException ex) {
			throw new RuntimeException("Unexpected exception " + ex.toString());
		}
		
		return result;
	}
	
	public static String id() {
		return "IDL:alma/Control/ScanIntentData:1.0";
	}
	
	public static ScanIntentData read(InputStream in) {
		ScanIntentData result = new ScanIntentData();
		// Each enum helper takes one ordinal from the stream; this order must mirror write and the
		// members listed in type().
		result.scanIntent = ScanIntentHelper.read(in);
		result.calDataOrig = CalDataOriginHelper.read(in);
		result.calSet = CalibrationSetHelper.read(in);
		result.calFunction = CalibrationFunctionHelper.read(in);
		result.antennaMotionPattern = AntennaMotionPatternHelper.read(in);
		result.onlineCalibration = in.read_boolean();
		return result;
	}
	
	public static void write(OutputStream out, ScanIntentData that) {
		ScanIntentHelper.write(out, that.scanIntent);
		CalDataOriginHelper.write(out, that.calDataOrig);
		CalibrationSetHelper.write(out, that.calSet);
		CalibrationFunctionHelper.write(out, that.calFunction);
		AntennaMotionPatternHelper.write(out, that.antennaMotionPattern);
		// The boolean is the last member, matching the final read_boolean in read.
		out.write_boolean(that.onlineCalibration);
	}
}
