package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SchedulingConstraints;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.SchedBlockConsolidator;
import alma.obsprep.services.generator.refactored.ScienceGoalSchedBlockGenerator;
import alma.obsprep.services.generator.refactored.intermediatetarget.IntermediateTarget;
import alma.obsprep.services.generator.refactored.intermediatetarget.ObservingGroupManager;
import alma.obsprep.services.generator.refactored.intermediatetarget.ScienceIntermediateTarget;
import alma.obsprep.services.generator.refactored.targetcreator.TargetCreator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/**
 * Skeleton of the SchedBlock generators: science and calibration intermediate targets are made
 * per tuning and placed into the observing groups of a SchedBlock; subclasses choose the
 * calibrators and the array specifics.
 */
public abstract class SBGeneratorTemplate implements SBGenerator {

	/** How the SchedBlocks of a science goal are laid out. */
	public enum SBGenerationSchema {
		/** One tuning: calibrators in group 1, science in group 2. */
		STANDARD_CYCLE1,
		/** Several tunings, one science group each. */
		MULTIPLE_TUNING,
		/** A spectral scan with one science group per tuning in one SchedBlock. */
		SPECTRAL_SCAN,
		/** A spectral scan with one SchedBlock per tuning. */
		SPECTRAL_SCAN_MULTIPLE_SB,
		POLARISATION,
		VLBI,
		SOLAR
	}

	/** The kinds of generated SchedBlocks. */
	public enum SchedBlockType {
		TWELVEMEXTENDEDCONFIGURATION, TWELVEMCOMPACTCONFIGURATION, ACA7M, TPSCIENCE, TPAMPCAL
	}

	/**
	 * This is the name given to group 1 when it is created on demand.
	 */
	public static final String CALIBRATOR_GROUP_NAME = "Calibrators 1";

	protected final RequestedArray array;
	/**
	 * Each generator has its own context, which carries the array from construction onward.
	 */
	protected final SBGenerationContext sbContext = new SBGenerationContext();
	protected ScienceGoal parentScienceGoal;
	protected double antennaRelatedTOSTimeMultiplier = 1.0;
	/**
	 * One manager is shared by all intermediate targets of this generator, so its highest index
	 * covers every group they used.
	 */
	private final ObservingGroupManager observingGroupManager = new ObservingGroupManager();

	protected SBGeneratorTemplate(RequestedArray array) {
		this.array = array;
		sbContext.setArray(array);
	}

	/** The factor applied to the on-source time of the science targets for this array. */
	public abstract double getAntennaMultiplier(ScienceGoal goal) throws InvalidObsProgramParametersException;

	protected abstract List<IntermediateTarget> getAmpCalInclusiveSystemCalIntermediateTargets(ScienceGoal scienceGoal,
			Integer tuningNumber, EnumSet<SBGenerationSchema> schema);

	protected abstract List<IntermediateTarget> getSystemCalIntermediateTargets(ScienceGoal scienceGoal,
			Integer tuningNumber, EnumSet<SBGenerationSchema> schema);

	protected abstract List<IntermediateTarget> getManualCalIntermediateTargets(ScienceGoal goal, Integer tuningNumber,
			EnumSet<SBGenerationSchema> schema);

	protected ObservingGroupManager getObservingGroupManager() {
		return observingGroupManager;
	}

	public SBGenerationContext getSbContext() {
		return sbContext;
	}

	protected List<IntermediateTarget> getIntermediateTargets(ScienceGoal goal, EnumSet<SBGenerationSchema> schema) {
		// The default tuning 1 puts the science targets in group 2.
		return getIntermediateTargets(goal, 1, schema);
	}

	/**
	 * The science targets of the goal's tuning and its calibrators (user-defined ones, or the
	 * system queries with or without amplitude), ordered by target priority.
	 */
	protected List<IntermediateTarget> getIntermediateTargets(ScienceGoal goal, Integer tuningNumber,
			EnumSet<SBGenerationSchema> schema) {
		// Science targets are listed before the calibrators. Because List.sort is stable, targets
		// with equal priority keep this order.
		List<IntermediateTarget> result = new ArrayList<>(getScienceIntermediateTargets(goal, tuningNumber, schema));
		CalibrationSetupParameters csp = goal.getCalibrationSetupParameters();
		// A goal without calibration set-up parameters falls back to the system calibrators.
		if (csp != null && csp.isUserDefinedCalibration()) {
			result.addAll(getManualCalIntermediateTargets(goal, tuningNumber, schema));
		} else if (isAmplitudeCalibrationRequired(schema)) {
			result.addAll(getAmpCalInclusiveSystemCalIntermediateTargets(goal, tuningNumber, schema));
		} else {
			result.addAll(getSystemCalIntermediateTargets(goal, tuningNumber, schema));
		}
		// Ascending order gives polarization (4), phase (5), science (6), then check source (7).
		// Groups are filled in this order.
		result.sort(Comparator.comparingInt(IntermediateTarget::getTargetPriority));
		return result;
	}

