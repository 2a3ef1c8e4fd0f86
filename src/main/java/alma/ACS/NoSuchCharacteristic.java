package alma.ACS;

/**
 * Exception alma/ACS/NoSuchCharacteristic: the named characteristic does not exist.
 */
public final class NoSuchCharacteristic
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	/**
	 * With no reason given, the repository id becomes the exception message.
	 */
	public NoSuchCharacteristic()
	{
		super(NoSuchCharacteristicHelper.id());
	}

	public NoSuchCharacteristic(String reason)
	{
		// NoSuchCharacteristicHelper.read passes the received repository id here.
		super(reason);
	}

} // class NoSuchCharacteristic
