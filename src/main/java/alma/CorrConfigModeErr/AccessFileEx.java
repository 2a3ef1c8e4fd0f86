/*
 * CORBA user exception for an access-file failure in correlator configuration, carrying an
 * ErrorTrace.
 */
package alma.CorrConfigModeErr;

/**
 * AccessFileEx user exception; carries the ErrorTrace of the failure.
 */
public final class AccessFileEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public AccessFileEx()
	{
		// Passes the repository id from the helper as the message; errorTrace stays null.
		super(AccessFileExHelper.id());
	}

	public AccessFileEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(AccessFileExHelper.id());
		this.errorTrace = errorTrace;
	}

	public AccessFileEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// Uses the caller's reason instead of the repository id as the message.
		super(_reason);
		this.errorTrace = errorTrace;
	}
}
