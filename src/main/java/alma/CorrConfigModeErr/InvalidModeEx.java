/*
 * CORBA user exception for an invalid correlator configuration mode, carrying an ErrorTrace.
 */
package alma.CorrConfigModeErr;

/**
 * InvalidModeEx user exception; carries the ErrorTrace of the failure.
 */
public final class InvalidModeEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public InvalidModeEx()
	{
		// Uses the helper's repository id as the message; errorTrace is null.
		super(InvalidModeExHelper.id());
	}

	public InvalidModeEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(InvalidModeExHelper.id());
		this.errorTrace = errorTrace;
	}

	public InvalidModeEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// Takes the supplied reason as the message instead of the id.
		super(_reason);
		this.errorTrace = errorTrace;
	}
}
