/*
 * Client-side proxy for a remote timeout handler with the single operation handleTimeout. It is
 * sent as a two-way request, so the call waits for the server's reply even though nothing is
 * returned. A RemarshalException retries the request, and any user exception becomes UNKNOWN.
 */
package alma.acstime;

/**
 * Client stub of alma/acstime/TimeoutHandler: each operation is sent with _request/_invoke and its reply read back.
 */
public class _TimeoutHandlerStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements TimeoutHandler
{
	private static final long serialVersionUID = 1L;

	private String[] ids = {"IDL:alma/acstime/TimeoutHandler:1.0", "IDL:alma/ACS/OffShoot:1.0"};

	public String[] _ids()
	{
		return ids;
	}

	public void handleTimeout(Epoch time)
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("handleTimeout", true);
				EpochHelper.write(_os, time);
				_is = _invoke(_os);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

} // class _TimeoutHandlerStub
