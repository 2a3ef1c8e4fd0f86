package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.Collection;

/**
 * Makes the SchedBlocks of one array for a science goal, grouped into the collections that
 * are placed together into observing unit sets.
 */
public interface SBGenerator {

	Collection<Collection<SchedBlock>> getSchedBlocks(ScienceGoal goal);
}
