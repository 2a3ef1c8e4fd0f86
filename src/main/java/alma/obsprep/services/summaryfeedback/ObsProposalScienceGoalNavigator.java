package alma.obsprep.services.summaryfeedback;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the science goals of a proposal in their order, optionally without the descoped ones.
 */
public class ObsProposalScienceGoalNavigator {

	private final ObsProposal obsProposal;
	private final boolean skipDescoped;

	public ObsProposalScienceGoalNavigator(ObsProposal obsProposal, boolean skipDescoped) {
		if (obsProposal == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: obsProposal");
		this.obsProposal = obsProposal;
		this.skipDescoped = skipDescoped;
	}

	/** Read anew on each call, so goals added meanwhile are included. */
	public List<ScienceGoal> getScienceGoals() {
		List<ScienceGoal> result = new ArrayList<>();
		ScienceGoal[] goals = obsProposal.getAbstractScienceGoalScienceGoal();
		// A null goal array gives an empty list, never null.
		if (goals != null) {
			for (ScienceGoal sg : goals) {
				// A descoped goal is left out only when skipDescoped is set; otherwise every goal
				// is kept, in array order.
				if (!(skipDescoped && sg.getIsDescoped())) {
					result.add(sg);
				}
			}
		}
		return result;
	}
}
