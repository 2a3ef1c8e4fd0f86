package alma.obsprep.services.generator.refactored;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

/**
 * Splits a science goal into one representative goal per LO1 tuning, each observing the targets
 * that tuning serves.
 */
public class ScienceGoalSchedBlockGenerator {

	public static class UnableToDetermineSensitivityException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnableToDetermineSensitivityException(String message) {
			super(message);
		}
	}

	/** Target parameter indices served by each tuning representative. */
	private static final Map<ScienceGoal, Set<Integer>> tuningTargets = Collections.synchronizedMap(new WeakHashMap<>());

	private ScienceGoalSchedBlockGenerator() {
	}

	/**
	 * The goal itself when it needs at most one tuning (or is a spectral scan, whose tunings are
	 * handled by the scan); else one copy per tuning whose key target is the tuning's key target.
	 * A target served by several tunings goes with the first. Empty when no tuning works.
	 */
	public static Collection<ScienceGoal> splitByTuning(ScienceGoal goal)
			throws MinTuningsCalculator.UnableToCalculateMinNumberOfTunings {
		if (goal == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: goal");
		// Returned as a new ArrayList so callers may change the list.
		if (goal.isSpectralScan()) {
			return new ArrayList<>(Collections.singletonList(goal));
		}
		Collection<MinTuningsCalculator.TuningResult> tunings = MinTuningsCalculator.getLO1Tunings(goal);
		if (tunings.size() <= 1) {
			// No working tuning gives an empty list; exactly one keeps the goal itself, with no
			// entry in tuningTargets.
			return tunings.isEmpty() ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(goal));
		}
		List<ScienceGoal> representatives = new ArrayList<>();
		Set<Integer> assigned = new HashSet<>();
		for (MinTuningsCalculator.TuningResult tuning : tunings) {
			Set<Integer> indices = new TreeSet<>();
			for (TargetParameters tp : tuning.getTargets()) {
				// First tuning wins: with A serving {1,2} and B serving {2,3}, B gets only {3}.
				if (assigned.add(tp.getIndex())) indices.add(tp.getIndex());
			}
			// A tuning whose targets are all taken yields no copy, so there can be fewer
			// representatives than tunings.
			if (indices.isEmpty()) continue;
			ScienceGoal copy = goal.deepCopy();
			int key = tuning.getKeyTarget().getIndex();
			// When the tuning's key target went to an earlier tuning, the lowest remaining index
			// (TreeSet order) becomes key.
			copy.setKeyTargetParameters(indices.contains(key) ? key : indices.iterator().next());
			tuningTargets.put(copy, indices);
			representatives.add(copy);
		}
		return representatives;
	}

	/** The target parameters of a tuning representative, or all those of any other goal. */
	public static List<TargetParameters> getTuningTargets(ScienceGoal goal) {
		Set<Integer> indices = tuningTargets.get(goal);
		List<TargetParameters> result = new ArrayList<>();
		// Keeps the goal's target order; a goal not in the map gets all its targets.
		for (TargetParameters tp : goal.getTargetParameters()) {
			if (indices == null || indices.contains(tp.getIndex())) result.add(tp);
		}
		return result;
	}
}
