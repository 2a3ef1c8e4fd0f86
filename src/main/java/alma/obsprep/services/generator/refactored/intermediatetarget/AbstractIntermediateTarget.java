/*
 * Holds the shared state of one intermediate target: the targets it made, a matching list of
 * ordered targets, an optional representative target, a priority and the observing group manager.
 * Subclasses create targets and pass each one to addTarget, which keeps the two lists in step,
 * with one ordered target per target in the same order. determineIntegrationTimes picks one of
 * four getters by correlator mode and antenna size. The defaults here all throw
 * IntegrationTimeUndeterminedException, so a time comes only from subclasses that override a
 * getter.
 */
package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.valuetypes.Time;

import java.util.ArrayList;
import java.util.List;

/**
 * Common state of the intermediate targets: the targets made, their ordered targets, the
 * observing group manager and the generation context.
 */
public abstract class AbstractIntermediateTarget implements IntermediateTarget, IntegrationTimeResolverInterface {

	/**
	 * The logger is built from getClass(), so messages carry the name of the concrete subclass
	 * rather than this abstract class.
	 */
	protected final Log.Logger logger = Log.logger(getClass());
	/**
	 * Nothing in this class assigns it; StandardCalIntermediateTarget sets it first in its
	 * constructor, before any target is made.
	 */
	protected SBGenerationContext sbContext;
	/**
	 * targets and orderedTargets grow together only through addTarget, so index i of one matches
	 * index i of the other. The getters return these lists themselves, so callers see any later
	 * additions.
	 */
	protected final List<Target> targets = new ArrayList<>();
	protected final List<OrderedTarget> orderedTargets = new ArrayList<>();
	/**
	 * Stays null unless a subclass sets it. Placing the intermediate targets then skips setting
	 * the representative parameters for this intent.
	 */
	protected Target representativeTarget = null;
	private ObservingGroupManager observingGroupManager;
	/**
	 * Lower values sort first. The default of 0 therefore places a target whose priority was never
	 * set ahead of every priority set in the shown code, which ranges from 1 to 7.
	 */
	private int targetPriority = 0;

	/**
	 * Places the targets for the given tuning (observing group number) into science groups,
	 * as used when several tunings or source velocities are observed.
	 */
	public abstract void assignMultipleVelocitySourceTargetsToObservingGroups(TargetWithIntent targetWithIntent,
			SpectralSetupParameters ssp, RequestedArray requestedArray, ObservingGroupManager manager,
			Integer observingGroupNumber);

	/**
	 * The default integration time for FDM (fdm true) or TDM set-ups, chosen by the antenna size
	 * of the array.
	 */
	public Time determineIntegrationTimes(boolean fdm, SpectralSetupParameters ssp, RequestedArray array)
			throws IntegrationTimeUndeterminedException {
		// Any antenna value other than ANTENNA_7M takes the 12-m getters.
		boolean sevenM = array.getAntenna() == Antenna.ANTENNA_7M;
		// completeTargetConstruction passes fdm as !ssp.isPureTDM(). For example, a 7-m array
		// whose set-up is not pure TDM reaches get7mFDMIntegrationTimes.
		if (fdm) {
			return sevenM ? get7mFDMIntegrationTimes(ssp) : get12mFDMIntegrationTimes(ssp);
		}
		return sevenM ? get7mTDMIntegrationTimes(ssp) : get12mTDMIntegrationTimes(ssp);
	}

	@Override
	public Time get7mTDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException {
		// Throwing instead of returning a time lets completeTargetConstruction catch the exception
		// and leave the target's existing integration times untouched.
		throw new IntegrationTimeUndeterminedException("No default 7m TDM integration time for " + getClass().getSimpleName());
	}

	@Override
	public Time get12mTDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException {
		throw new IntegrationTimeUndeterminedException("No default 12m TDM integration time for " + getClass().getSimpleName());
	}

	@Override
	public Time get7mFDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException {
		throw new IntegrationTimeUndeterminedException("No default 7m FDM integration time for " + getClass().getSimpleName());
	}

	@Override
	public Time get12mFDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException {
		throw new IntegrationTimeUndeterminedException("No default 12m FDM integration time for " + getClass().getSimpleName());
	}

	/** Adds the target and an ordered target pointing at it. */
	protected void addTarget(Target target) {
		// The ordered target is created and appended right after the target, so both lists keep
		// the same length and order. Adding to targets alone would break the pairing that
		// placement relies on.
		targets.add(target);
		OrderedTarget orderedTarget = OrderedTarget.createOrderedTarget();
		orderedTarget.setTarget(target);
		orderedTargets.add(orderedTarget);
	}

	@Override
	public List<Target> getTargets() {
		return targets;
	}

	@Override
	public List<OrderedTarget> getOrderedTargets() {
		return orderedTargets;
	}

	@Override
	public Target getRepresentativeTarget() {
		return representativeTarget;
	}

	@Override
	public int getTargetPriority() {
		return targetPriority;
	}

	public void setTargetPriority(int targetPriority) {
		this.targetPriority = targetPriority;
	}

	public ObservingGroupManager getObservingGroupManager() {
		return observingGroupManager;
	}

	public void setObservingGroupManager(ObservingGroupManager observingGroupManager) {
		this.observingGroupManager = observingGroupManager;
	}
}
