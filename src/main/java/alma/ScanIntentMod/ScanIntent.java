/*
 * IDL enum of scan intents with 30 labels, ints 0 to 29. Constructing each constant records it in
 * a static lookup array at the index of its int, and from_int returns from that array, so decoded
 * values are the same objects as the constants and compare with ==. The lookup array is declared
 * above the constants because static fields initialise in textual order.
 */
package alma.ScanIntentMod;

/**
 * IDL enum ScanIntent; the int value of each label is its position on the wire.
 */
public final class ScanIntent
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Length 30 equals the number of labels; a new label at int 30 would need the length raised,
	 * or class initialisation fails with an index error.
	 */
	private static final ScanIntent[] __array = new ScanIntent[30];

	/**
	 * The initial -1 is replaced by the constructor's argument, so no constant keeps it.
	 */
	private int value = (-1);

	public static final int _CALIBRATE_AMPLI = 0;
	public static final ScanIntent CALIBRATE_AMPLI = new ScanIntent(_CALIBRATE_AMPLI);
	public static final int _CALIBRATE_ATMOSPHERE = 1;
	public static final ScanIntent CALIBRATE_ATMOSPHERE = new ScanIntent(_CALIBRATE_ATMOSPHERE);
	public static final int _CALIBRATE_BANDPASS = 2;
	public static final ScanIntent CALIBRATE_BANDPASS = new ScanIntent(_CALIBRATE_BANDPASS);
	public static final int _CALIBRATE_DELAY = 3;
	public static final ScanIntent CALIBRATE_DELAY = new ScanIntent(_CALIBRATE_DELAY);
	public static final int _CALIBRATE_FLUX = 4;
	public static final ScanIntent CALIBRATE_FLUX = new ScanIntent(_CALIBRATE_FLUX);
	public static final int _CALIBRATE_FOCUS = 5;
	public static final ScanIntent CALIBRATE_FOCUS = new ScanIntent(_CALIBRATE_FOCUS);
	public static final int _CALIBRATE_FOCUS_X = 6;
	public static final ScanIntent CALIBRATE_FOCUS_X = new ScanIntent(_CALIBRATE_FOCUS_X);
	public static final int _CALIBRATE_FOCUS_Y = 7;
	public static final ScanIntent CALIBRATE_FOCUS_Y = new ScanIntent(_CALIBRATE_FOCUS_Y);
	public static final int _CALIBRATE_PHASE = 8;
	public static final ScanIntent CALIBRATE_PHASE = new ScanIntent(_CALIBRATE_PHASE);
	public static final int _CALIBRATE_POINTING = 9;
	public static final ScanIntent CALIBRATE_POINTING = new ScanIntent(_CALIBRATE_POINTING);
	public static final int _CALIBRATE_POLARIZATION = 10;
	public static final ScanIntent CALIBRATE_POLARIZATION = new ScanIntent(_CALIBRATE_POLARIZATION);
	public static final int _CALIBRATE_SIDEBAND_RATIO = 11;
	public static final ScanIntent CALIBRATE_SIDEBAND_RATIO = new ScanIntent(_CALIBRATE_SIDEBAND_RATIO);
	public static final int _CALIBRATE_WVR = 12;
	public static final ScanIntent CALIBRATE_WVR = new ScanIntent(_CALIBRATE_WVR);
	public static final int _DO_SKYDIP = 13;
	public static final ScanIntent DO_SKYDIP = new ScanIntent(_DO_SKYDIP);
	public static final int _MAP_ANTENNA_SURFACE = 14;
	public static final ScanIntent MAP_ANTENNA_SURFACE = new ScanIntent(_MAP_ANTENNA_SURFACE);
	public static final int _MAP_PRIMARY_BEAM = 15;
	public static final ScanIntent MAP_PRIMARY_BEAM = new ScanIntent(_MAP_PRIMARY_BEAM);
	public static final int _OBSERVE_TARGET = 16;
	public static final ScanIntent OBSERVE_TARGET = new ScanIntent(_OBSERVE_TARGET);
	/**
	 * Ints follow declaration order, not grouping: CALIBRATE_POL_LEAKAGE at 17 comes after
	 * OBSERVE_TARGET at 16, and the later calibration intents resume at 21 after TEST and
	 * UNSPECIFIED.
	 */
	public static final int _CALIBRATE_POL_LEAKAGE = 17;
	public static final ScanIntent CALIBRATE_POL_LEAKAGE = new ScanIntent(_CALIBRATE_POL_LEAKAGE);
	public static final int _CALIBRATE_POL_ANGLE = 18;
	public static final ScanIntent CALIBRATE_POL_ANGLE = new ScanIntent(_CALIBRATE_POL_ANGLE);
	public static final int _TEST = 19;
	public static final ScanIntent TEST = new ScanIntent(_TEST);
	/**
	 * UNSPECIFIED is 20, in the middle of the range, so code must not treat the highest int as the
	 * unspecified value.
	 */
	public static final int _UNSPECIFIED = 20;
	public static final ScanIntent UNSPECIFIED = new ScanIntent(_UNSPECIFIED);
	public static final int _CALIBRATE_ANTENNA_POSITION = 21;
	public static final ScanIntent CALIBRATE_ANTENNA_POSITION = new ScanIntent(_CALIBRATE_ANTENNA_POSITION);
	public static final int _CALIBRATE_ANTENNA_PHASE = 22;
	public static final ScanIntent CALIBRATE_ANTENNA_PHASE = new ScanIntent(_CALIBRATE_ANTENNA_PHASE);
	public static final int _MEASURE_RFI = 23;
	public static final ScanIntent MEASURE_RFI = new ScanIntent(_MEASURE_RFI);
	public static final int _CALIBRATE_ANTENNA_POINTING_MODEL = 24;
	public static final ScanIntent CALIBRATE_ANTENNA_POINTING_MODEL = new ScanIntent(_CALIBRATE_ANTENNA_POINTING_MODEL);
	public static final int _SYSTEM_CONFIGURATION = 25;
	public static final ScanIntent SYSTEM_CONFIGURATION = new ScanIntent(_SYSTEM_CONFIGURATION);
	public static final int _CALIBRATE_APPPHASE_ACTIVE = 26;
	public static final ScanIntent CALIBRATE_APPPHASE_ACTIVE = new ScanIntent(_CALIBRATE_APPPHASE_ACTIVE);
	public static final int _CALIBRATE_APPPHASE_PASSIVE = 27;
	public static final ScanIntent CALIBRATE_APPPHASE_PASSIVE = new ScanIntent(_CALIBRATE_APPPHASE_PASSIVE);
	public static final int _OBSERVE_CHECK_SOURCE = 28;
	public static final ScanIntent OBSERVE_CHECK_SOURCE = new ScanIntent(_OBSERVE_CHECK_SOURCE);
	/**
	 * CALIBRATE_DIFFGAIN, at 29, is the last label and fills the array's final slot.
	 */
	public static final int _CALIBRATE_DIFFGAIN = 29;
	public static final ScanIntent CALIBRATE_DIFFGAIN = new ScanIntent(_CALIBRATE_DIFFGAIN);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static ScanIntent from_int (int value)
	{
		// For example from_int(16) returns OBSERVE_TARGET; from_int(30) or any negative int throws
		// BAD_PARAM rather than an index error.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	/**
	 * Registers this instance in the lookup array; a repeated int would overwrite the earlier
	 * constant's slot.
	 */
	protected ScanIntent (int i)
	{
		value = i;
		__array[i] = this;
	}

	/**
	 * Called by Java serialization to replace the deserialized copy with the registered constant.
	 */
	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
