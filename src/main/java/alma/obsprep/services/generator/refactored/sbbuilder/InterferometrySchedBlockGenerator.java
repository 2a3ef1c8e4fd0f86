package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.MinTuningsCalculator;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.SchedBlockConsolidator;
import alma.obsprep.services.generator.refactored.SchedBlockWorker;
import alma.obsprep.services.generator.refactored.ScienceGoalSchedBlockGenerator;
import alma.obsprep.services.generator.refactored.intermediatetarget.IntermediateTarget;
import alma.obsprep.services.generator.refactored.intermediatetarget.IntermediateTargetFactory;
import alma.obsprep.services.generator.refactored.intermediatetarget.ObservingGroupManager;
import alma.obsprep.services.generator.refactored.intermediatetarget.PolarizationCalIntermediateTarget;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * Builds one scheduling block per science goal for interferometric arrays. This class fixes the
 * calibrator query set and the tuning handling, and subclasses supply the remaining template
 * hooks.
 */
public abstract class InterferometrySchedBlockGenerator extends SBGeneratorTemplate {

	public InterferometrySchedBlockGenerator(RequestedArray array) {
		super(array);
	}

	@Override
	public Collection<Collection<SchedBlock>> getSchedBlocks(
			ScienceGoal parentScienceGoal) {
		// Make sure that antenna-array-related time multiplier has been flushed
		// out
		try {
			// The multiplier is stored both on this generator and in the shared context, so later
			// hooks and the block see the same value. A parameter error is rethrown as a
			// generation failure that carries only its message.
			antennaRelatedTOSTimeMultiplier = getAntennaMultiplier(parentScienceGoal);
			sbContext.setAntennaRelatedTOSTimeMultiplier(antennaRelatedTOSTimeMultiplier);
		} catch (InvalidObsProgramParametersException e1) {
			throw new WizardSBGenerationException(e1.getMessage());
		}
		// Split up relevant science goals using one representative per
		// tuning
		Collection<ScienceGoal> tuningRepresentatives = null;
		try {
			tuningRepresentatives = ScienceGoalSchedBlockGenerator
					.splitByTuning(parentScienceGoal);
			// An empty tuning split is fatal only outside a spectral scan, because the spectral
			// scan path never reads the representatives.
			if (tuningRepresentatives.isEmpty()) {
				if (!parentScienceGoal.getSpectralSetupParameters()
						.isSpectralScan())
					throw new WizardSBGenerationException(
							"Unable to determine tunings - is the spectral setup valid?");
			}
		} catch (IndexOutOfBoundsException | MinTuningsCalculator.UnableToCalculateMinNumberOfTunings e) {
			// Both an index error and a failed minimum-tuning calculation mean the spectral setup
			// cannot be split into tunings. The cause is kept in the thrown exception.
			Log.logger(InterferometrySchedBlockGenerator.class).warning("Unable to split the science goal up into distinct tunings");
			throw new WizardSBGenerationException(e);
		}
		assert (tuningRepresentatives != null);
		// Determine the schema that will be used for subsequent generation. A
		// lot of the parameter manipulation below happens based on the
		// determined schema.
		EnumSet<SBGenerationSchema> schema = null;
		try {
			schema = SchedBlockWorker.determineSBGenerationSchema(parentScienceGoal, array);
		} catch (UnknownEntityException e) {
			throw new WizardSBGenerationException(e);
		}
		// Make the generation parameters available to all template methods
		sbContext.setScienceGoal(parentScienceGoal).setSBGenerationSchema(schema);
		// This must be set before any target hook runs, because the calibrator helpers pass this
		// parent goal, not the per-tuning goal, to the target factory.
		this.parentScienceGoal = parentScienceGoal;
		List<IntermediateTarget> nonResolvedTargets = null;
		// The goal of this part of the code is to make all intermediate targets
		// that are part of the same tuning but are for different parts of the
		// science goal, and therefore might require a different science
		// requirement (e.g. angular resolution or sensitivity) belong to the
		// same observing group.
		if (schema.contains(SBGenerationSchema.SPECTRAL_SCAN)) {
			// In case we have a spectral scan, we don't produce tuning-specific
			// SBs, so the logic of tunings is different
			nonResolvedTargets = getIntermediateTargets(parentScienceGoal,schema);
		} else {
			if (tuningRepresentatives.size() == 1) {
				nonResolvedTargets = getIntermediateTargets(parentScienceGoal,schema);
			} else {
				// Tuning numbers start at 1 and follow the iteration order of the representatives,
				// so the first gets 1, the second 2, and so on.
				Integer count = 1;
				nonResolvedTargets = new ArrayList<>();
				for (ScienceGoal tuningRepresentative : tuningRepresentatives) {
					nonResolvedTargets.addAll(getIntermediateTargets(tuningRepresentative,count++, schema));
				}
				// Only the multi-tuning path merges calibrators of several tunings into one list,
				// so the duplicate pruning runs only here.
				removeRedundantCalibrationsFromOG1(nonResolvedTargets,schema);
			}
		}
		// Add targets into relevant observing groups
		SchedBlock sb = SchedBlock.createSchedBlock();
		// Filter targets and groupping based on the needs of the project
		for (IntermediateTarget target : nonResolvedTargets) {
			// Add targets to the SB (make sure to have unique targets)
			for (Target t : target.getTargets()) {
				addTargetToSchedBlock(sb, t);
			}
			// Add group for calibrator
			getObservingGroup(sb, "Calibrators 1");
			// Add ordered targets to the respective OG
			for (OrderedTarget orderedTarget : target.getOrderedTargets()) {
				ObservingGroup og = getObservingGroup(sb, orderedTarget.getTarget());
				// Indices are 1-based and counted per group: a group already holding 2 ordered
				// targets gives the next one index 3. The index must be set before the add, since
				// it reads the current count.
				orderedTarget.setIndex(og.getOrderedTargetCount() + 1);
				og.addOrderedTarget(orderedTarget);
			}
			// Let's set values that are necessary for
			// SchedBlockWorker.setupSchedBlock to work correctly
			Target representativeTarget = target.getRepresentativeTarget();
			// Targets without a representative leave the block's representative parameters
			// untouched. When several targets have one, the last one processed wins.
			if (representativeTarget != null) {
				setRepresentativeParameters(sb, representativeTarget);
			}
		}
		boolean enforceMinimumTOSTime = enforceMinimumOnSourceTimePerSB(sb);
		double usedTOSTimeMultiplier = antennaRelatedTOSTimeMultiplier;
		// Now restore the minimum TOS time if required
		if (enforceMinimumTOSTime) {
			// When a minimum on-source time is enforced, the multiplier is only ever raised to
			// 1.0, never lowered: 0.8 becomes 1.0, while 1.3 stays 1.3.
			if (antennaRelatedTOSTimeMultiplier < 1.0d) {
				usedTOSTimeMultiplier = 1.0d;
			}
			// Otherwise we leave the multiplier set to whatever has been
			// calculated intially
		}
		// Inject the generation context
		sb.setSbGenerationContext(sbContext);
		// Fill-out general OS-derived parameters of the SB and OGs
		SchedBlockWorker.setupSchedBlock(parentScienceGoal, sb, array,
				usedTOSTimeMultiplier, schema);
		// Set the proper title of the OGs depending either on the tuning or the
		// science goal
		SchedBlockWorker.renameMultipleTuningObservingGroups(sb, schema);
		// Consolidation runs after setup and renaming, so it works on the final group titles and
		// parameters.
		SchedBlockConsolidator.consolidate(sb);
		Collection<SchedBlock> singleTuningSB = new ArrayList<>();
		singleTuningSB.add(sb);
		// We have only one goal, so we have only one SB
		Collection<Collection<SchedBlock>> scienceGoalSBs = new ArrayList<>();
		scienceGoalSBs.add(singleTuningSB);
		// The result already holds this same block instance, so setting the Doppler target after
		// it was added is still visible to the caller.
		setObservingGroupDopplerTarget(sb);
		return scienceGoalSBs;
	}

