/*
 * CORBA user exception that carries an ACS ErrorTrace.
 */
package alma.JContExmplErrTypeTest;

/**
 * Exception alma/JContExmplErrTypeTest/XmlComponentErrorEx, carrying an ACS error trace.
 */
public final class XmlComponentErrorEx
	extends org.omg.CORBA.UserException
{
	private static final long serialVersionUID = 1L;

	public alma.ACSErr.ErrorTrace errorTrace;

	public XmlComponentErrorEx()
	{
		super(XmlComponentErrorExHelper.id());
	}

	public XmlComponentErrorEx(alma.ACSErr.ErrorTrace errorTrace)
	{
		super(XmlComponentErrorExHelper.id());
		this.errorTrace = errorTrace;
	}

	public XmlComponentErrorEx(String reason, alma.ACSErr.ErrorTrace errorTrace)
	{
		// Here the message is the given reason rather than the repository id; the helper's read
		// passes the id it just read.
		super(reason);
		this.errorTrace = errorTrace;
	}

} // class XmlComponentErrorEx
