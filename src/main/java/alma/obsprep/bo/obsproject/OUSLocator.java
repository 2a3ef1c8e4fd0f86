/*
 * Searches a tree of observing unit sets, depth first from the root, for the first set whose
 * scheduling blocks all came from the given science goal. The Builder collects root and goal;
 * locateOUS turns a missing input, a failed search or an unreachable entity into
 * UnableToLocateObsUnitSetException.
 */
package alma.obsprep.bo.obsproject;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.List;

/**
 * Finds the observing unit set of a science goal in a tree of unit sets: the highest unit set
 * whose scheduling blocks (at any depth, at least one) were all generated for that goal.
 */
public class OUSLocator {

	private final ObsUnitSet rootOUS;
	private final ScienceGoal scienceGoal;

	public OUSLocator(Builder builder) {
		this.rootOUS = builder.rootOUS;
		this.scienceGoal = builder.scienceGoal;
	}

	public ObsUnitSet locateOUS() throws UnableToLocateObsUnitSetException {
		// Both fields come straight from the Builder, and either may never have been set.
		if (rootOUS == null || scienceGoal == null) {
			throw new UnableToLocateObsUnitSetException("A root OUS and a science goal are needed");
		}
		try {
			ObsUnitSet ret = locate(rootOUS);
			if (ret == null) {
				throw new UnableToLocateObsUnitSetException("No OUS holds only SBs of science goal " + scienceGoal.getName());
			}
			return ret;
		} catch (UnknownEntityException e) {
			throw new UnableToLocateObsUnitSetException(e.getMessage());
		}
	}

	private ObsUnitSet locate(ObsUnitSet ous) throws UnknownEntityException {
		List<SchedBlock> sbs = ous.findSchedBlocks();
		// Starting from false when the list is empty means a set without scheduling blocks never
		// matches; an SB lacking a generation context fails, and goals are compared by identity.
		boolean all = !sbs.isEmpty();
		for (SchedBlock sb : sbs) {
			all &= sb.getSbGenerationContext() != null && sb.getSbGenerationContext().getGoal() == scienceGoal;
		}
		if (all) {
			return ous;
		}
		// Parents are tested before children, so the highest match wins; siblings are tried in
		// order.
		for (ObsUnitSet child : ous.getObsUnitSet()) {
			ObsUnitSet ret = locate(child);
			if (ret != null) {
				return ret;
			}
		}
		return null;
	}

	public static class Builder {
		private ObsUnitSet rootOUS;
		private ScienceGoal scienceGoal;

		public Builder rootOUS(ObsUnitSet rootOUS) {
			this.rootOUS = rootOUS;
			return this;
		}

		public Builder scienceGoal(ScienceGoal scienceGoal) {
			this.scienceGoal = scienceGoal;
			return this;
		}
	}

	public static class UnableToLocateObsUnitSetException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnableToLocateObsUnitSetException(String message) {
			super(message);
		}
	}
}
