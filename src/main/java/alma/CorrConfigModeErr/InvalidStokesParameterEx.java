/*
 * CORBA user exception for an invalid Stokes parameter in correlator configuration, carrying an
 * ErrorTrace.
 */
package alma.CorrConfigModeErr;

/**
 * InvalidStokesParameterEx user exception; carries the ErrorTrace of the failure.
 */
public final class InvalidStokesParameterEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public InvalidStokesParameterEx()
	{
		// Message comes from the helper's repository id; errorTrace is left null here.
		super(InvalidStokesParameterExHelper.id());
	}

	public InvalidStokesParameterEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(InvalidStokesParameterExHelper.id());
		this.errorTrace = errorTrace;
	}

	public InvalidStokesParameterEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// The caller's reason is the message, replacing the repository id.
		super(_reason);
		this.errorTrace = errorTrace;
	}
}
