package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.ot.editors.sciencegoals.EstimatedTimeInfoBuilder.TimeEstimateModel;

/**
 * Produces the time estimate report of a science goal.
 */
public interface TimeEstimateInterface {

	/**
	 * Throws UnableToGenerateTimeEstimateException when no estimate can be produced for the goal.
	 */
	TimeEstimateModel generateTimeEstimateModel(ScienceGoal scienceGoal) throws UnableToGenerateTimeEstimateException;
}
