package alma.Control;

/**
 * IDL enum SkyFreqSideband; the int value of each label is its position on the wire.
 */
public final class SkyFreqSideband
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must precede the constants so the constructors can fill it; its size has to match the three
	 * labels.
	 */
	private static final SkyFreqSideband[] __array = new SkyFreqSideband[3];

	private int value = (-1);

	public static final int _USB = 0;
	public static final SkyFreqSideband USB = new SkyFreqSideband(_USB);
	public static final int _LSB = 1;
	public static final SkyFreqSideband LSB = new SkyFreqSideband(_LSB);
	public static final int _DSB = 2;
	public static final SkyFreqSideband DSB = new SkyFreqSideband(_DSB);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static SkyFreqSideband from_int (int value)
	{
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	/**
	 * Stores this instance at its value, so from_int returns it.
	 */
	protected SkyFreqSideband (int i)
	{
		value = i;
		__array[i] = this;
	}

	/**
	 * Returns the shared constant for a deserialized copy, so == comparisons hold.
	 */
	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
