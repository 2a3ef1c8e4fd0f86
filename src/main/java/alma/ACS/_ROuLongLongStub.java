/*
 * A client proxy for ROuLongLong with no operations of its own. It works through the delegate that
 * ROuLongLongHelper sets, and _ids reports its single repository id.
 */
package alma.ACS;

/**
 * Client stub of alma/ACS/ROuLongLong
 */
public class _ROuLongLongStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements ROuLongLong
{
	private static final long serialVersionUID = 1L;

	private String[] ids = {"IDL:alma/ACS/ROuLongLong:1.0"};

	public String[] _ids()
	{
		return ids;
	}

} // class _ROuLongLongStub
