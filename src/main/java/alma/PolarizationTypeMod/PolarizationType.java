package alma.PolarizationTypeMod;

/**
 * IDL enum PolarizationType; the int value of each label is its position on the wire.
 */
public final class PolarizationType
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must stay above the constants. Static fields initialize in textual order, and each
	 * constructor stores itself here. Its size, 5, must equal the label count.
	 */
	private static final PolarizationType[] __array = new PolarizationType[5];

	/**
	 * The -1 is always overwritten by the constructor.
	 */
	private int value = (-1);

	public static final int _R = 0;
	public static final PolarizationType R = new PolarizationType(_R);
	public static final int _L = 1;
	public static final PolarizationType L = new PolarizationType(_L);
	public static final int _X = 2;
	public static final PolarizationType X = new PolarizationType(_X);
	public static final int _Y = 3;
	public static final PolarizationType Y = new PolarizationType(_Y);
	public static final int _BOTH = 4;
	public static final PolarizationType BOTH = new PolarizationType(_BOTH);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static PolarizationType from_int (int value)
	{
		// Covers 0..4. Rejects ints outside the array before indexing.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	/**
	 * A value of 5 or more would throw ArrayIndexOutOfBoundsException during class initialization.
	 */
	protected PolarizationType (int i)
	{
		value = i;
		__array[i] = this;
	}

	/**
	 * Returns the shared instance after deserialization so == still holds.
	 */
	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