	/**
	 * Mutates the given list in place. Without the POLARISATION schema, the list is left
	 * unchanged.
	 */
	private void removeRedundantCalibrationsFromOG1(List<IntermediateTarget> toBeMerged, EnumSet<SBGenerationSchema> schema) {
		// For polarization, the polarization calibration intermediate targets
		// of the different tunings would all go into the same calibrator OG
		// (OG1), so redundant calibration activities would be scheduled.
		// Keep only the first one and remove the others here.
		if (schema.contains(SBGenerationSchema.POLARISATION)) {
			// In list order, the first polarization calibrator aimed at the nominal calibrator
			// group is kept and later ones are dropped. Polarization calibrators aimed at any
			// other group are all kept.
			boolean addedOne = false;
			List<IntermediateTarget> toBeRemoved = new ArrayList<>();
			for (IntermediateTarget it : toBeMerged) {
				if (it instanceof PolarizationCalIntermediateTarget) {
					if (((PolarizationCalIntermediateTarget) it).getObservingGroupPointer() == ObservingGroupManager.ObservingGroupType.CALIBRATOR.getNominalObservingGroup()) {
						if (addedOne) {
							toBeRemoved.add(it);
						} else {
							addedOne = true;
						}
					}
				}
			}
			// Removal is deferred until after the loop so the list is not modified while it is
			// being iterated.
			toBeMerged.removeAll(toBeRemoved);
		}

	}

