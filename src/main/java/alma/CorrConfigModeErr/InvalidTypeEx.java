/*
 * CORBA user exception for an invalid type in correlator configuration, with an ErrorTrace.
 */
package alma.CorrConfigModeErr;

/**
 * InvalidTypeEx user exception; carries the ErrorTrace of the failure.
 */
public final class InvalidTypeEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public InvalidTypeEx()
	{
		// Uses the repository id from the helper as the message; errorTrace stays null.
		super(InvalidTypeExHelper.id());
	}

	public InvalidTypeEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(InvalidTypeExHelper.id());
		this.errorTrace = errorTrace;
	}

	public InvalidTypeEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// The supplied reason becomes the message instead of the id.
		super(_reason);
		this.errorTrace = errorTrace;
	}
}
