/*
 * Server-side dispatcher for the XmlComponent interface. A request reaches _invoke with its
 * operation name, which is looked up in the static m_opsHash table to pick a case. That case
 * unmarshals any arguments from the input stream, calls the abstract operation and marshals the
 * result into the reply stream. Subclasses such as the tie class supply the operations themselves,
 * while _this and _all_interfaces expose the typed object reference and the repository ids this
 * servant claims.
 */
package alma.demo;

import alma.ACS.ComponentStatesHelper;
import alma.JContExmplErrTypeTest.XmlComponentErrorEx;
import alma.JContExmplErrTypeTest.XmlComponentErrorExHelper;
import alma.xmlentity.XmlEntityStruct;
import alma.xmlentity.XmlEntityStructHelper;
import alma.xmlentity.XmlEntityStructHolder;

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

public abstract class XmlComponentPOA extends Servant implements InvokeHandler, XmlComponentOperations
{

	// Type strings for this class and its superclases
	private String[] ids =
	        { "IDL:alma/demo/XmlComponent:1.0", "IDL:alma/ACS/ACSComponent:1.0" };

	/**
	 * Narrows this servant's object reference to XmlComponent through XmlComponentHelper.
	 */
	public XmlComponent _this()
	{
		org.omg.CORBA.Object __o = _this_object();
		XmlComponent __r = XmlComponentHelper.narrow(__o);
		return __r;
	}

	public XmlComponent _this(ORB orb)
	{
		org.omg.CORBA.Object __o = _this_object(orb);
		XmlComponent __r = XmlComponentHelper.narrow(__o);
		return __r;
	}

	@Override
	public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) throws SystemException
	{
		OutputStream _out = null;

		// opsHash to avoid string comparisions
		Integer opsIndex = m_opsHash.get(method);
		// Names missing from the table are rejected with BAD_OPERATION before any input is read.
		if (null == opsIndex)
		    throw new BAD_OPERATION(method + " not found");

		// Each case reads its in-arguments, creates the reply, calls the operation, then writes
		// any result; the case numbers must match the values stored in m_opsHash.
		switch (opsIndex)
		{
			// getOffshoot
		case 0:
			_out = handler.createReply();
			XmlOffshootHelper.write(_out, getOffshoot());
			break;

		// name
		case 1:
		{
			// The IDL attribute name arrives as _get_name and is answered from name().
			_out = handler.createReply();
			String tmpResult2 = name();
			_out.write_string(tmpResult2);
			break;
		}

		// exceptionMethod
		case 2:
			// The normal reply is created first; if exceptionMethod throws, it is replaced by an
			// exception reply carrying the marshalled XmlComponentErrorEx.
			try
			{
				_out = handler.createReply();
				exceptionMethod();
			} catch (XmlComponentErrorEx _ex0)
			{
				_out = handler.createExceptionReply();
				XmlComponentErrorExHelper.write(_out, _ex0);
			}
			break;

		// xmlInOutMethod
		case 3:
		{
			XmlEntityStruct _arg0 = XmlEntityStructHelper.read(_input);
			// The out argument starts as an empty holder that the operation fills, and its value
			// becomes the whole reply body.
			XmlEntityStructHolder _arg1 = new XmlEntityStructHolder();

			_out = handler.createReply();
			xmlInOutMethod(_arg0, _arg1);
			XmlEntityStructHelper.write(_out, _arg1.value);
			break;
		}

		// dumbMethod
		case 4:
		{
			String _arg0 = _input.read_string();
			_out = handler.createReply();
			_out.write_long(dumbMethod(_arg0));
			break;
		}

		// getBestSchedBlock
		case 5:
			_out = handler.createReply();
			XmlEntityStructHelper.write(_out, getBestSchedBlock());
			break;

		// createObsProposal
		case 6:
			_out = handler.createReply();
			XmlEntityStructHelper.write(_out, createObsProposal());
			break;

		// sayHello
		case 7:
		{
			_out = handler.createReply();
			String tmpResult3 = sayHello();
			_out.write_string(tmpResult3);
			break;
		}

		// deactivateOffshoot
		case 8:
			_out = handler.createReply();
			deactivateOffshoot();
			break;

		// _get_componentState
		case 9:
			_out = handler.createReply();
			ComponentStatesHelper.write(_out, componentState());
			break;

		// addNewSchedBlocks
		case 10:
		{
			// The whole sequence is read before the reply is created.
			XmlEntityStruct[] _arg0 = SchedBlockSeqHelper.read(_input);

			_out = handler.createReply();
			addNewSchedBlocks(_arg0);
			break;
		}

		// getEntireTreeInAStruct
		case 11:
			_out = handler.createReply();
			ObsProjectTreeHelper.write(_out, getEntireTreeInAStruct());
			break;

		// activateOffshoot
		case 12:
		{
			_out = handler.createReply();
			activateOffshoot();
			break;
		}

		// getAllSchedBlocks
		case 13:
			_out = handler.createReply();
			SchedBlockSeqHelper.write(_out, getAllSchedBlocks());
			break;

		}

		return _out;
	}

	@Override
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return ids;
	}

	/**
	 * Maps operation names to case numbers in _invoke and is filled once in the static
	 * initializer, so a new operation needs both an entry here and a case there.
	 */
	private static final HashMap<String, Integer> m_opsHash;

	static
	{
		// opsHash to avoid string comparisions
		m_opsHash = new HashMap<String, Integer>();
		m_opsHash.put("getOffshoot", 0);
		m_opsHash.put("_get_name", 1);
		m_opsHash.put("exceptionMethod", 2);
		m_opsHash.put("xmlInOutMethod", 3);
		m_opsHash.put("dumbMethod", 4);
		m_opsHash.put("getBestSchedBlock", 5);
		m_opsHash.put("createObsProposal", 6);
		m_opsHash.put("sayHello", 7);
		m_opsHash.put("deactivateOffshoot", 8);
		m_opsHash.put("_get_componentState", 9);
		m_opsHash.put("addNewSchedBlocks", 10);
		m_opsHash.put("getEntireTreeInAStruct", 11);
		m_opsHash.put("activateOffshoot", 12);
		m_opsHash.put("getAllSchedBlocks", 13);
	}

}
