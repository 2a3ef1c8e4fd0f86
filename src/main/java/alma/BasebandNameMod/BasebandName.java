/*
 * Lists sixteen baseband selections as shared instances with the ints 0 to 15. Construction
 * registers each instance in __array under its int, and from_int reads that table back.
 * readResolve resolves deserialized copies to the same instances.
 */
package alma.BasebandNameMod;

/**
 * IDL enum BasebandName; the int value of each label is its position on the wire.
 */
public final class BasebandName
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Declared ahead of the constants because their constructors write into it while class
	 * initialisation runs top to bottom; declared later, it would still be null at that point. Its
	 * length of 16 must match the number of constants.
	 */
	private static final BasebandName[] __array = new BasebandName[16];

	private int value = (-1);

	public static final int _NOBB = 0;
	public static final BasebandName NOBB = new BasebandName(_NOBB);
	public static final int _BB_1 = 1;
	public static final BasebandName BB_1 = new BasebandName(_BB_1);
	public static final int _BB_2 = 2;
	public static final BasebandName BB_2 = new BasebandName(_BB_2);
	public static final int _BB_3 = 3;
	public static final BasebandName BB_3 = new BasebandName(_BB_3);
	public static final int _BB_4 = 4;
	public static final BasebandName BB_4 = new BasebandName(_BB_4);
	public static final int _BB_5 = 5;
	public static final BasebandName BB_5 = new BasebandName(_BB_5);
	public static final int _BB_6 = 6;
	public static final BasebandName BB_6 = new BasebandName(_BB_6);
	public static final int _BB_7 = 7;
	public static final BasebandName BB_7 = new BasebandName(_BB_7);
	public static final int _BB_8 = 8;
	public static final BasebandName BB_8 = new BasebandName(_BB_8);
	public static final int _BB_ALL = 9;
	public static final BasebandName BB_ALL = new BasebandName(_BB_ALL);
	public static final int _A1C1_3BIT = 10;
	public static final BasebandName A1C1_3BIT = new BasebandName(_A1C1_3BIT);
	public static final int _A2C2_3BIT = 11;
	public static final BasebandName A2C2_3BIT = new BasebandName(_A2C2_3BIT);
	public static final int _AC_8BIT = 12;
	public static final BasebandName AC_8BIT = new BasebandName(_AC_8BIT);
	public static final int _B1D1_3BIT = 13;
	public static final BasebandName B1D1_3BIT = new BasebandName(_B1D1_3BIT);
	public static final int _B2D2_3BIT = 14;
	public static final BasebandName B2D2_3BIT = new BasebandName(_B2D2_3BIT);
	public static final int _BD_8BIT = 15;
	public static final BasebandName BD_8BIT = new BasebandName(_BD_8BIT);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static BasebandName from_int (int value)
	{
		// For example, 15 returns BD_8BIT, while 16 or any negative int throws BAD_PARAM.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	/**
	 * value holds -1 from its initialiser until set here. An i outside 0..15 throws
	 * ArrayIndexOutOfBoundsException during registration.
	 */
	protected BasebandName (int i)
	{
		value = i;
		__array[i] = this;
	}

	/**
	 * Routes through from_int so that a deserialized copy is replaced by the registered constant
	 * with the same int.
	 */
	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
