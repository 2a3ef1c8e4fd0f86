/*
 * Represents nine calibration data origins as shared instances with the ints 0 to 8. Each
 * constructor call stores its instance at index i in __array, from_int looks ints up there, and
 * readResolve maps deserialized copies back to the stored instances.
 */
package alma.CalDataOriginMod;

/**
 * IDL enum CalDataOrigin; the int value of each label is its position on the wire.
 */
public final class CalDataOrigin
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must come before the constants, whose constructors fill it during static initialisation in
	 * textual order. Its length of 9 has to equal the number of constants.
	 */
	private static final CalDataOrigin[] __array = new CalDataOrigin[9];

	private int value = (-1);

	public static final int _TOTAL_POWER = 0;
	public static final CalDataOrigin TOTAL_POWER = new CalDataOrigin(_TOTAL_POWER);
	public static final int _WVR = 1;
	public static final CalDataOrigin WVR = new CalDataOrigin(_WVR);
	public static final int _CHANNEL_AVERAGE_AUTO = 2;
	public static final CalDataOrigin CHANNEL_AVERAGE_AUTO = new CalDataOrigin(_CHANNEL_AVERAGE_AUTO);
	public static final int _CHANNEL_AVERAGE_CROSS = 3;
	public static final CalDataOrigin CHANNEL_AVERAGE_CROSS = new CalDataOrigin(_CHANNEL_AVERAGE_CROSS);
	public static final int _FULL_RESOLUTION_AUTO = 4;
	public static final CalDataOrigin FULL_RESOLUTION_AUTO = new CalDataOrigin(_FULL_RESOLUTION_AUTO);
	public static final int _FULL_RESOLUTION_CROSS = 5;
	public static final CalDataOrigin FULL_RESOLUTION_CROSS = new CalDataOrigin(_FULL_RESOLUTION_CROSS);
	public static final int _OPTICAL_POINTING = 6;
	public static final CalDataOrigin OPTICAL_POINTING = new CalDataOrigin(_OPTICAL_POINTING);
	public static final int _HOLOGRAPHY = 7;
	public static final CalDataOrigin HOLOGRAPHY = new CalDataOrigin(_HOLOGRAPHY);
	public static final int _NONE = 8;
	public static final CalDataOrigin NONE = new CalDataOrigin(_NONE);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static CalDataOrigin from_int (int value)
	{
		// For example, 8 returns NONE, while 9 or -1 throws BAD_PARAM.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	/**
	 * value starts at -1 from its initialiser and is then set to i. An i of 9 or more overflows
	 * __array and throws ArrayIndexOutOfBoundsException.
	 */
	protected CalDataOrigin (int i)
	{
		value = i;
		__array[i] = this;
	}

	/**
	 * Returns the registered constant for the stored int so that deserialized copies compare equal
	 * with ==.
	 */
	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
