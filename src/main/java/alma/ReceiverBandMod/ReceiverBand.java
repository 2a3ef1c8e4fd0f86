/*
 * IDL enum of receiver bands with 27 labels, ints 0 to 26. Each constant's constructor stores its
 * int and registers the instance in a static array slot, and from_int looks up that array, so
 * every decoded value is one of the static constants. The array must be declared before the
 * constants: static initialisers run in textual order, and registration would hit a null array
 * otherwise.
 */
package alma.ReceiverBandMod;

/**
 * IDL enum ReceiverBand; the int value of each label is its position on the wire.
 */
public final class ReceiverBand
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Sized to the label count; adding a label needs a larger array, or its constructor throws
	 * ArrayIndexOutOfBoundsException during class initialisation.
	 */
	private static final ReceiverBand[] __array = new ReceiverBand[27];

	/**
	 * Starts at -1 but is overwritten by the constructor's first statement.
	 */
	private int value = (-1);

	public static final int _ALMA_RB_01 = 0;
	public static final ReceiverBand ALMA_RB_01 = new ReceiverBand(_ALMA_RB_01);
	public static final int _ALMA_RB_02 = 1;
	public static final ReceiverBand ALMA_RB_02 = new ReceiverBand(_ALMA_RB_02);
	public static final int _ALMA_RB_03 = 2;
	public static final ReceiverBand ALMA_RB_03 = new ReceiverBand(_ALMA_RB_03);
	public static final int _ALMA_RB_04 = 3;
	public static final ReceiverBand ALMA_RB_04 = new ReceiverBand(_ALMA_RB_04);
	public static final int _ALMA_RB_05 = 4;
	public static final ReceiverBand ALMA_RB_05 = new ReceiverBand(_ALMA_RB_05);
	public static final int _ALMA_RB_06 = 5;
	public static final ReceiverBand ALMA_RB_06 = new ReceiverBand(_ALMA_RB_06);
	public static final int _ALMA_RB_07 = 6;
	public static final ReceiverBand ALMA_RB_07 = new ReceiverBand(_ALMA_RB_07);
	public static final int _ALMA_RB_08 = 7;
	public static final ReceiverBand ALMA_RB_08 = new ReceiverBand(_ALMA_RB_08);
	public static final int _ALMA_RB_09 = 8;
	public static final ReceiverBand ALMA_RB_09 = new ReceiverBand(_ALMA_RB_09);
	public static final int _ALMA_RB_10 = 9;
	public static final ReceiverBand ALMA_RB_10 = new ReceiverBand(_ALMA_RB_10);
	/**
	 * ALMA_RB_ALL sits at 10, after the ten single bands, so bands 01 to 10 have ints 0 to 9.
	 */
	public static final int _ALMA_RB_ALL = 10;
	public static final ReceiverBand ALMA_RB_ALL = new ReceiverBand(_ALMA_RB_ALL);
	public static final int _ALMA_HOLOGRAPHY_RECEIVER = 11;
	public static final ReceiverBand ALMA_HOLOGRAPHY_RECEIVER = new ReceiverBand(_ALMA_HOLOGRAPHY_RECEIVER);
	public static final int _BURE_01 = 12;
	public static final ReceiverBand BURE_01 = new ReceiverBand(_BURE_01);
	public static final int _BURE_02 = 13;
	public static final ReceiverBand BURE_02 = new ReceiverBand(_BURE_02);
	public static final int _BURE_03 = 14;
	public static final ReceiverBand BURE_03 = new ReceiverBand(_BURE_03);
	public static final int _BURE_04 = 15;
	public static final ReceiverBand BURE_04 = new ReceiverBand(_BURE_04);
	public static final int _EVLA_4 = 16;
	public static final ReceiverBand EVLA_4 = new ReceiverBand(_EVLA_4);
	public static final int _EVLA_P = 17;
	public static final ReceiverBand EVLA_P = new ReceiverBand(_EVLA_P);
	public static final int _EVLA_L = 18;
	public static final ReceiverBand EVLA_L = new ReceiverBand(_EVLA_L);
	public static final int _EVLA_C = 19;
	public static final ReceiverBand EVLA_C = new ReceiverBand(_EVLA_C);
	public static final int _EVLA_S = 20;
	public static final ReceiverBand EVLA_S = new ReceiverBand(_EVLA_S);
	public static final int _EVLA_X = 21;
	public static final ReceiverBand EVLA_X = new ReceiverBand(_EVLA_X);
	public static final int _EVLA_Ku = 22;
	public static final ReceiverBand EVLA_Ku = new ReceiverBand(_EVLA_Ku);
	public static final int _EVLA_K = 23;
	public static final ReceiverBand EVLA_K = new ReceiverBand(_EVLA_K);
	public static final int _EVLA_Ka = 24;
	public static final ReceiverBand EVLA_Ka = new ReceiverBand(_EVLA_Ka);
	public static final int _EVLA_Q = 25;
	public static final ReceiverBand EVLA_Q = new ReceiverBand(_EVLA_Q);
	public static final int _UNSPECIFIED = 26;
	public static final ReceiverBand UNSPECIFIED = new ReceiverBand(_UNSPECIFIED);

	public int value ()
	{
		return value;
	}

	/**
	 * Returns the shared instance, so values compare with ==; an unknown int throws BAD_PARAM.
	 */
	public static ReceiverBand from_int (int value)
	{
		// The bounds check keeps an out-of-range int from indexing the array; for example 26
		// returns UNSPECIFIED, and 27 or -1 throws BAD_PARAM.
		if (value < 0 || value >= __array.length)
			throw new org.omg.CORBA.BAD_PARAM();
		return __array[value];
	}

	/**
	 * Two constructions with the same int would leave the later one in the slot, so each label
	 * needs a distinct int.
	 */
	protected ReceiverBand (int i)
	{
		value = i;
		__array[i] = this;
	}

	/**
	 * Swaps a deserialized instance for the registered constant with the same int, keeping ==
	 * comparisons valid.
	 */
	Object readResolve() throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
