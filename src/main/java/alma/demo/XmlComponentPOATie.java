/*
 * Tie servant that lets any XmlComponentOperations implementation serve CORBA requests without
 * extending the skeleton. The inherited _invoke dispatches into the overrides here, and each one
 * forwards unchanged to the current delegate. An optional POA given at construction replaces the
 * default POA used for activation.
 */
package alma.demo;

import alma.ACS.ComponentStates;
import alma.JContExmplErrTypeTest.XmlComponentErrorEx;
import alma.xmlentity.XmlEntityStruct;
import alma.xmlentity.XmlEntityStructHolder;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

public class XmlComponentPOATie extends XmlComponentPOA
{

	/**
	 * Target of every forwarded call; it can be replaced at runtime through
	 * _delegate(XmlComponentOperations).
	 */
	private XmlComponentOperations _delegate;
	/**
	 * Stays null with the one-argument constructor, so _default_POA falls back to the inherited
	 * default.
	 */
	private POA _poa;

	public XmlComponentPOATie(XmlComponentOperations delegate)
	{
		this._delegate = delegate;
	}

	public XmlComponentPOATie(XmlComponentOperations delegate, POA poa)
	{
		this._delegate = delegate;
		this._poa = poa;
	}

	@Override
	public XmlComponent _this()
	{
		org.omg.CORBA.Object __o = _this_object();
		XmlComponent __r = XmlComponentHelper.narrow(__o);
		return __r;
	}

	@Override
	public XmlComponent _this(ORB orb)
	{
		org.omg.CORBA.Object __o = _this_object(orb);
		XmlComponent __r = XmlComponentHelper.narrow(__o);
		return __r;
	}

	public XmlComponentOperations _delegate()
	{
		return this._delegate;
	}

	public void _delegate(XmlComponentOperations delegate)
	{
		this._delegate = delegate;
	}

	@Override
	public POA _default_POA()
	{
		if (_poa != null)
		{
			return _poa;
		} else
		{
			return super._default_POA();
		}
	}

	@Override
	public XmlOffshoot getOffshoot()
	{
		return _delegate.getOffshoot();
	}

	@Override
	public String name()
	{
		return _delegate.name();
	}

	/**
	 * A thrown XmlComponentErrorEx propagates to the skeleton, which turns it into an exception
	 * reply.
	 */
	@Override
	public void exceptionMethod() throws XmlComponentErrorEx
	{
		_delegate.exceptionMethod();
	}

	/**
	 * The delegate fills schedBlockOut.value, which the skeleton marshals into the reply after
	 * this returns.
	 */
	@Override
	public void xmlInOutMethod(XmlEntityStruct opsPropIn, XmlEntityStructHolder schedBlockOut)
	{
		_delegate.xmlInOutMethod(opsPropIn, schedBlockOut);
	}

	@Override
	public int dumbMethod(String somevalue)
	{
		return _delegate.dumbMethod(somevalue);
	}

	@Override
	public XmlEntityStruct getBestSchedBlock()
	{
		return _delegate.getBestSchedBlock();
	}

	@Override
	public XmlEntityStruct createObsProposal()
	{
		return _delegate.createObsProposal();
	}

	@Override
	public String sayHello()
	{
		return _delegate.sayHello();
	}

	@Override
	public void deactivateOffshoot()
	{
		_delegate.deactivateOffshoot();
	}

	/**
	 * componentState and name come from ACSComponentOperations and are forwarded like the rest.
	 */
	@Override
	public ComponentStates componentState()
	{
		return _delegate.componentState();
	}

	@Override
	public void addNewSchedBlocks(XmlEntityStruct[] newSchedBlocks)
	{
		_delegate.addNewSchedBlocks(newSchedBlocks);
	}

	@Override
	public ObsProjectTree getEntireTreeInAStruct()
	{
		return _delegate.getEntireTreeInAStruct();
	}

	@Override
	public void activateOffshoot()
	{
		_delegate.activateOffshoot();
	}

	@Override
	public XmlEntityStruct[] getAllSchedBlocks()
	{
		return _delegate.getAllSchedBlocks();
	}

}
