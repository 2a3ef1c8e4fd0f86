package alma.Control;

/**
 * IDL enum SidebandPreference; the int value of each label is its position on the wire.
 */
public final class SidebandPreference
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must stay above the constants: static initializers run in order and each constructor stores
	 * itself here. The size must equal the label count.
	 */
	private static final SidebandPreference[] __array = new SidebandPreference[3];

	private int value = (-1);

	public static final int _Upper = 0;
	public static final SidebandPreference Upper = new SidebandPreference(_Upper);
	public static final int _Lower = 1;
	public static final SidebandPreference Lower = new SidebandPreference(_Lower);
	public static final int _NoPreference = 2;
	public static final SidebandPreference NoPreference = new SidebandPreference(_NoPreference);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static SidebandPreference from_int (int value)
	{
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	/**
	 * Registers the instance under its value; another instance with the same value would replace
	 * it in from_int.
	 */
	protected SidebandPreference (int i)
	{
		value = i;
		__array[i] = this;
	}

	/**
	 * Swaps a deserialized copy for the shared constant, so == keeps working.
	 */
	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
