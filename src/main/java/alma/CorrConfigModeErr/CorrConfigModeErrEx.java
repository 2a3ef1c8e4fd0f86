/*
 * General CORBA user exception of the correlator configuration mode module, carrying an
 * ErrorTrace.
 */
package alma.CorrConfigModeErr;

/**
 * CorrConfigModeErrEx user exception; carries the ErrorTrace of the failure.
 */
public final class CorrConfigModeErrEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public CorrConfigModeErrEx()
	{
		// Message is the helper's repository id; errorTrace is left null.
		super(CorrConfigModeErrExHelper.id());
	}

	public CorrConfigModeErrEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(CorrConfigModeErrExHelper.id());
		this.errorTrace = errorTrace;
	}

	public CorrConfigModeErrEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// Uses the supplied reason as the message in place of the repository id.
		super(_reason);
		this.errorTrace = errorTrace;
	}
}
