/*
 * Represents the eleven subscan intents as shared instances whose ints 0 to 10 index a static
 * table. Each constructor call stores its instance in that table, so from_int is an array lookup
 * rather than a switch. readResolve uses the same lookup to swap a deserialized copy for the
 * shared instance.
 */
package alma.SubscanIntentMod;

/**
 * IDL enum SubscanIntent; the int value of each label is its position on the wire.
 */
public final class SubscanIntent
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must be declared above the constants, because static fields initialize in text order and
	 * each constant's constructor writes into this array; declared later, it would still be null
	 * when they run. Its length of 11 is the bound that from_int checks.
	 */
	private static final SubscanIntent[] __array = new SubscanIntent[11];

	private int value = (-1);

	public static final int _ON_SOURCE = 0;
	public static final SubscanIntent ON_SOURCE = new SubscanIntent(_ON_SOURCE);
	public static final int _OFF_SOURCE = 1;
	public static final SubscanIntent OFF_SOURCE = new SubscanIntent(_OFF_SOURCE);
	public static final int _MIXED = 2;
	public static final SubscanIntent MIXED = new SubscanIntent(_MIXED);
	public static final int _REFERENCE = 3;
	public static final SubscanIntent REFERENCE = new SubscanIntent(_REFERENCE);
	public static final int _SCANNING = 4;
	public static final SubscanIntent SCANNING = new SubscanIntent(_SCANNING);
	public static final int _HOT = 5;
	public static final SubscanIntent HOT = new SubscanIntent(_HOT);
	public static final int _AMBIENT = 6;
	public static final SubscanIntent AMBIENT = new SubscanIntent(_AMBIENT);
	public static final int _SIGNAL = 7;
	public static final SubscanIntent SIGNAL = new SubscanIntent(_SIGNAL);
	public static final int _IMAGE = 8;
	public static final SubscanIntent IMAGE = new SubscanIntent(_IMAGE);
	public static final int _TEST = 9;
	public static final SubscanIntent TEST = new SubscanIntent(_TEST);
	public static final int _UNSPECIFIED = 10;
	public static final SubscanIntent UNSPECIFIED = new SubscanIntent(_UNSPECIFIED);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static SubscanIntent from_int (int value)
	{
		// For example, from_int(10) returns UNSPECIFIED, while 11 or -1 fails this check and
		// throws.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	protected SubscanIntent (int i)
	{
		value = i;
		__array[i] = this;
	}

	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
