/*
 * Client-side proxy for an XmlOffshoot object reference, the type that XmlComponent.getOffshoot
 * returns. Its two setters each write one XmlEntityStruct, and its two getters each read one back.
 * Both use the same request, invoke and release loop as the component stub: RemarshalException
 * retries, any user exception becomes CORBA UNKNOWN, and the reply stream is released in finally.
 */
package alma.demo;

import alma.xmlentity.XmlEntityStruct;
import alma.xmlentity.XmlEntityStructHelper;

/**
 * Client stub of alma/demo/XmlOffshoot: each operation is sent with _request/_invoke and its reply read back.
 */
public class _XmlOffshootStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements XmlOffshoot
{
	private static final long serialVersionUID = 1L;

	/**
	 * Repository ids returned by _ids: this interface and its base interface OffShoot.
	 */
	private String[] ids = {"IDL:alma/demo/XmlOffshoot:1.0", "IDL:alma/ACS/OffShoot:1.0"};

	public String[] _ids()
	{
		return ids;
	}

	public void setSchedBlock(XmlEntityStruct schedBlockIn)
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("setSchedBlock", true);
				// The struct must be written before _invoke, since the request is sent at that
				// point; the reply carries no data.
				XmlEntityStructHelper.write(_os, schedBlockIn);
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

	public XmlEntityStruct getObsProposal()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("getObsProposal", true);
				_is = _invoke(_os);
				// The returned struct is decoded from the reply by XmlEntityStructHelper.
				return XmlEntityStructHelper.read(_is);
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

	public XmlEntityStruct getSchedBlock()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("getSchedBlock", true);
				_is = _invoke(_os);
				return XmlEntityStructHelper.read(_is);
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

	public void setObsProposal(XmlEntityStruct obsPropIn)
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("setObsProposal", true);
				XmlEntityStructHelper.write(_os, obsPropIn);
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

} // class _XmlOffshootStub
