/*
 * Getters and setters for an ObsProposal and a SchedBlock, each carried as an XmlEntityStruct and
 * dispatched by XmlOffshootPOA.
 */
package alma.demo;

import alma.ACS.OffShootOperations;
import alma.xmlentity.XmlEntityStruct;

public interface XmlOffshootOperations extends OffShootOperations
{
	void setSchedBlock(XmlEntityStruct schedBlockIn);

	XmlEntityStruct getObsProposal();

	XmlEntityStruct getSchedBlock();

	void setObsProposal(XmlEntityStruct obsPropIn);
}
