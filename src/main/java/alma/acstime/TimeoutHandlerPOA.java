/*
 * Server-side skeleton for TimeoutHandler. The ORB calls _invoke with an operation name, which is
 * looked up in a static table; the arguments are then unmarshalled and the abstract handleTimeout
 * is called on the subclass. _all_interfaces reports the repository ids the servant supports,
 * including the inherited OffShoot.
 */
package alma.acstime;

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

public abstract class TimeoutHandlerPOA extends Servant implements InvokeHandler, TimeoutHandlerOperations {
	//===============================================================
	// Class Fields 
	//===============================================================
	private static final HashMap<String, Integer> m_opsHash = new HashMap<String, Integer>();
	/**
	 * Each operation name maps to a case label in _invoke. Adding an operation needs both an entry
	 * here and a matching case.
	 */
	static 
	{   m_opsHash.put("handleTimeout", 0);   }
	/**
	 * The most derived interface comes first, followed by its base OffShoot.
	 */
	private String[] ids = {"IDL:alma/acstime/TimeoutHandler:1.0", "IDL:alma/ACS/OffShoot:1.0"};
	
	public TimeoutHandler _this() {
		final org.omg.CORBA.Object	__o = _this_object();
		final TimeoutHandler		__r = TimeoutHandlerHelper.narrow(__o);
		return __r;
	}
	
	public TimeoutHandler _this(ORB orb) {
		final org.omg.CORBA.Object	__o = _this_object(orb);
		final TimeoutHandler	__r = TimeoutHandlerHelper.narrow(__o);
		return __r;
	}	
	
	public OutputStream _invoke(final String method, final InputStream _input, final ResponseHandler handler) throws SystemException 
	{		
		OutputStream _out = null;
		
		// Unknown names raise BAD_OPERATION before any input is read.
		Integer opsIndex = m_opsHash.get ( method );
		if ( null == opsIndex )
			throw new BAD_OPERATION(method + " not found");
		
		switch ( opsIndex.intValue() )
		{
			case 0: // handleTimeout
			{
				final Epoch _arg0 = EpochHelper.read(_input);			
				// The reply is created before handleTimeout runs, and nothing is written to it
				// because the operation returns void. An exception thrown by handleTimeout
				// propagates out of _invoke.
				_out = handler.createReply();
				handleTimeout(_arg0);
				break;
			}
		}
		return _out;
	}

	public String[] _all_interfaces(final POA poa, final byte[] obj_id) {
		return this.ids;
	}
	
}
