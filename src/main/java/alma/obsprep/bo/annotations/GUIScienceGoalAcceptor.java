package alma.obsprep.bo.annotations;

import alma.obsprep.bo.obsproject.AbstractScienceGoal;

/**
 * A node of the project tree onto which the GUI drops science goals.
 */
public interface GUIScienceGoalAcceptor {

	/**
	 * The object that actually holds the science goals added here (itself, or a part of it).
	 */
	GUIScienceGoalAcceptor placeToAdd();

	/**
	 * Removes sg from the science goals held by this node.
	 */
	void removeScienceGoal(AbstractScienceGoal sg);
}
