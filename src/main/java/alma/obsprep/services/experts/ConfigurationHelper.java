package alma.obsprep.services.experts;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Angle;

/**
 * Picks configurations out of the sets to be scheduled.
 */
public class ConfigurationHelper {

	/**
	 * The most extended (FINEST) or most compact (COARSEST) configuration among the sets'
	 * extended configurations, and their compact ones too when includeCompact is true, with the
	 * resolution it gives the goal at the frequency.
	 */
	public static MatchedConfiguration getBestMatchedConfiguration(double frequencyGHz, RequestedArray array, ScienceGoal goal,
			ScienceGoalConfigurations<?> configurations, Configuration.DesiredAngularResolution which, boolean includeCompact)
			throws InvalidConfigurationParametersException {
		Configuration best = null;
		for (ConfigurationSet s : configurations) {
			for (Configuration c : new Configuration[] { s.getTM1Configuration().orElse(null),
					includeCompact ? s.getTM2Configuration().orElse(null) : null }) {
				if (c == null) {
					continue;
				}
				// On equal indices the first configuration found is kept.
				if (best == null || (which == Configuration.DesiredAngularResolution.FINEST ? c.getIndex() > best.getIndex()
						: c.getIndex() < best.getIndex())) {
					best = c;
				}
			}
		}
		// This throws when the sets hold no 12-m configuration (e.g. 7-m-only sets).
		if (best == null) {
			throw new InvalidConfigurationParametersException("No configuration to be scheduled for " + array);
		}
		// The resolution is for the goal's key target, not per cluster.
		return new MatchedConfiguration(best, Angle.createAngleArcsec(best.getAchievableResolution(frequencyGHz, goal, array)));
	}
}
