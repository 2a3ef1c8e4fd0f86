/*
 * Tie servant letting any XmlOffshootOperations implementation serve CORBA requests. The inherited
 * _invoke calls the overrides here, which forward each call unchanged to the delegate. A POA
 * supplied at construction overrides the default POA.
 */
package alma.demo;

import alma.xmlentity.XmlEntityStruct;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

public class XmlOffshootPOATie extends XmlOffshootPOA
{

	/**
	 * Receives every forwarded call; it can be replaced after construction through
	 * _delegate(XmlOffshootOperations).
	 */
	private XmlOffshootOperations _delegate;
	private POA _poa;

	public XmlOffshootPOATie(XmlOffshootOperations delegate)
	{
		this._delegate = delegate;
	}

	public XmlOffshootPOATie(XmlOffshootOperations delegate, POA poa)
	{
		this._delegate = delegate;
		this._poa = poa;
	}

	@Override
	public XmlOffshoot _this()
	{
		org.omg.CORBA.Object __o = _this_object();
		XmlOffshoot __r = XmlOffshootHelper.narrow(__o);
		return __r;
	}

	@Override
	public XmlOffshoot _this(ORB orb)
	{
		org.omg.CORBA.Object __o = _this_object(orb);
		XmlOffshoot __r = XmlOffshootHelper.narrow(__o);
		return __r;
	}

	public XmlOffshootOperations _delegate()
	{
		return this._delegate;
	}

	public void _delegate(XmlOffshootOperations delegate)
	{
		this._delegate = delegate;
	}

	/**
	 * Uses the constructor's POA when one was given, otherwise the inherited default.
	 */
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
	public void setSchedBlock(XmlEntityStruct schedBlockIn)
	{
		_delegate.setSchedBlock(schedBlockIn);
	}

	@Override
	public XmlEntityStruct getObsProposal()
	{
		return _delegate.getObsProposal();
	}

	@Override
	public XmlEntityStruct getSchedBlock()
	{
		return _delegate.getSchedBlock();
	}

	@Override
	public void setObsProposal(XmlEntityStruct obsPropIn)
	{
		_delegate.setObsProposal(obsPropIn);
	}

}
