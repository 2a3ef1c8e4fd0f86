/*
 * CORBA user exception raised when construction fails in correlator configuration, carrying an
 * ErrorTrace.
 */
package alma.CorrConfigModeErr;

/**
 * ConstructorFailureEx user exception; carries the ErrorTrace of the failure.
 */
public final class ConstructorFailureEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public ConstructorFailureEx()
	{
		// The helper's repository id becomes the message, and errorTrace remains null.
		super(ConstructorFailureExHelper.id());
	}

	public ConstructorFailureEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(ConstructorFailureExHelper.id());
		this.errorTrace = errorTrace;
	}

	public ConstructorFailureEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// The given reason replaces the repository id as the message.
		super(_reason);
		this.errorTrace = errorTrace;
	}
}
