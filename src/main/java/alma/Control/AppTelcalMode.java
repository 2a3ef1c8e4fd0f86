/*
 * Holds two boolean switches and an auxiliary source-model string; a default instance has both
 * flags false and sourceModelAux empty rather than null.
 */
package alma.Control;

/**
 * IDL struct AppTelcalMode; fields in the order its helper marshals them.
 */
public final class AppTelcalMode
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public boolean isActive;
    public boolean useSourceModel;
    public String sourceModelAux = "";

    public AppTelcalMode()
    {
    }

    public AppTelcalMode(boolean isActive, boolean useSourceModel, String sourceModelAux)
    {
        this.isActive = isActive;
        this.useSourceModel = useSourceModel;
        this.sourceModelAux = sourceModelAux;
    }
}
