package alma.obsprep.services.generator.refactored;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the state of the science goal each SchedBlock was generated from, so a later change
 * of the goal shows the SchedBlock as stale.
 */
public class StaleSBDetector {

	/**
	 * One shared instance, so every generator and check uses the same record.
	 */
	private static final StaleSBDetector instance = new StaleSBDetector();

	/**
	 * Weak keys: a discarded SchedBlock drops its entry.
	 */
	private final Map<SchedBlock, Integer> goalStateBySB = Collections.synchronizedMap(new WeakHashMap<>());

	public static StaleSBDetector getInstance() {
		return instance;
	}

	public void setSBInSyncWithGeneratingSG(SchedBlock sb, ScienceGoal generatingGoal) {
		// The state kept is the hash of the goal's XML, so any change to its XML marks the
		// SchedBlock stale.
		goalStateBySB.put(sb, generatingGoal.toXml().hashCode());
	}

	/** True when the goal differs from the one the SB was generated from, or that is unknown. */
	public boolean isSBStale(SchedBlock sb, ScienceGoal generatingGoal) {
		Integer state = goalStateBySB.get(sb);
		// The int unboxes, so the comparison is by value; an unrecorded SchedBlock counts as
		// stale.
		return state == null || state != generatingGoal.toXml().hashCode();
	}
}
