package alma.obsprep.services.generator.refactored.ousgenerator;

import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;

/**
 * Makes the observing unit sets of the generated structure: one per science goal, a group set
 * below it and a member set per SchedBlock.
 */
public class OUSGenerator {

	public ObsUnitSet getScienceGoalOUS(ScienceGoal goal) {
		// The name is fixed at creation. Callers may rename the set afterwards.
		return create("ScienceGoal OUS (" + goal.getNameOrDefault() + ")");
	}

	public ObsUnitSet getGroupOUS() {
		return create("Group OUS");
	}

	/** Named by the caller once its SchedBlock is known. */
	public ObsUnitSet getMemberOUS() {
		return create("Member OUS");
	}

	private static ObsUnitSet create(String name) {
		ObsUnitSet ous = ObsUnitSet.createObsUnitSet();
		ous.setName(name);
		return ous;
	}
}
