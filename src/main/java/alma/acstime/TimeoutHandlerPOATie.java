/*
 * Lets any TimeoutHandlerOperations object serve TimeoutHandler calls without extending the POA
 * class. The skeleton dispatches to handleTimeout here, which forwards to the held delegate. A POA
 * given at construction overrides the default POA.
 */
package alma.acstime;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * 
 * TimeoutHandlerPOATie provides support for the tie idiom.
 *
 */
public class TimeoutHandlerPOATie extends TimeoutHandlerPOA {

	// the implementation this class delegates to		
	private TimeoutHandlerOperations _delegate;

	// the "parent" POA, i.e. where this servant is active
	private POA _poa;
	
	//===============================================================
	// Constructors
	//===============================================================
	public TimeoutHandlerPOATie(TimeoutHandlerOperations delegate) {
		// The one-argument form leaves _poa null, so _default_POA falls back to the inherited
		// default.
		this._delegate = delegate;
	}

	public TimeoutHandlerPOATie(TimeoutHandlerOperations delegate, POA poa) {
		this._delegate = delegate;
		this._poa = poa;
	}
	//===============================================================
	// Constructors end
	//===============================================================
 
	public TimeoutHandler _this() {
		final org.omg.CORBA.Object __o = _this_object();
		final TimeoutHandler __r = TimeoutHandlerHelper.narrow(__o);
		return __r;
	}
	
	public TimeoutHandler _this(ORB orb) {
		final org.omg.CORBA.Object __o = _this_object(orb);
		final TimeoutHandler __r = TimeoutHandlerHelper.narrow(__o);
		return __r;
	}
	
	
	public TimeoutHandlerOperations _delegate() {
		return this._delegate;
	}
	
	/**
	 * The delegate can be swapped at run time. It must be non-null before a call arrives, because
	 * handleTimeout dereferences it.
	 */
	public void _delegate(TimeoutHandlerOperations delegate)	{
		this._delegate = delegate;
	}
	
	public org.omg.PortableServer.POA _default_POA() {
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}

	public void handleTimeout(Epoch time) {
		// Any exception thrown by the delegate passes back through _invoke unchanged.
		_delegate.handleTimeout(time);
	}

}
