/*
 * CORBA user exception signalling an empty table in correlator configuration, with an ErrorTrace.
 */
package alma.CorrConfigModeErr;

/**
 * EmptyTableEx user exception; carries the ErrorTrace of the failure.
 */
public final class EmptyTableEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public EmptyTableEx()
	{
		// Message is the repository id from the helper; errorTrace stays null.
		super(EmptyTableExHelper.id());
	}

	public EmptyTableEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(EmptyTableExHelper.id());
		this.errorTrace = errorTrace;
	}

	public EmptyTableEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// The caller's reason becomes the message rather than the id.
		super(_reason);
		this.errorTrace = errorTrace;
	}
}
