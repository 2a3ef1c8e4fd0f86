package alma.obsprep.services.etc;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Time estimates of a goal whose sources are observed cluster by cluster (see
 * {@link SourceClusterDetector}); each cluster is a goal of its own for the per-goal estimates.
 */
public class SchedBlockObservingTimeCalculator extends ObservingTimeCalculator {

	private final List<ScienceGoal> clusters;

	public SchedBlockObservingTimeCalculator(Builder builder) throws InvalidObsProgramParametersException {
		super(builder);
		// Runs after super(builder), which sets scienceGoal; splitting here makes a goal without
		// sources fail at construction.
		clusters = new ArrayList<ScienceGoal>(new SourceClusterDetector(scienceGoal).splitScienceGoalIntoSourceClusters());
	}

	/** The goal's clusters (the goal itself when it has one). */
	public Collection<ScienceGoal> getScienceGoalsWithClusters() {
		// Callers cannot change the list, though the goals in it are not copied here.
		return Collections.unmodifiableList(clusters);
	}
}
