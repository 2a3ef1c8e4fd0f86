/*
 * CORBA user exception for an invalid resolution in correlator configuration, carrying an
 * ErrorTrace.
 */
package alma.CorrConfigModeErr;

/**
 * InvalidResolutionEx user exception; carries the ErrorTrace of the failure.
 */
public final class InvalidResolutionEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public InvalidResolutionEx()
	{
		// The helper's repository id serves as the message, and errorTrace stays null.
		super(InvalidResolutionExHelper.id());
	}

	public InvalidResolutionEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(InvalidResolutionExHelper.id());
		this.errorTrace = errorTrace;
	}

	public InvalidResolutionEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// The given reason is used as the message instead of the id.
		super(_reason);
		this.errorTrace = errorTrace;
	}
}
