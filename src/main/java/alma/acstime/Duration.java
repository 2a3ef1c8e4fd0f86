package alma.acstime;

/**
 * Duration is a class that is inherits from IDL TimeInterval
 */
public final class Duration
        implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Fixed serialisation version, so changing the fields breaks compatibility with already
     * serialised instances.
     */
    private static final long serialVersionUID = 1L;
     
    /**
     * the wrapped value
     */
    public long value;

    /**
     * Default Constructor
	 * <p>
	 * WARNING: replace this value with anything meaningfull in your code
     */
    public Duration()
    {
        // replace this with something meaningfull
    }

    /**
     * Constructor with a value
     * @param initial the initial of Duration
     */
    public Duration(final long initial)
    {
        // Any signed 64-bit value is accepted; no range check is made here.
        value = initial;
    }

} // class Duration
