/*
 * Represents eleven motion patterns as shared instances with the ints 0 to 10. Each constructor
 * call registers its instance in __array at its own index, and from_int uses that array as a
 * lookup table. readResolve sends deserialized copies through from_int so that they resolve to the
 * same instances.
 */
package alma.AntennaMotionPatternMod;

/**
 * IDL enum AntennaMotionPattern; the int value of each label is its position on the wire.
 */
public final class AntennaMotionPattern
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must be declared before the constants, because static initialisers run in textual order and
	 * each constant's constructor writes into this array. Its length must equal the number of
	 * constants.
	 */
	private static final AntennaMotionPattern[] __array = new AntennaMotionPattern[11];

	private int value = (-1);

	public static final int _NONE = 0;
	public static final AntennaMotionPattern NONE = new AntennaMotionPattern(_NONE);
	public static final int _CROSS_SCAN = 1;
	public static final AntennaMotionPattern CROSS_SCAN = new AntennaMotionPattern(_CROSS_SCAN);
	public static final int _SPIRAL = 2;
	public static final AntennaMotionPattern SPIRAL = new AntennaMotionPattern(_SPIRAL);
	public static final int _CIRCLE = 3;
	public static final AntennaMotionPattern CIRCLE = new AntennaMotionPattern(_CIRCLE);
	public static final int _THREE_POINTS = 4;
	public static final AntennaMotionPattern THREE_POINTS = new AntennaMotionPattern(_THREE_POINTS);
	public static final int _FOUR_POINTS = 5;
	public static final AntennaMotionPattern FOUR_POINTS = new AntennaMotionPattern(_FOUR_POINTS);
	public static final int _FIVE_POINTS = 6;
	public static final AntennaMotionPattern FIVE_POINTS = new AntennaMotionPattern(_FIVE_POINTS);
	public static final int _TEST = 7;
	public static final AntennaMotionPattern TEST = new AntennaMotionPattern(_TEST);
	public static final int _UNSPECIFIED = 8;
	public static final AntennaMotionPattern UNSPECIFIED = new AntennaMotionPattern(_UNSPECIFIED);
	public static final int _STAR = 9;
	public static final AntennaMotionPattern STAR = new AntennaMotionPattern(_STAR);
	public static final int _LISSAJOUS = 10;
	public static final AntennaMotionPattern LISSAJOUS = new AntennaMotionPattern(_LISSAJOUS);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static AntennaMotionPattern from_int (int value)
	{
		// For example, 10 returns LISSAJOUS, while 11 or -1 throws before the array is touched.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	/**
	 * Field initialisers run before this body, so value is -1 until set here. An i of 11 or more
	 * throws ArrayIndexOutOfBoundsException, and a repeated i overwrites the earlier entry.
	 */
	protected AntennaMotionPattern (int i)
	{
		value = i;
		__array[i] = this;
	}

	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
