/*
 * Offshoot operations typed with the ObsProposal and SchedBlock binding classes instead of
 * XmlEntityStruct, mirroring XmlOffshootOperations.
 */
package alma.demo;

import alma.ACS.OffShootOperations;
import alma.xmljbind.test.obsproposal.ObsProposal;
import alma.xmljbind.test.schedblock.SchedBlock;

public interface XmlOffshootJ extends OffShootOperations
{
	void setObsProposal(ObsProposal obsPropIn);

	void setSchedBlock(SchedBlock schedBlockIn);

	SchedBlock getSchedBlock();

	ObsProposal getObsProposal();
}
