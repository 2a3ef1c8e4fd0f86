package alma.demo;

import alma.ACS.ACSComponentOperations;
import alma.JContExmplErrTypeTest.XmlComponentErrorEx;
import alma.xmljbind.test.obsproposal.ObsProposal;
import alma.xmljbind.test.schedblock.SchedBlock;

/**
 * Counterpart of {@link XmlComponentOperations} that uses the XML binding classes
 * instead of {@link alma.xmlentity.XmlEntityStruct}.
 */
public interface XmlComponentJ extends ACSComponentOperations
{
	/**
	 * Same operations as XmlComponentOperations, but XML entities appear as binding classes rather
	 * than XmlEntityStruct.
	 */
	public int dumbMethod(String somevalue);

	/**
	 * @return an obsproposal
	 */
	public ObsProposal createObsProposal();

	/**
	 * @return a sched block
	 */
	public SchedBlock getBestSchedBlock();

	/**
	 * @return a sequence of sched blocks
	 */
	public SchedBlock[] getAllSchedBlocks();

	/**
	 * Takes binding objects; the CORBA form takes XmlEntityStruct instead.
	 */
	public void addNewSchedBlocks(SchedBlock[] newSchedBlocks);

	/**
	 * @param opsPropIn an ObsProposal
	 * @param schedBlockOut receives a SchedBlock
	 */
	public void xmlInOutMethod(ObsProposal opsPropIn, SchedBlockHolder schedBlockOut);

	/**
	 * @return an ObsProject tree as a struct/seq
	 */
	public ObsProjectTreeJ getEntireTreeInAStruct();

	public String sayHello();

	/**
	 * The getter
	 * 
	 * @return The offshoot
	 */
	public XmlOffshootJ getOffshoot();

	public void deactivateOffshoot();

	public void activateOffshoot();

	/**
	 * Throws the same IDL user exception as the CORBA operations interface.
	 */
	public void exceptionMethod() throws XmlComponentErrorEx;
}
