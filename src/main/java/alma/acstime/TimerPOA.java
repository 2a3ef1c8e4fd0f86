/*
 * Server-side skeleton for the Timer component. _invoke maps an operation name to an index through
 * a static table, reads the arguments in IDL order and calls the abstract operation. It then
 * writes either the result or a declared user exception into the reply. The component's name and
 * state are served as attribute reads, and _all_interfaces reports Timer and ACSComponent.
 */
package alma.acstime;

import alma.ACS.ComponentStatesHelper;
import alma.ACSTimeError.ArgErrorEx;
import alma.ACSTimeError.ArgErrorExHelper;
import alma.ACSTimeError.InvalidIDEx;
import alma.ACSTimeError.InvalidIDExHelper;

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

public abstract class TimerPOA extends Servant implements InvokeHandler, TimerOperations {
	//===============================================================
	// Class Fields 
	//===============================================================
	private static final HashMap<String, Integer> m_opsHash = new HashMap<String, Integer>();
	static 
	{   m_opsHash.put("_get_name", 0);
		m_opsHash.put("cancel", 1);
		m_opsHash.put("schedule", 2);
		m_opsHash.put("_get_componentState", 3);
	}
	private String[] ids = {"IDL:alma/acstime/Timer:1.0", "IDL:alma/ACS/ACSComponent:1.0"};
	
	public Timer _this() {
		final org.omg.CORBA.Object	__o = _this_object();
		final Timer		__r = TimerHelper.narrow(__o);
		return __r;
	}
	
	public Timer _this(ORB orb) {
		final org.omg.CORBA.Object	__o = _this_object(orb);
		final Timer	__r = TimerHelper.narrow(__o);
		return __r;
	}	
	
	public OutputStream _invoke(final String method, final InputStream _input, final ResponseHandler handler) throws SystemException 
	{		
		OutputStream _out = null;
		
		Integer opsIndex = m_opsHash.get ( method );
		if ( null == opsIndex )
			throw new BAD_OPERATION(method + " not found");
		
		switch ( opsIndex.intValue() )
		{
			case 0: // _get_name
			{
				
				_out = handler.createReply();
				String tmpResult0 = name();
				_out.write_string(tmpResult0);
				break;
			}
	
			case 1: // cancel
			{
				try
				{
					// cancel takes a single long id. If the implementation throws InvalidIDEx, the
					// normal reply is replaced by an exception reply that carries the exception.
					final int _arg0 = _input.read_long();		
					_out = handler.createReply();
					cancel(_arg0);
				}
				catch ( final InvalidIDEx _ex0 )
				{
					_out = handler.createExceptionReply();
					InvalidIDExHelper.write ( _out, _ex0 );
				}
				break;
			}
				
			case 2: // schedule
			{
				try
				{
					// Arguments are read in declared order (handler, start, period), because the
					// input stream is sequential.
					final TimeoutHandler _arg0 = TimeoutHandlerHelper.read(_input);
					final Epoch _arg1 = EpochHelper.read(_input);
    				final Duration _arg2 = DurationHelper.read(_input);
					_out = handler.createReply();
					// The int id returned by schedule is written back as an IDL long.
					_out.write_long(schedule ( _arg0, _arg1, _arg2 ));
				}
				catch ( final ArgErrorEx _ex0 )
				{
					// Only ArgErrorEx becomes a user-exception reply. Other exceptions, including
					// a failed argument read, leave _invoke.
					_out = handler.createExceptionReply();
					ArgErrorExHelper.write ( _out, _ex0 );
				}
				break;
			}

			case 3: // componentState
			{
				// Serves the "_get_componentState" key; the state is marshalled by
				// ComponentStatesHelper.
				_out = handler.createReply();
				ComponentStatesHelper.write ( _out, componentState() );
				break;
			}
		}
		return _out;
	}

	public String[] _all_interfaces(final POA poa, final byte[] obj_id) {
		return this.ids;
	}
	
}
