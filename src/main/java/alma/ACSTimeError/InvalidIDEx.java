/*
 * Defines a CORBA user exception that carries one ErrorTrace, marshalled by InvalidIDExHelper.
 * Without arguments, errorTrace stays null, and the message is the repository id unless a reason
 * string is supplied.
 */
package alma.ACSTimeError;

/**
 * Exception alma/ACSTimeError/InvalidIDEx, carrying an ACS error trace.
 */
public final class InvalidIDEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public InvalidIDEx()
	{
		super(InvalidIDExHelper.id());
	}

	public InvalidIDEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(InvalidIDExHelper.id());
		this.errorTrace = errorTrace;
	}

	public InvalidIDEx(String reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		super(reason);
		this.errorTrace = errorTrace;
	}

} // class InvalidIDEx
