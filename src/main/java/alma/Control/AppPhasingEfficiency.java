package alma.Control;

/**
 * IDL struct AppPhasingEfficiency; fields in the order its helper marshals them.
 */
public final class AppPhasingEfficiency
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public String compAntennaName = "";
    /**
     * Null until set. The constructor keeps the caller's array by reference.
     */
    public float[] efficiency;

    public AppPhasingEfficiency()
    {
    }

    public AppPhasingEfficiency(String compAntennaName, float[] efficiency)
    {
        this.compAntennaName = compAntennaName;
        this.efficiency = efficiency;
    }
}