	/** Amplitude calibrators are queried except for solar and VLBI observations. */
	protected boolean isAmplitudeCalibrationRequired(EnumSet<SBGenerationSchema> schema) {
		// Amplitude calibration is required unless the schema contains SOLAR or VLBI.
		return !schema.contains(SBGenerationSchema.SOLAR) && !schema.contains(SBGenerationSchema.VLBI);
	}

	/** One science intermediate target per target parameters of the tuning. */
	protected List<IntermediateTarget> getScienceIntermediateTargets(ScienceGoal goal, Integer tuningNumber,
			EnumSet<SBGenerationSchema> schema) {
		List<IntermediateTarget> result = new ArrayList<>();
		// All target parameters of the goal share the same tuning number, and so the same science
		// group.
		for (TargetParameters tp : ScienceGoalSchedBlockGenerator.getTuningTargets(goal)) {
			result.add(new ScienceIntermediateTarget(goal, tp, array, observingGroupManager, tuningNumber, schema, sbContext));
		}
		return result;
	}

	/**
	 * Adds the target once, with its field source and spectral spec; a spectral spec equal to
	 * one the SchedBlock has already is replaced by that one.
	 */
	protected void addTargetToSchedBlock(SchedBlock sb, Target target) {
		FieldSource fs = target.getFieldSource();
		boolean fieldSourceKnown = false;
		for (Target t : sb.getTarget()) {
			// A target already in the SchedBlock is left as is, including its spectral spec.
			if (t == target) return;
			// Field sources are matched by identity. A source shared by several targets is added
			// once.
			fieldSourceKnown |= (t.getFieldSource() == fs);
		}
		SpectralSpec ss = target.getSpectralSpec();
		if (ss != null) {
			// The SchedBlock's equivalent spec is reused, and the target is repointed to it, so
			// equivalent specs are stored only once.
			SpectralSpec same = SchedBlockConsolidator.findEquivalentSpectralSpec(sb, ss);
			if (same == null) {
				sb.addSpectralSpec(ss);
			} else {
				target.setSpectralSpec(same);
			}
		}
		if (fs != null && !fieldSourceKnown) {
			sb.addFieldSource(fs);
		}
		sb.addTarget(target);
	}

	/** The observing group of the given name, added when missing. */
	protected ObservingGroup getObservingGroup(SchedBlock sb, String name) {
		for (ObservingGroup og : sb.getObservingGroup()) {
			// Groups are matched by their name or its default.
			if (name.equals(og.getNameOrDefault())) return og;
		}
		return addObservingGroup(sb, name);
	}

	/**
	 * The observing group the target was made for (group 1 for calibrators, then one per
	 * tuning); the groups up to it are added when missing.
	 */
	protected ObservingGroup getObservingGroup(SchedBlock sb, Target target) {
		int index = TargetCreator.getObservingGroupIndex(target);
		// A target with no valid group index goes to the first science group, group 2.
		if (index < 1) index = ObservingGroupManager.ObservingGroupType.SCIENCE.getNominalObservingGroup();
		// Missing groups are filled in up to the index. With one group and index 3, "Science 1"
		// (group 2) and "Science 2" (group 3) are added. Existing groups keep their names.
		while (sb.getObservingGroupCount() < index) {
			int n = sb.getObservingGroupCount() + 1;
			addObservingGroup(sb, n == 1 ? CALIBRATOR_GROUP_NAME : "Science " + (n - 1));
		}
		int i = 0;
		// The lookup is by position, so the group list must stay in index order.
		for (ObservingGroup og : sb.getObservingGroup()) {
			if (++i == index) return og;
		}
		throw new IllegalStateException("Observing group " + index + " missing");
	}

