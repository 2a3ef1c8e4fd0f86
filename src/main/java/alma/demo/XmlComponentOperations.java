package alma.demo;

import alma.ACS.ACSComponentOperations;
import alma.JContExmplErrTypeTest.XmlComponentErrorEx;
import alma.xmlentity.XmlEntityStruct;
import alma.xmlentity.XmlEntityStructHolder;

/**
 * CORBA-side operations for XmlComponent; XML documents cross the wire as XmlEntityStruct.
 */
public interface XmlComponentOperations extends ACSComponentOperations
{
	int dumbMethod(String somevalue);

	/**
	 * @return an obsproposal
	 */
	XmlEntityStruct createObsProposal();

	/**
	 * @return a sched block
	 */
	XmlEntityStruct getBestSchedBlock();

	/**
	 * @return a sequence of sched blocks
	 */
	XmlEntityStruct[] getAllSchedBlocks();

	/**
	 * An empty array is a valid sequence on the wire.
	 */
	void addNewSchedBlocks(XmlEntityStruct[] newSchedBlocks);

	/**
	 * @param opsPropIn an ObsProposal
	 * @param schedBlockOut receives a SchedBlock
	 */
	void xmlInOutMethod(XmlEntityStruct opsPropIn, XmlEntityStructHolder schedBlockOut);

	/**
	 * @return an ObsProject tree as a struct/seq
	 */
	ObsProjectTree getEntireTreeInAStruct();

	String sayHello();

	/**
	 * The getter
	 * 
	 * @return The offshoot
	 */
	XmlOffshoot getOffshoot();

	void deactivateOffshoot();

	void activateOffshoot();

	void exceptionMethod() throws XmlComponentErrorEx;
}
