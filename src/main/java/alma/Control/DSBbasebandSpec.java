package alma.Control;

/**
 * IDL struct DSBbasebandSpec; fields in the order its helper marshals them.
 */
public final class DSBbasebandSpec
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Both sides must be non-null, because LOSolutions reads the weight of each one.
     */
    public BasebandSpec USB;
    public BasebandSpec LSB;

    public DSBbasebandSpec()
    {
    }

    public DSBbasebandSpec(BasebandSpec USB, BasebandSpec LSB)
    {
        this.USB = USB;
        this.LSB = LSB;
    }
}