	private static ObservingGroup addObservingGroup(SchedBlock sb, String name) {
		ObservingGroup og = ObservingGroup.createObservingGroup();
		og.setName(name);
		sb.addObservingGroup(og);
		return og;
	}

	/**
	 * Makes the target the representative one of the SchedBlock, with the coordinates of its
	 * source and the representative frequency and band of the goal.
	 */
	protected void setRepresentativeParameters(SchedBlock sb, Target representativeTarget) {
		SchedulingConstraints sc = sb.getSchedulingConstraints();
		sc.setRepresentativeTarget(representativeTarget);
		FieldSource fs = representativeTarget.getFieldSource();
		if (fs != null && fs.getTargetParameters() != null && fs.getTargetParameters().getSourceCoordinates() != null) {
			sc.setRepresentativeCoordinates(fs.getTargetParameters().getSourceCoordinates().deepCopy());
		}
		// The context's goal takes precedence over the parent goal.
		ScienceGoal goal = (sbContext.getGoal() != null) ? sbContext.getGoal() : parentScienceGoal;
		if (goal != null) {
			sc.setRepresentativeFrequency(goal.getRepresentativeFrequencyInSky().deepCopy());
			if (goal.getSpectralSetupParameters().getReceiverBand() != null) {
				// The band number is zero-padded to two digits, so band 7 gives "ALMA_RB_07".
				sc.setRepresentativeReceiverBand(String.format("ALMA_RB_%02d",
						goal.getSpectralSetupParameters().getReceiverBand().getNumber()));
			}
		}
	}

	/** Polarisation and solar SchedBlocks keep at least the nominal on-source time. */
	protected boolean enforceMinimumOnSourceTimePerSB(SchedBlock sb) {
		EnumSet<SBGenerationSchema> schema = sbContext.getSchemaToUseForSBGeneration();
		return schema.contains(SBGenerationSchema.POLARISATION) || schema.contains(SBGenerationSchema.SOLAR);
	}

	/**
	 * The first science target of each group is its Doppler target: the phase calibrators and
	 * check sources of the group share its spectral spec when theirs is equivalent, so the group
	 * is observed with one Doppler setting.
	 */
	protected void setObservingGroupDopplerTarget(SchedBlock sb) {
		for (ObservingGroup og : sb.getObservingGroup()) {
			Target doppler = null;
			for (OrderedTarget ot : og.getOrderedTarget()) {
				// The first target with science parameters, in ordered-target order, is the
				// Doppler target. Groups without one, such as the calibrator group, are skipped.
				if (ot.getTarget().hasScienceParameters()) {
					doppler = ot.getTarget();
					break;
				}
			}
			if (doppler == null) continue;
			for (OrderedTarget ot : og.getOrderedTarget()) {
				Target t = ot.getTarget();
				// Only equivalent specs are replaced. They then share the Doppler target's
				// instance, while differing specs are left alone.
				if (t != doppler && (t.hasPhaseCalParameters() || t.hasCheckSourceCalParameters())
						&& SchedBlockConsolidator.isEquivalent(t.getSpectralSpec(), doppler.getSpectralSpec())) {
					t.setSpectralSpec(doppler.getSpectralSpec());
				}
			}
		}
	}

	/**
	 * Places the targets of the intermediate targets into the SchedBlock and their ordered
	 * targets into the observing groups, numbered from 1 within each group.
	 */
	protected void placeIntermediateTargets(SchedBlock sb, List<IntermediateTarget> intermediateTargets) {
		for (IntermediateTarget it : intermediateTargets) {
			for (Target t : it.getTargets()) {
				// Targets go into the SchedBlock before their ordered targets reference them in a
				// group.
				addTargetToSchedBlock(sb, t);
			}
			for (OrderedTarget orderedTarget : it.getOrderedTargets()) {
				ObservingGroup og = getObservingGroup(sb, orderedTarget.getTarget());
				// The index is 1-based and contiguous within a group, following placement order.
				// Priority sorting therefore decides it.
				orderedTarget.setIndex(og.getOrderedTargetCount() + 1);
				og.addOrderedTarget(orderedTarget);
			}
			if (it.getRepresentativeTarget() != null) {
				// A later representative target overwrites an earlier one, so the last one placed
				// wins.
				setRepresentativeParameters(sb, it.getRepresentativeTarget());
			}
		}
	}
}
