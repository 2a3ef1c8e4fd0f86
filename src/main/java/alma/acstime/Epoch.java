package alma.acstime;

/**
 * Epoch is a class that is inherits from IDL Time
 */
public final class Epoch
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
    public Epoch()
    {
        // replace this with something meaningfull
    }

    /**
     * Constructor with a value
     * @param initial the initial of Epoch
     */
    public Epoch(final long initial)
    {
        // The field is a Java long but goes over the wire as unsigned 64 bits, so values above
        // Long.MAX_VALUE appear negative here.
        value = initial;
    }

} // class Epoch
