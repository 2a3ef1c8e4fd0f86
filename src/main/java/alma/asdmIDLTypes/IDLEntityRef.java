/*
 * Holds a reference to an entity as four strings, with an empty constructor for the helper's read
 * to fill and a full constructor for callers.
 */
package alma.asdmIDLTypes;

/**
 * IDL struct IDLEntityRef; fields in the order its helper marshals them.
 */
public final class IDLEntityRef
        implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Each field starts as an empty string rather than null.
     */
    public String entityId = "";
    public String partId = "";
    public String entityTypeName = "";
    public String instanceVersion = "";

    public IDLEntityRef()
    {
    }

    public IDLEntityRef(String entityId,
            String partId,
            String entityTypeName,
            String instanceVersion)
    {
        this.entityId = entityId;
        this.partId = partId;
        this.entityTypeName = entityTypeName;
        this.instanceVersion = instanceVersion;
    }
}
