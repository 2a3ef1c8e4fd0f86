/*
 * Defines CalibrationSet as eight shared instances with codes 0 to 7. Each constructor registers
 * its instance in a lookup array, and from_int maps a wire int back to that same object.
 * readResolve applies that mapping after Java deserialization, so == keeps working.
 */
package alma.CalibrationSetMod;

/**
 * IDL enum CalibrationSet; the int value of each label is its position on the wire.
 */
public final class CalibrationSet
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Declared before the constants so it exists when their constructors run; its length 8 bounds
	 * the codes from_int accepts.
	 */
	private static final CalibrationSet[] __array = new CalibrationSet[8];

	private int value = (-1);

	public static final int _NONE = 0;
	public static final CalibrationSet NONE = new CalibrationSet(_NONE);
	public static final int _AMPLI_CURVE = 1;
	public static final CalibrationSet AMPLI_CURVE = new CalibrationSet(_AMPLI_CURVE);
	public static final int _ANTENNA_POSITIONS = 2;
	public static final CalibrationSet ANTENNA_POSITIONS = new CalibrationSet(_ANTENNA_POSITIONS);
	public static final int _PHASE_CURVE = 3;
	public static final CalibrationSet PHASE_CURVE = new CalibrationSet(_PHASE_CURVE);
	public static final int _POINTING_MODEL = 4;
	public static final CalibrationSet POINTING_MODEL = new CalibrationSet(_POINTING_MODEL);
	public static final int _ACCUMULATE = 5;
	public static final CalibrationSet ACCUMULATE = new CalibrationSet(_ACCUMULATE);
	public static final int _TEST = 6;
	public static final CalibrationSet TEST = new CalibrationSet(_TEST);
	public static final int _UNSPECIFIED = 7;
	public static final CalibrationSet UNSPECIFIED = new CalibrationSet(_UNSPECIFIED);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static CalibrationSet from_int (int value)
	{
		// Example: from_int(3) returns PHASE_CURVE, while -1 or 8 fails this check.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	protected CalibrationSet (int i)
	{
		value = i;
		// Writing slot i means a later instance built with the same code replaces the one from_int
		// returns.
		__array[i] = this;
	}

	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
