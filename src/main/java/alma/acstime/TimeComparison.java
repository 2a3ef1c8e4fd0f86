/*
 * Represents the four outcomes of comparing two times as shared instances keyed by ints 0 to 3.
 * from_int maps an int back to its constant, and readResolve makes deserialized copies resolve to
 * those constants, so == comparisons hold.
 */
package alma.acstime;

/**
 * TimeComparison is the result of comparing two times.
 */
public final class TimeComparison
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	private int value = (-1);

	public static final int _TCEqualTo = 0;
	public static final int _TCLessThan = 1;
	public static final int _TCGreaterThan = 2;
	public static final int _TCIndeterminate = 3;
	public static final TimeComparison TCEqualTo = new TimeComparison(_TCEqualTo);
	public static final TimeComparison TCLessThan = new TimeComparison(_TCLessThan);
	public static final TimeComparison TCGreaterThan = new TimeComparison(_TCGreaterThan);
	public static final TimeComparison TCIndeterminate = new TimeComparison(_TCIndeterminate);

	final public int value ()
	{
		return value;
	}

	/**
	 * For example, from_int(3) gives TCIndeterminate; any value outside 0..3 throws BAD_PARAM.
	 */
	final public static TimeComparison from_int (int value)
	{
		switch (value) {
			case _TCEqualTo:
				return TCEqualTo;
			case _TCLessThan:
				return TCLessThan;
			case _TCGreaterThan:
				return TCGreaterThan;
			case _TCIndeterminate:
				return TCIndeterminate;
			default:
				throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	protected TimeComparison (int i) {
		value = i;
	}

	Object readResolve() throws java.io.ObjectStreamException  {
		return from_int(value());
	}

}
