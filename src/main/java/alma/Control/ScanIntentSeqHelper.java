/*
 * Marshals arrays of the ScanIntent enum as an unbounded IDL sequence. It uses the same
 * count-then-elements layout as ScanIntentDataSeqHelper but delegates each element to
 * ScanIntentHelper. type() lazily builds and caches the TypeCode, insert stamps an Any with it
 * before writing, and extract refuses an Any whose type kind is tk_null before reading.
 */
package alma.Control;

import alma.ScanIntentMod.ScanIntent;
import alma.ScanIntentMod.ScanIntentHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The sequence for requested scan intent type.
 */
abstract public class ScanIntentSeqHelper
{
	/**
	 * Shared, lazily built TypeCode; volatile for the double-checked locking in type().
	 */
	private static volatile TypeCode _type_code = null;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type_code == null) {
			synchronized (ScanIntentSeqHelper.class) {
				if (_type_code == null) {
					// This enum list describes the same ScanIntent id as the lists in
					// ScanIntentDataSeqHelper and ScanStartedEventHelper. Each value is sent as
					// its position in the list, so the names and their order must be kept in step
					// across all three.
					_type_code = ORB.init().create_alias_tc(id(), "ScanIntentSeq", ORB.init().create_sequence_tc(0, ORB.init().create_enum_tc(ScanIntentHelper.id(), "ScanIntent", new String[]{"CALIBRATE_AMPLI", "CALIBRATE_ATMOSPHERE", "CALIBRATE_BANDPASS",
																																																									       "CALIBRATE_DELAY", "CALIBRATE_FLUX", "CALIBRATE_FOCUS", "CALIBRATE_FOCUS_X",
																																																									       "CALIBRATE_FOCUS_Y", "CALIBRATE_PHASE", "CALIBRATE_POINTING", "CALIBRATE_POLARIZATION",
																																																									       "CALIBRATE_SIDEBAND_RATIO", "CALIBRATE_WVR", "DO_SKYDIP", "MAP_ANTENNA_SURFACE",
																																																									       "MAP_PRIMARY_BEAM", "OBSERVE_TARGET", "CALIBRATE_POL_LEAKAGE", "CALIBRATE_POL_ANGLE",
																																																									       "TEST", "UNSPECIFIED", "CALIBRATE_ANTENNA_POSITION", "CALIBRATE_ANTENNA_PHASE",
																																																									       "MEASURE_RFI", "CALIBRATE_ANTENNA_POINTING_MODEL", "SYSTEM_CONFIGURATION", "CALIBRATE_APPPHASE_ACTIVE",
																																																									       "CALIBRATE_APPPHASE_PASSIVE", "OBSERVE_CHECK_SOURCE", "CALIBRATE_DIFFGAIN"
                                }))
);
}
			}
		}
		return _type_code;
	}

	public static void insert(Any a, ScanIntent[] that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static ScanIntent[] extract(Any a)
	{
		if (a.type().kind() == TCKind.tk_null)
			{
				throw new BAD_OPERATION("Can't extract from Any with null type.");
			}
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:alma/Control/ScanIntentSeq:1.0";
	}

	/**
	 * Uses the same length guard as ScanIntentDataSeqHelper.read. A count above a positive
	 * available() value throws MARSHAL; for example, 50 elements with 12 bytes available fails. An
	 * IOException from available() leaves the count unchecked.
	 */
	public static ScanIntent[] read(InputStream in)
	{
		ScanIntent[] result = null;
		int len = in.read_long();
		try {
			int _avail=in.available();
			if( _avail > 0 && len > _avail ) {
				throw new MARSHAL("Sequence length too large. Only " + _avail + " available and trying to assign " + len);
			}
		} catch( IOException e ) {}
		result = new ScanIntent[len];
		for(int i = 0;i < result.length; 	i++) {
			result[i] = ScanIntentHelper.read(in);
		}
		return result;
	}

	/**
	 * Writes the count first, then each enum value through ScanIntentHelper; read depends on this
	 * exact order.
	 */
	public static void write(OutputStream out, ScanIntent[] s)
	{
		out.write_long(s.length);
		for(int i = 0;i < s.length; 	i++) {
			ScanIntentHelper.write(out, s[i]);
		}
	}
}
