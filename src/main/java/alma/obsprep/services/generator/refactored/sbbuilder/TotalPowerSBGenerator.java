/*
 * Builds the one total power science scheduling block of a science goal. getSchedBlocks first
 * works out the time multiplier, the generation schema and the split of the goal by tuning, and
 * stores them in the shared sbContext and the inherited fields. It then collects intermediate
 * targets and places them in a new block. Last, it sets up the block, renames its observing groups
 * and consolidates it. The three calibration-target overrides return empty lists, so the template
 * adds none of those targets for this array.
 */
package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.MinTuningsCalculator;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.SchedBlockConsolidator;
import alma.obsprep.services.generator.refactored.SchedBlockWorker;
import alma.obsprep.services.generator.refactored.ScienceGoalSchedBlockGenerator;
import alma.obsprep.services.generator.refactored.intermediatetarget.IntermediateTarget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Creates the total power science SB: on-the-fly maps of the science targets, calibrated
 * against reference positions, so no calibrator queries are made.
 */
public class TotalPowerSBGenerator extends SBGeneratorTemplate {

	public TotalPowerSBGenerator() {
		super(RequestedArray.TP);
		sbContext.setSBType(SBGeneratorTemplate.SchedBlockType.TPSCIENCE);
	}

	@Override
	public double getAntennaMultiplier(ScienceGoal goal) throws InvalidObsProgramParametersException {
		// Uses the ACATP multiplier, not a shadowing multiplier as the interferometric arrays do.
		return Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.ACATP, goal);
	}

	@Override
	public Collection<Collection<SchedBlock>> getSchedBlocks(ScienceGoal goal) {
		EnumSet<SBGenerationSchema> schema;
		Collection<ScienceGoal> tunings;
		// The three checked exceptions from these lookups become the unchecked
		// WizardSBGenerationException, because getSchedBlocks declares no checked exceptions.
		try {
			antennaRelatedTOSTimeMultiplier = getAntennaMultiplier(goal);
			schema = SchedBlockWorker.determineSBGenerationSchema(goal, array);
			tunings = ScienceGoalSchedBlockGenerator.splitByTuning(goal);
		} catch (InvalidObsProgramParametersException | UnknownEntityException
				| MinTuningsCalculator.UnableToCalculateMinNumberOfTunings e) {
			throw new WizardSBGenerationException(e);
		}
		sbContext.setAntennaRelatedTOSTimeMultiplier(antennaRelatedTOSTimeMultiplier);
		sbContext.setScienceGoal(goal).setSBGenerationSchema(schema);
		parentScienceGoal = goal;
		List<IntermediateTarget> intermediateTargets = new ArrayList<>();
		// A spectral scan, or a goal with at most one tuning, gets one set of targets built from
		// the whole goal. Otherwise each tuning's representative goal gets its own set, numbered
		// from 1 in iteration order, so three tunings are numbered 1, 2 and 3.
		if (schema.contains(SBGenerationSchema.SPECTRAL_SCAN) || tunings.size() <= 1) {
			intermediateTargets.addAll(getIntermediateTargets(goal, schema));
		} else {
			int tuning = 1;
			for (ScienceGoal representative : tunings) {
				intermediateTargets.addAll(getIntermediateTargets(representative, tuning++, schema));
			}
		}
		// The targets are placed before the context is attached and before setup, renaming and
		// consolidation run on the filled block.
		SchedBlock sb = SchedBlock.createSchedBlock();
		placeIntermediateTargets(sb, intermediateTargets);
		sb.setSbGenerationContext(sbContext);
		SchedBlockWorker.setupSchedBlock(goal, sb, array, antennaRelatedTOSTimeMultiplier, schema);
		SchedBlockWorker.renameMultipleTuningObservingGroups(sb, schema);
		SchedBlockConsolidator.consolidate(sb);
		Collection<Collection<SchedBlock>> result = new ArrayList<>();
		// The result is one group that holds the single block. The inner list is a mutable
		// ArrayList rather than the fixed singleton.
		result.add(new ArrayList<>(Collections.singletonList(sb)));
		return result;
	}

	@Override
	protected List<IntermediateTarget> getAmpCalInclusiveSystemCalIntermediateTargets(ScienceGoal scienceGoal,
			Integer tuningNumber, EnumSet<SBGenerationSchema> schema) {
		// A fresh empty list means no targets of this kind are added for total power.
		return new ArrayList<>();
	}

	@Override
	protected List<IntermediateTarget> getSystemCalIntermediateTargets(ScienceGoal scienceGoal, Integer tuningNumber,
			EnumSet<SBGenerationSchema> schema) {
		return new ArrayList<>();
	}

	@Override
	protected List<IntermediateTarget> getManualCalIntermediateTargets(ScienceGoal goal, Integer tuningNumber,
			EnumSet<SBGenerationSchema> schema) {
		return new ArrayList<>();
	}
}
