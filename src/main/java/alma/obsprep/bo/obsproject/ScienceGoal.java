package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ScienceGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.data.ScienceGoalData;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.ConfigurationSet;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;

import java.util.EnumSet;

/**
 * A science goal. One of its targets is the key target, which stands for all of them where a
 * single source is needed (source velocity, sky frequencies). A goal split off another one for a
 * cluster of nearby sources carries the index of that cluster; the index is not stored.
 */
public class ScienceGoal extends ScienceGoalData {

	private static final long serialVersionUID = 1L;

	/**
	 * The goal is not one cluster of a goal split by source clusters.
	 */
	public static class NotClusteredScienceGoalException extends Exception {
		private static final long serialVersionUID = 1L;

		public NotClusteredScienceGoalException(String message) {
			super(message);
		}
	}

	/**
	 * Not part of the stored object. Null means the goal is not a cluster; 0 is a valid index.
	 */
	private Integer clusterIndex = null;

	public ScienceGoal(ScienceGoalT castorObject) {
		super(castorObject);
	}

	/**
	 * A new goal is standard, not descoped, and has its parameters and one target.
	 */
	@Override
	protected void initAsNew() {
		super.initAsNew();
		setName("Science Goal");
		setMode(MODE_STANDARD);
		setIsDescoped(false);
		// Position 0 is the single target added below. The getter clamps in any case, so it does
		// not matter that the target does not exist yet.
		setKeyTargetParametersPosition(0);
		setPerformanceParameters(PerformanceParameters.createPerformanceParameters());
		setSpectralSetupParameters(SpectralSetupParameters.createSpectralSetupParameters());
		setCalibrationSetupParameters(CalibrationSetupParameters.createCalibrationSetupParameters());
		addTargetParameters(TargetParameters.createTargetParameters());
	}

	/**
	 * The stored position if it names a target, else 0.
	 */
	@Override
	public int getKeyTargetParametersPosition() {
		int i = super.getKeyTargetParametersPosition();
		// A stale position is clamped to 0 instead of throwing. For example, stored 3 with two
		// targets gives 0. An empty goal also gives 0, so callers must check the count.
		return (i >= 0 && i < getTargetParametersCount()) ? i : 0;
	}

	/**
	 * Makes the target at position the key target; IndexOutOfBoundsException if there is none.
	 */
	public void setKeyTargetParameters(int position) {
		// Unlike the getter, which clamps, the setter rejects positions outside the targets.
		if (position < 0 || position >= getTargetParametersCount()) {
			throw new IndexOutOfBoundsException("No target parameters at " + position);
		}
		setKeyTargetParametersPosition(position);
	}

	/**
	 * The key target, or null if the goal has no targets.
	 */
	public TargetParameters getKeyTargetParameters() {
		// The count check is needed because the position getter returns 0 even when there are no
		// targets.
		return getTargetParametersCount() == 0 ? null : getTargetParameters(getKeyTargetParametersPosition());
	}

	/**
	 * The target that stands for this goal's sources, the key target; null if there is none.
	 */
	public TargetParameters getSoleTargetParameters() {
		return getKeyTargetParameters();
	}

	public int getClusterIndex() throws NotClusteredScienceGoalException {
		if (clusterIndex == null) {
			throw new NotClusteredScienceGoalException(getNameOrDefault() + " is not a source cluster");
		}
		return clusterIndex;
	}

	/**
	 * Marks this goal as the cluster of that index of a split goal; null unmarks it.
	 */
	public void setClusterIndex(Integer clusterIndex) {
		this.clusterIndex = clusterIndex;
	}

	/**
	 * The proposal this goal belongs to: the one holding it, or the one of the project whose
	 * program holds it; null if it is in neither.
	 */
	public ObsProposal getObsProposal() throws UnknownEntityException {
		// The nearest holder wins. The first project found ends the search, even if it has no
		// proposal.
		for (BusinessObject b = getParent(); b != null; b = b.getParent()) {
			if (b instanceof ObsProposal) {
				return (ObsProposal) b;
			}
			if (b instanceof ObsProject) {
				return ((ObsProject) b).getObsProposal();
			}
		}
		return null;
	}

	/**
	 * Whether one of the targets is the Sun.
	 */
	public boolean isSolarScienceGoal() throws UnknownEntityException {
		for (TargetParameters tp : getTargetParameters()) {
			// The constant is on the left, so targets without a solar system object are skipped
			// without error.
			if (TargetParameters.SOLARSYSTEMOBJECT_SUN.equals(tp.getSolarSystemObject())) {
				return true;
			}
		}
		return false;
	}

	public boolean isStandAloneACA() {
		return getPerformanceParameters().isStandAloneACA();
	}

	public boolean isSpectralScan() {
		return getSpectralSetupParameters().isSpectralScan();
	}

	public boolean isPolarizationObservation() {
		return getSpectralSetupParameters().isFullPolarisation();
	}

	/**
	 * The representative frequency of the spectral setup, in the frame the setup is given in.
	 */
	public Frequency getRepresentativeFrequency() {
		return getSpectralSetupParameters().getRepresentativeFrequency();
	}

	/**
	 * The representative frequency as observed in the sky for the key target.
	 */
	public Frequency getRepresentativeFrequencyInSky() {
		return getSpectralSetupParameters().getRepresentativeFrequencyWithSkyOffset();
	}

	/**
	 * 2 if the configurations to be scheduled include a compact 12-m one, 1 if only an extended
	 * one, 0 for a stand-alone ACA goal.
	 */
	public int getNumberOf12MAntennaConfigurations() throws InvalidObsProgramParametersException {
		if (isStandAloneACA()) {
			return 0;
		}
		boolean compact = false;
		// Any set with a TM2 configuration makes the answer 2. No sets at all gives 1.
		for (ConfigurationSet set : Configuration.getConfigurationsToBeScheduled(this)) {
			compact |= set.getTM2Configuration().isPresent();
		}
		return compact ? 2 : 1;
	}

	/**
	 * The overhead times of this goal of the given kinds for the array and target.
	 */
	public Time getOverheadTimes(EnumSet<ObservingTimeCalculator.Overheads> subset, Array array, TargetParameters target,
			boolean requestCalibration) throws InvalidObsProgramParametersException, UnknownEntityException {
		// A new calculator is built for each call; nothing is cached between calls.
		ObservingTimeCalculator.Builder builder = new ObservingTimeCalculator.Builder();
		builder.scienceGoal(this);
		return new ObservingTimeCalculator(builder).getOverheadTimes(requestCalibration, subset, array, target);
	}

}
