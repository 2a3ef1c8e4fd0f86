package alma.CalibrationFunctionMod;

/**
 * IDL enum CalibrationFunction; the int value of each label is its position on the wire.
 */
public final class CalibrationFunction
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Declared ahead of the constants, which register themselves here as they are built; length 3
	 * matches the labels.
	 */
	private static final CalibrationFunction[] __array = new CalibrationFunction[3];

	private int value = (-1);

	public static final int _FIRST = 0;
	public static final CalibrationFunction FIRST = new CalibrationFunction(_FIRST);
	public static final int _LAST = 1;
	public static final CalibrationFunction LAST = new CalibrationFunction(_LAST);
	public static final int _UNSPECIFIED = 2;
	public static final CalibrationFunction UNSPECIFIED = new CalibrationFunction(_UNSPECIFIED);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static CalibrationFunction from_int (int value)
	{
		// Rejects values outside 0 to 2 before indexing.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	protected CalibrationFunction (int i)
	{
		value = i;
		__array[i] = this;
	}

	/**
	 * Returns the shared constant in place of a deserialized copy.
	 */
	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
