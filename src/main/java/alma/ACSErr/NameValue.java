package alma.ACSErr;

/**
 * NameValue struct: one named string datum attached to an ErrorTrace.
 */
public final class NameValue
	implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Both strings start empty rather than null, so a default instance has text to write.
	 */
	public java.lang.String name = "";
	public java.lang.String value = "";

	public NameValue()
	{
	}

	public NameValue(java.lang.String name, java.lang.String value)
	{
		this.name = name;
		this.value = value;
	}
}
