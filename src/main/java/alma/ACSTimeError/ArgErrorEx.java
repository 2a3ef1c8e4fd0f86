/*
 * Defines a CORBA user exception whose sole payload is an ErrorTrace, which ArgErrorExHelper
 * marshals. The no-argument constructor leaves errorTrace null, and the message is the repository
 * id unless a reason is passed.
 */
package alma.ACSTimeError;

/**
 * Exception alma/ACSTimeError/ArgErrorEx, carrying an ACS error trace.
 */
public final class ArgErrorEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public ArgErrorEx()
	{
		super(ArgErrorExHelper.id());
	}

	public ArgErrorEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(ArgErrorExHelper.id());
		this.errorTrace = errorTrace;
	}

	public ArgErrorEx(String reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		super(reason);
		this.errorTrace = errorTrace;
	}

} // class ArgErrorEx
