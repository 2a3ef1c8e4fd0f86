package alma.acstime;

/**
 * TimeSystem are the various Time systems that the ACS supports.
 */
public final class TimeSystem
        implements org.omg.CORBA.portable.IDLEntity
{
     /**
     * <code>serialVersionUID</code> Version of a JAVA Class (TimeSystem)
     */
    private static final long serialVersionUID = 1L;

    /**
     * value of the enum
     */
	private int value = (-1);

    /**
     * TSArray TimeSystem
     */
	public static final int _TSArray = 0;
    /**
     * TSTAI TimeSystem
     */
	public static final int _TSTAI = 1;
    /**
     * TSUTC TimeSystem
     */
	public static final int _TSUTC = 2;
	/**
	 * TSArray TimeSystem
	 */
	public static final TimeSystem TSArray = new TimeSystem(_TSArray);
	/**
	 * TSTAI TimeSystem
	 */
	public static final TimeSystem TSTAI = new TimeSystem(_TSTAI);
	/**
	 * TSUTC TimeSystem
	 */
	public static final TimeSystem TSUTC = new TimeSystem(_TSUTC);

	/**
	 * Get the value as an int
     * @return an int representation of the enum
	 */
	final public int value ()
	{
		return value;
	}

	/**
	 * Get the enum from an int
     * @param value int value of the enum
     * @return the enum of the given value
	 */
	final public static TimeSystem from_int (int value)
	{
		// Always returns one of the three shared instances, so callers may compare them with ==.
		switch (value) {
			case _TSArray:
				return TSArray;
			case _TSTAI:
				return TSTAI;
			case _TSUTC:
				return TSUTC;
			default:
				// Any int other than 0, 1 or 2 is rejected, for example a bad ordinal read from
				// the wire.
				throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	/**
	 * Get the string representation of the enum
	 * @return the string format of the enum
	 */
	public String toString ()
	{
		switch(value) {
			case _TSArray:
				return "TSArray";
			case _TSTAI:
				return "TSTAI";
			case _TSUTC:
				return "TSUTC";
			default:
				// Reachable only for an instance built with an unknown int through the protected
				// constructor.
				throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	/**
	 * Protected, so only this class and subclasses can create instances beyond the three
	 * constants.
	 */
	protected TimeSystem (int i) {
		value = i;
    }

	/**
	 * Returns the shared <code>TimeSystem</code> instance that replaces
	 * this one after deserialization.
	 *
	 * @return the matching <code>TimeSystem</code> instance
	 *         that will replace this one
	 * @exception ObjectStreamException if no such instance can be returned
	 */
	Object readResolve() throws java.io.ObjectStreamException  {
		// Maps a deserialised copy back to the shared constant, keeping == comparisons valid after
		// deserialisation; an unknown value throws BAD_PARAM.
		return from_int(value());
	}

}
