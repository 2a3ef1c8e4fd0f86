/*
 * Holds the same pair as ObsProjectTree, an obs proposal and a sched block, but as binding objects
 * instead of XML entity structs.
 */
package alma.demo;

import alma.xmljbind.test.obsproposal.ObsProposal;
import alma.xmljbind.test.schedblock.SchedBlock;

/**
 * ObsProjectTree with the XML entities as binding classes.
 */
public final class ObsProjectTreeJ
{
	public ObsProposal obsProposal;
	public SchedBlock schedBlock;

	public ObsProjectTreeJ()
	{
	}

	public ObsProjectTreeJ(ObsProposal obsProposal, SchedBlock schedBlock)
	{
		this.obsProposal = obsProposal;
		this.schedBlock = schedBlock;
	}
}
