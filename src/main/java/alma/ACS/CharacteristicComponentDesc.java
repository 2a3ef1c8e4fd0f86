package alma.ACS;

/**
 * CharacteristicComponentDesc struct: the descriptor of a characteristic component.
 */
public final class CharacteristicComponentDesc
        implements org.omg.CORBA.portable.IDLEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * A default-constructed descriptor marshals an empty name rather than null.
	 */
	public String name = "";

	public CharacteristicComponentDesc()
	{
	}

	public CharacteristicComponentDesc(String name)
	{
		this.name = name;
	}

} // class CharacteristicComponentDesc