	/**
	 * Returns the same queries as the system calibrator set plus an amplitude query. The amplitude
	 * query is listed first, so its targets lead the returned list.
	 */
	@Override
	protected List<IntermediateTarget> getAmpCalInclusiveSystemCalIntermediateTargets(
			ScienceGoal scienceGoal, Integer tuningNumber, EnumSet<SBGenerationSchema> schema) {
		List<QuerySource> querySources = new ArrayList<>();
		querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_AMPLITUDE));
		querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_BANDPASS));
		querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_PHASE));
		querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_POINTING));
		if (schema.contains(SBGenerationSchema.POLARISATION))
			querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_POLARIZATION));
		SkyCoordinates newTargetLocation = scienceGoal.getKeyTargetParameters().getSourceCoordinates().getJ2000SkyCoordinates();
		for (QuerySource qs : querySources) {
			// Every query is centred on the key target's J2000 position, with a 20 degree search
			// radius and at most 40 sources.
			qs.setSearchRadius(Angle.createAngle(20, Angle.UNIT_DEG));
			qs.setQueryCenter(newTargetLocation.deepCopy());
			qs.setMaxSources(40);
		}
		List<IntermediateTarget> targetsToReturn = new ArrayList<>();
		for (QuerySource query : querySources) {
			targetsToReturn.addAll(IntermediateTargetFactory.getIntermediateTarget(
					parentScienceGoal,
					query,
					scienceGoal.getSpectralSetupParameters(),
					array,
					getObservingGroupManager(),
					tuningNumber,
					sbContext));
		}
		return targetsToReturn;
	}


	/**
	 * Returns the bandpass, phase and pointing queries, plus polarization when that schema is
	 * active. The results are concatenated in that order.
	 */
	@Override
	protected List<IntermediateTarget> getSystemCalIntermediateTargets(
			ScienceGoal scienceGoal, Integer tuningNumber,
			EnumSet<SBGenerationSchema> schema) {
		List<QuerySource> querySources = new ArrayList<>();
		querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_BANDPASS));
		querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_PHASE));
		querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_POINTING));
		if (schema.contains(SBGenerationSchema.POLARISATION))
			querySources.add(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_POLARIZATION));
		SkyCoordinates newTargetLocation = scienceGoal.getKeyTargetParameters().getSourceCoordinates().getJ2000SkyCoordinates();
		for (QuerySource qs : querySources) {
			qs.setSearchRadius(Angle.createAngle(20, Angle.UNIT_DEG));
			qs.setQueryCenter(newTargetLocation.deepCopy());
			qs.setMaxSources(40);
		}
		List<IntermediateTarget> targetsToReturn = new ArrayList<>();
		for (QuerySource query : querySources) {
			targetsToReturn.addAll(IntermediateTargetFactory.getIntermediateTarget(
					parentScienceGoal,
					query,
					scienceGoal.getSpectralSetupParameters(),
					array,
					getObservingGroupManager(),
					tuningNumber,
					sbContext));
		}
		return targetsToReturn;
	}

	@Override
	protected List<IntermediateTarget> getManualCalIntermediateTargets(ScienceGoal goal, Integer tuningRepresentative, EnumSet<SBGenerationSchema> schema) {
		List<IntermediateTarget> targetsToReturn = new ArrayList<>();
		CalibrationSetupParameters csp = goal.getCalibrationSetupParameters();
		// First box with the pointing calibration
		QuerySource querySource = QuerySource.createQuerySource(QuerySource.INTENDEDUSE_POINTING);
		SkyCoordinates newTargetLocation = goal.getKeyTargetParameters().getSourceCoordinates().getJ2000SkyCoordinates();
		querySource.setSearchRadius(Angle.createAngle(20, Angle.UNIT_DEG));
		querySource.setQueryCenter(newTargetLocation.deepCopy());
		querySource.setMaxSources(40);
		// Pointing is always queried automatically, even in manual mode. Pointing entries in the
		// user's calibration setup are skipped below so that pointing is not added twice.
		targetsToReturn.addAll(IntermediateTargetFactory.getIntermediateTarget(
				parentScienceGoal,
				querySource,
				goal.getSpectralSetupParameters(),
				array,
				getObservingGroupManager(),
				tuningRepresentative,
				sbContext));
		// Explicit calibration targets are added before user-defined queries, and the result keeps
		// that order.
		for (CalibrationTargetParameters ctp : csp.getCalibrationTargetParameters()) {
			// Pointing has already been added above
			if (ctp.getObsType().equals(ObsType.POINTING))
				continue;
			targetsToReturn.addAll(IntermediateTargetFactory.getIntermediateTarget(
					parentScienceGoal,
					ctp,
					goal.getSpectralSetupParameters(),
					array,
					getObservingGroupManager(),
					tuningRepresentative, 
					sbContext));
		}
		for (QuerySource qs : csp.getQuerySource()) {
			// Pointing has already been added above
			if (qs.getObsType().equals(ObsType.POINTING))
				continue;
			targetsToReturn.addAll(IntermediateTargetFactory.getIntermediateTarget(
					parentScienceGoal,
					qs,
					goal.getSpectralSetupParameters(),
					array,
					getObservingGroupManager(),
					tuningRepresentative, 
					sbContext));
		}
		return targetsToReturn;

	}

}
