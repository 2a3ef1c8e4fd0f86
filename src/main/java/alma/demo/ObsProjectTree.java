package alma.demo;

import alma.xmlentity.XmlEntityStruct;

/**
 * ObsProjectTree struct: an obs proposal together with a sched block, as XML entities.
 */
public final class ObsProjectTree implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Kept fixed so serialized forms stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public XmlEntityStruct obsProposal;
	public XmlEntityStruct schedBlock;

	/**
	 * Fields stay null until set or read from a stream.
	 */
	public ObsProjectTree()
	{
	}

	public ObsProjectTree(XmlEntityStruct obsProposal, XmlEntityStruct schedBlock)
	{
		this.obsProposal = obsProposal;
		this.schedBlock = schedBlock;
	}
}
