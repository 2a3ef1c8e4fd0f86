/*
 * Server-side dispatcher for XmlOffshoot. _invoke maps the incoming operation name to a case
 * number through m_opsHash, reads any XmlEntityStruct argument from the request, calls the
 * abstract operation and writes a returned struct into the reply. Subclasses such as the tie class
 * implement the four operations.
 */
package alma.demo;

import alma.xmlentity.XmlEntityStruct;
import alma.xmlentity.XmlEntityStructHelper;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class XmlOffshootPOA extends Servant implements InvokeHandler, XmlOffshootOperations
{

	/**
	 * Filled once when the class loads; the numbers must stay in step with the case labels in
	 * _invoke.
	 */
	private static final HashMap<String, Integer> m_opsHash;

	static
	{
		// opsHash to avoid string comparisions
		m_opsHash = new HashMap<String, Integer>();
		m_opsHash.put("setSchedBlock", 0);
		m_opsHash.put("getObsProposal", 1);
		m_opsHash.put("getSchedBlock", 2);
		m_opsHash.put("setObsProposal", 3);
	}

	// Type strings for this class and its superclases
	private String[] ids =
	        { "IDL:alma/demo/XmlOffshoot:1.0", "IDL:alma/ACS/OffShoot:1.0" };

	public XmlOffshoot _this()
	{
		org.omg.CORBA.Object __o = _this_object();
		XmlOffshoot __r = XmlOffshootHelper.narrow(__o);
		return __r;
	}

	public XmlOffshoot _this(ORB orb)
	{
		org.omg.CORBA.Object __o = _this_object(orb);
		XmlOffshoot __r = XmlOffshootHelper.narrow(__o);
		return __r;
	}

	@Override
	public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) throws SystemException
	{
		OutputStream _out = null;

		// opsHash to avoid string comparisions
		Integer opsIndex = m_opsHash.get(method);
		// Unknown operation names fail with BAD_OPERATION before the input stream is touched.
		if (null == opsIndex)
		    throw new BAD_OPERATION(method + " not found");

		switch (opsIndex)
		{
		// setSchedBlock
		case 0:
		{
			// Setters read their struct argument before creating the reply, and send back an empty
			// reply since they return nothing.
			XmlEntityStruct _arg0 = XmlEntityStructHelper.read(_input);

			_out = handler.createReply();
			setSchedBlock(_arg0);
			break;
		}

		// getObsProposal
		case 1:
			_out = handler.createReply();
			// Getters read no arguments, and the returned struct is the whole reply body.
			XmlEntityStructHelper.write(_out, getObsProposal());
			break;

		// getSchedBlock
		case 2:
			_out = handler.createReply();
			XmlEntityStructHelper.write(_out, getSchedBlock());
			break;

		// setObsProposal
		case 3:
		{
			XmlEntityStruct _arg0 = XmlEntityStructHelper.read(_input);
			_out = handler.createReply();
			setObsProposal(_arg0);
			break;
		}

		}

		return _out;
	}

	@Override
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return ids;
	}

}
