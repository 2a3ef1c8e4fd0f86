/*
 * Client-side proxy for a remote XmlComponent: each method writes its in-arguments into a request,
 * invokes it through the delegate inherited from ObjectImpl, and reads the reply. Every operation
 * follows one loop. A RemarshalException restarts the whole call with a fresh request. An
 * ApplicationException becomes CORBA UNKNOWN, except the declared XmlComponentErrorEx of
 * exceptionMethod. The finally block hands the reply stream back with _releaseReply on every exit.
 * The attribute getters name and componentState are sent as _get_ operations, and
 * XmlComponentHelper.narrow creates these stubs and sets their delegate.
 */
package alma.demo;

import alma.JContExmplErrTypeTest.XmlComponentErrorEx;
import alma.JContExmplErrTypeTest.XmlComponentErrorExHelper;
import alma.xmlentity.XmlEntityStruct;
import alma.xmlentity.XmlEntityStructHelper;
import alma.xmlentity.XmlEntityStructHolder;

/**
 * Client stub of alma/demo/XmlComponent: each operation is sent with _request/_invoke and its reply read back.
 */
public class _XmlComponentStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements XmlComponent
{
	private static final long serialVersionUID = 1L;

	/**
	 * Repository ids returned by _ids: the interface itself and its base interface ACSComponent.
	 */
	private String[] ids = {"IDL:alma/demo/XmlComponent:1.0", "IDL:alma/ACS/ACSComponent:1.0"};

	public String[] _ids()
	{
		return ids;
	}

	/**
	 * Sends somevalue as a CORBA string and reads the int result as a CORBA long.
	 */
	public int dumbMethod(String somevalue)
	{
		// The loop repeats only when the ORB throws RemarshalException, e.g. after a location
		// forward; every other outcome returns or throws.
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				// The true flag asks for a reply. Arguments must be written to _os in IDL order
				// before _invoke sends the request.
				org.omg.CORBA.portable.OutputStream _os = _request("dumbMethod", true);
				_os.write_string(somevalue);
				// If _invoke throws, _is stays null and _releaseReply in finally is called with
				// null.
				_is = _invoke(_os);
				return _is.read_long();
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				// A user exception not declared for this operation is reported as CORBA UNKNOWN
				// carrying its repository id.
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				// Runs on return, on retry and on throw, so each reply stream obtained is handed
				// back to the ORB before the next attempt or exit.
				_releaseReply(_is);
			}
		}
	}

	public XmlEntityStruct createObsProposal()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("createObsProposal", true);
				_is = _invoke(_os);
				// The reply body is decoded by the generated helper, so its field order must match
				// how the server writes the struct.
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

	public XmlEntityStruct getBestSchedBlock()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("getBestSchedBlock", true);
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

	public XmlEntityStruct[] getAllSchedBlocks()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("getAllSchedBlocks", true);
				_is = _invoke(_os);
				// The whole result comes back as one IDL sequence, decoded by SchedBlockSeqHelper.
				return SchedBlockSeqHelper.read(_is);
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

	public void addNewSchedBlocks(XmlEntityStruct[] newSchedBlocks)
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("addNewSchedBlocks", true);
				// The array is written as a single sequence argument.
				SchedBlockSeqHelper.write(_os, newSchedBlocks);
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

	public void xmlInOutMethod(XmlEntityStruct opsPropIn, XmlEntityStructHolder schedBlockOut)
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("xmlInOutMethod", true);
				XmlEntityStructHelper.write(_os, opsPropIn);
				_is = _invoke(_os);
				// The out parameter comes back in the reply and is stored in the caller's holder;
				// it is set only after a successful reply.
				schedBlockOut.value = XmlEntityStructHelper.read(_is);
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

	public ObsProjectTree getEntireTreeInAStruct()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("getEntireTreeInAStruct", true);
				_is = _invoke(_os);
				// The tree is decoded in one piece by ObsProjectTreeHelper.
				return ObsProjectTreeHelper.read(_is);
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

	public String sayHello()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("sayHello", true);
				_is = _invoke(_os);
				return _is.read_string();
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

	public XmlOffshoot getOffshoot()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("getOffshoot", true);
				_is = _invoke(_os);
				// The reply carries an object reference, which XmlOffshootHelper decodes into an
				// XmlOffshoot.
				return XmlOffshootHelper.read(_is);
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

	public void deactivateOffshoot()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("deactivateOffshoot", true);
				// Nothing is read: a normal reply just ends the call.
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

	public void activateOffshoot()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("activateOffshoot", true);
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

	public void exceptionMethod() throws XmlComponentErrorEx
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("exceptionMethod", true);
				_is = _invoke(_os);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				// The declared user exception is decoded from the exception's stream and thrown as
				// XmlComponentErrorEx; any other id falls through to UNKNOWN.
				if (_id.equals(XmlComponentErrorExHelper.id()))
					throw XmlComponentErrorExHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	public String name()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				// The IDL attribute name is fetched with the operation name _get_name, the CORBA
				// naming for attribute getters.
				org.omg.CORBA.portable.OutputStream _os = _request("_get_name", true);
				_is = _invoke(_os);
				return _is.read_string();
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

	public alma.ACS.ComponentStates componentState()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("_get_componentState", true);
				_is = _invoke(_os);
				// The enum value is decoded by ComponentStatesHelper.
				return alma.ACS.ComponentStatesHelper.read(_is);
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

} // class _XmlComponentStub
