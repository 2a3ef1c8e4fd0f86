package alma.Control;

/**
 * IDL struct AppAntennaQuality; fields in the order its helper marshals them.
 */
public final class AppAntennaQuality
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public String antennaName = "";
    public float quality;

    public AppAntennaQuality()
    {
    }

    public AppAntennaQuality(String antennaName, float quality)
    {
        // Stored as given, so passing null replaces the empty-string default.
        this.antennaName = antennaName;
        this.quality = quality;
    }
}
