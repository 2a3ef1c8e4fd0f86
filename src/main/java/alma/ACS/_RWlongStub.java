package alma.ACS;

/**
 * Client stub of alma/ACS/RWlong
 */
public class _RWlongStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements RWlong
{
	private static final long serialVersionUID = 1L;

	/**
	 * This stub reports exactly one repository id. It must equal RWlongHelper.id().
	 */
	private String[] ids = {"IDL:alma/ACS/RWlong:1.0"};

	public String[] _ids()
	{
		return ids;
	}

} // class _RWlongStub
