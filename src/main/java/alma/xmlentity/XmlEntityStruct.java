package alma.xmlentity;

/**
 * XmlEntityStruct: an XML document with its entity id, as passed over CORBA.
 */
public final class XmlEntityStruct
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Empty rather than null: CORBA strings have no null value, so a default-built struct can
	 * still be written.
	 */
	public String entityId = "";
	public String xmlString = "";

	public XmlEntityStruct()
	{
	}

	public XmlEntityStruct(String entityId, String xmlString)
	{
		this.entityId = entityId;
		this.xmlString = xmlString;
	}

} // class XmlEntityStruct
