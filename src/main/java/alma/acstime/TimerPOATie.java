/*
 * Lets any TimerOperations object serve Timer calls without extending TimerPOA. Every operation
 * the skeleton dispatches is forwarded unchanged to the held delegate, exceptions included. A POA
 * given at construction is returned by _default_POA; otherwise the inherited default is used.
 */
package alma.acstime;

import alma.ACS.ComponentStates;
import alma.ACSTimeError.ArgErrorEx;
import alma.ACSTimeError.InvalidIDEx;

import org.omg.CORBA.ORB;

/**
 * 
 * TimerPOATie provides support for the tie idiom.
 *
 */
public class TimerPOATie extends TimerPOA {

	// the implementation this class delegates to		
	private TimerOperations _delegate;

	// the "parent" POA, i.e. where this servant is active
	private org.omg.PortableServer.POA _poa;
	
	//===============================================================
	// Constructors
	//===============================================================
	public TimerPOATie(TimerOperations delegate) {
		// The delegate must be set before the first call arrives, since every forwarding method
		// dereferences it.
		this._delegate = delegate;
	}

	public TimerPOATie(TimerOperations delegate, org.omg.PortableServer.POA poa) {
		this._delegate = delegate;
		this._poa = poa;
	}
	//===============================================================
	// Constructors end
	//===============================================================
 
	public Timer _this() {
		final org.omg.CORBA.Object __o = _this_object();
		final Timer __r = TimerHelper.narrow(__o);
		return __r;
	}
	
	public Timer _this(ORB orb) {
		final org.omg.CORBA.Object __o = _this_object(orb);
		final Timer __r = TimerHelper.narrow(__o);
		return __r;
	}
	
	
	public TimerOperations _delegate() {
		return this._delegate;
	}
	
	/**
	 * Swapping the delegate redirects all later calls on this same servant.
	 */
	public void _delegate(TimerOperations delegate)	{
		this._delegate = delegate;
	}
	
	public org.omg.PortableServer.POA _default_POA() {
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}

	public String name() {
		return _delegate.name();
	}

	public void cancel(int id) throws InvalidIDEx {
		_delegate.cancel(id);
	}

	/**
	 * The returned id and any ArgErrorEx come straight from the delegate; TimerPOA marshals them
	 * into the reply.
	 */
	public int schedule(TimeoutHandler handler, Epoch start, Duration period) throws ArgErrorEx {
		return _delegate.schedule(handler, start, period);
	}

	public ComponentStates componentState() {
		return _delegate.componentState();
	}
}
