package alma.obsprep.services.generator.refactored;

import alma.entity.xmlbinding.obsproject.types.ControlBlockTArrayRequestedType;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SchedulingConstraints;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.ousgenerator.OUSGenerator;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate.SBGenerationSchema;
import alma.valuetypes.IntTimeSource;
import alma.valuetypes.Time;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Steps of the SchedBlock generation shared by the generators and the post-processing.
 */
public class SchedBlockWorker {

	/**
	 * Checked, so callers must handle a target with no correlator integration to divide the time
	 * by.
	 */
	public static class UnableToQuantizeIntegrationTimeException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnableToQuantizeIntegrationTimeException(String message) {
			super(message);
		}
	}

	/** Longest science sub-scan on a single field, in seconds. */
	public static final double MAX_SCIENCE_SUBSCAN_SEC = 60.0;

	/**
	 * Only static methods; never instantiated.
	 */
	private SchedBlockWorker() {
	}

	/**
	 * Generates the SchedBlocks of the goal into a new observing unit set, outside any project;
	 * generation failures are reported as invalid parameters.
	 */
	public static ObsUnitSet generateSBs(ScienceGoal goal) throws InvalidObsProgramParametersException {
		OUSGenerator ousGenerator = new OUSGenerator();
		ObsUnitSet root = ousGenerator.getScienceGoalOUS(goal);
		try {
			// False: the generation is not user initiated.
			new StandardOUSStructureBuilder(ousGenerator, root, goal).buildOUSStructure(false);
		} catch (UnknownEntityException | WizardSBGenerationException e) {
			// Both failures surface as one checked exception; the root holds whatever was built
			// before the failure.
			throw new InvalidObsProgramParametersException(e);
		}
		return root;
	}

	/**
	 * Spectral scan, several tunings or one standard tuning, plus polarisation (interferometry
	 * only), VLBI and solar where they apply.
	 */
	public static EnumSet<SBGenerationSchema> determineSBGenerationSchema(ScienceGoal goal, RequestedArray array)
			throws UnknownEntityException {
		EnumSet<SBGenerationSchema> schema = EnumSet.noneOf(SBGenerationSchema.class);
		// A spectral scan handles its tunings in the scan, so the tuning count is not asked for.
		if (goal.isSpectralScan()) {
			schema.add(SBGenerationSchema.SPECTRAL_SCAN);
		} else {
			int tunings;
			try {
				tunings = ScienceGoalSchedBlockGenerator.splitByTuning(goal).size();
			} catch (MinTuningsCalculator.UnableToCalculateMinNumberOfTunings e) {
				// Wrapped so the failure propagates without being declared; the multi-catch in
				// generateSBs shows this exception is unchecked.
				throw new WizardSBGenerationException(e);
			}
			// No working tuning gives 0 here, which still selects STANDARD_CYCLE1.
			schema.add(tunings > 1 ? SBGenerationSchema.MULTIPLE_TUNING : SBGenerationSchema.STANDARD_CYCLE1);
		}
		// Polarisation is added only for interferometric arrays, even when the goal asks for it.
		if (goal.isPolarizationObservation() && array.isInterferometeric()) schema.add(SBGenerationSchema.POLARISATION);
		ObsProposal proposal = goal.getObsProposal();
		// A goal outside any proposal is never VLBI.
		if (proposal != null && proposal.isVLBI()) schema.add(SBGenerationSchema.VLBI);
		if (goal.isSolarScienceGoal()) schema.add(SBGenerationSchema.SOLAR);
		return schema;
	}

	/** The schema the SchedBlock was generated with, else the one of its goal and array. */
	public static EnumSet<SBGenerationSchema> determineSBGenerationSchema(ScienceGoal goal, SchedBlock sb)
			throws UnknownEntityException {
		SBGenerationContext context = sb.getSbGenerationContext();
		// A context without a goal does not count; the schema is then derived again from the
		// SchedBlock's requested array.
		if (context != null && context.getGoal() != null) {
			// A new set, so the caller may change it without touching the context.
			return EnumSet.copyOf(context.getSchemaToUseForSBGeneration());
		}
		return determineSBGenerationSchema(goal,
				RequestedArray.valueOf(ControlBlockTArrayRequestedType.valueOf(sb.getObsUnitControl().getArrayRequested())));
	}

	/**
	 * Names the SchedBlock, sets its array, one execution and the representative frequency, and
	 * shares the goal's theoretical on-source time for the array, scaled by the multiplier,
	 * equally among the science parameters.
	 */
	public static void setupSchedBlock(ScienceGoal goal, SchedBlock sb, RequestedArray array, double tosTimeMultiplier,
			EnumSet<SBGenerationSchema> schema) {
		sb.setName(getSchedBlockName(goal, sb));
		sb.getObsUnitControl().setArrayRequested(array.getType());
		sb.getSchedBlockControl().setExecutionCount(1);
		SchedulingConstraints sc = sb.getSchedulingConstraints();
		// A representative frequency already on the SchedBlock is kept.
		if (sc.gettrueRepresentativeFrequency() == null) {
			sc.setRepresentativeFrequency(goal.getRepresentativeFrequencyInSky().deepCopy());
		}
		List<ScienceParameters> scienceParameters = new ArrayList<>();
		for (Target t : sb.getTarget()) {
			if (t.hasScienceParameters()) {
				for (ScienceParameters sp : t.getScienceParametersList()) scienceParameters.add(sp);
			}
		}
		// With no science parameters the on-source time is never calculated and nothing is
		// changed.
		if (scienceParameters.isEmpty()) return;
		Time total;
		try {
			total = new ObservingTimeCalculator(new ObservingTimeCalculator.Builder().noSBGeneration(true).scienceGoal(goal))
					.getOnTheoreticalOnSourceTimeForArray(array.getArray());
		} catch (InvalidObsProgramParametersException e) {
			// Only the message is kept, not the cause.
			throw new WizardSBGenerationException("Unable to determine the on-source time: " + e.getMessage());
		}
		// E.g. 3600 s on source, multiplier 1.5 and 3 science parameters give 1800 s each.
		double perParameters = total.getContentInUnits(Time.UNIT_S) * tosTimeMultiplier / scienceParameters.size();
		for (ScienceParameters sp : scienceParameters) {
			sp.setIntegrationTime(IntTimeSource.createIntTimeSource(perParameters, Time.UNIT_S));
		}
	}

	/** Key source, band and array, e.g. "NGC253_a_06_TM1". */
	static String getSchedBlockName(ScienceGoal goal, SchedBlock sb) {
		// E.g. source "NGC 253", band 6 and the extended 12m configuration give
		// "NGC_253_a_06_TM1".
		String source = goal.getKeyTargetParameters() == null ? goal.getNameOrDefault()
				: goal.getKeyTargetParameters().getSourceName();
		// A goal without a receiver band gives "00".
		int band = goal.getSpectralSetupParameters().getReceiverBand() == null ? 0
				: goal.getSpectralSetupParameters().getReceiverBand().getNumber();
		String suffix = "";
		if (sb.getSbGenerationContext() != null) {
			// SchedBlocks without a context, and other types, get no suffix.
			switch (sb.getSbGenerationContext().getSBType()) {
			case TWELVEMEXTENDEDCONFIGURATION: suffix = "_TM1"; break;
			case TWELVEMCOMPACTCONFIGURATION: suffix = "_TM2"; break;
			case ACA7M: suffix = "_7M"; break;
			case TPSCIENCE: suffix = "_TP"; break;
			case TPAMPCAL: suffix = "_TP_ampcal"; break;
			default: break;
			}
		}
		// Each run of whitespace becomes a single underscore.
		return String.format("%s_a_%02d%s", source.replaceAll("\\s+", "_"), band, suffix);
	}

	/**
	 * Group 1 is the calibrator group; the science groups are named after the goal, or after
	 * their tuning when there are several tunings.
	 */
	public static void renameMultipleTuningObservingGroups(SchedBlock sb, EnumSet<SBGenerationSchema> schema) {
		// A spectral scan also names its groups per tuning.
		boolean perTuning = schema.contains(SBGenerationSchema.MULTIPLE_TUNING) || schema.contains(SBGenerationSchema.SPECTRAL_SCAN);
		ScienceGoal goal = (sb.getSbGenerationContext() == null) ? null : sb.getSbGenerationContext().getGoal();
		// Without a goal the names read "Science ()".
		String goalName = (goal == null) ? "" : goal.getNameOrDefault();
		int index = 0;
		for (ObservingGroup og : sb.getObservingGroup()) {
			index++;
			// Relies on the calibrator group being the first group.
			if (index == 1) {
				og.setName(SBGeneratorTemplate.CALIBRATOR_GROUP_NAME);
			} else if (perTuning) {
				// E.g. groups 2 and 3 become "Science (G) - tuning 1" and "Science (G) - tuning
				// 2".
				og.setName("Science (" + goalName + ") - tuning " + (index - 1));
			} else {
				// Without tunings the first science group has no number and later ones start at 2:
				// "Science (G)", "Science (G) 2".
				og.setName("Science (" + goalName + ")" + (index > 2 ? " " + (index - 1) : ""));
			}
		}
	}

	/** Adds the SchedBlocks of the set and of all sets below it, depth first. */
	public static void findSBsUnderOUS(List<SchedBlock> sbs, ObsUnitSet ous) {
		// Appends to the caller's list; a set's own SchedBlocks come before those of its child
		// sets.
		try {
			for (SchedBlock sb : ous.getSchedBlock()) sbs.add(sb);
		} catch (UnknownEntityException e) {
			throw new WizardSBGenerationException(e);
		}
		for (ObsUnitSet child : ous.getObsUnitSet()) findSBsUnderOUS(sbs, child);
	}

	/**
	 * Splits the integration time of each single-field science target into equal sub-scans of at
	 * most a minute, each a whole number of correlator integrations; the integration time becomes
	 * their sum. Mosaics are left to the mosaic enforcer.
	 */
	public static void quantizeIntegrationTimesOnSourceBySubscanDuration(SchedBlock sb,
			EnumSet<SBGenerationSchema> schema) throws UnableToQuantizeIntegrationTimeException {
		for (Target t : sb.getTarget()) {
			// Targets without science parameters, and mosaics, keep their times.
			if (!t.hasScienceParameters() || IntegerMosaicEnforcerFactory.numberOfMosaicPointings(t) > 1) continue;
			double integration = IntegerMosaicEnforcerFactory.correlatorIntegrationSec(t);
			if (integration <= 0.0)
				throw new UnableToQuantizeIntegrationTimeException("No correlator integration duration for " + t.getNameOrDefault());
			for (ScienceParameters sp : t.getScienceParametersList()) {
				double total = sp.getIntegrationTime().getContentInUnits(Time.UNIT_S);
				// One sub-scan per started minute, and at least one even for zero time; the 1e-9
				// stops an exact 120 s becoming 3 sub-scans.
				long subscans = Math.max(1, (long) Math.ceil(total / MAX_SCIENCE_SUBSCAN_SEC - 1e-9));
				// Rounds up to whole integrations, at least one. E.g. 100 s with 6 s integrations:
				// 2 sub-scans of 54 s (9 integrations).
				double subscan = Math.max(integration, Math.ceil(total / subscans / integration - 1e-9) * integration);
				sp.setSubScanDuration(Time.createTimeSec(subscan));
				// The total can only grow, here to 108 s, so the time stays a whole number of
				// integrations.
				sp.setIntegrationTime(IntTimeSource.createIntTimeSource(subscans * subscan, Time.UNIT_S));
			}
		}
	}
}
