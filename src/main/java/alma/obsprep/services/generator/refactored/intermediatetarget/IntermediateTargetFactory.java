/*
 * Turns one calibration request, either a calibrator query or user-defined calibrator parameters,
 * into a list of intermediate targets. Both public entry points read the intent's ObsType and pass
 * it to the private method. That method fills in a default tuning of 1, takes the schema from the
 * context and switches on the type to pick the class and, for pointing, the priority. The list
 * always holds exactly one element; an unsupported type throws WizardSBGenerationException.
 */
package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Makes the intermediate target of a calibrator query or of a user-defined calibrator, chosen by
 * its intent. The schema is taken from the generation context.
 */
public class IntermediateTargetFactory {

	/**
	 * The private constructor leaves only the static methods for use.
	 */
	private IntermediateTargetFactory() {
	}

	public static List<IntermediateTarget> getIntermediateTarget(ScienceGoal parentScienceGoal, QuerySource query,
			SpectralSetupParameters ssp, RequestedArray array, ObservingGroupManager manager, Integer tuningNumber,
			SBGenerationContext sbContext) {
		// The ObsType of the query itself decides which class is built.
		return getIntermediateTarget(parentScienceGoal, query, query.getObsType(), ssp, array, manager, tuningNumber, sbContext);
	}

	public static List<IntermediateTarget> getIntermediateTarget(ScienceGoal parentScienceGoal,
			CalibrationTargetParameters calibrator, SpectralSetupParameters ssp, RequestedArray array,
			ObservingGroupManager manager, Integer tuningNumber, SBGenerationContext sbContext) {
		return getIntermediateTarget(parentScienceGoal, calibrator, calibrator.getObsType(), ssp, array, manager,
				tuningNumber, sbContext);
	}

	private static List<IntermediateTarget> getIntermediateTarget(ScienceGoal parentScienceGoal, TargetWithIntent intent,
			ObsType obsType, SpectralSetupParameters ssp, RequestedArray array, ObservingGroupManager manager,
			Integer tuningNumber, SBGenerationContext sbContext) {
		// The goal is checked first, so a missing goal fails before any target is made or any
		// observing group index is recorded.
		if (parentScienceGoal == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: parentScienceGoal");
		// A null tuning becomes 1, the first science group. For a science-type target,
		// ObservingGroupManager then gives index 2.
		Integer tuning = (tuningNumber == null) ? 1 : tuningNumber;
		// Every target receives the schema from sbContext rather than from a parameter, so the
		// context must already hold the schema for this SchedBlock.
		EnumSet<SBGeneratorTemplate.SBGenerationSchema> schema = sbContext.getSchemaToUseForSBGeneration();
		List<IntermediateTarget> result = new ArrayList<>();
		switch (obsType) {
		case AMPLITUDE:
			result.add(new AmplitudeCalIntermediateTarget(intent, ssp, array, manager, tuning,
					ObservingGroupManager.ObservingGroupType.CALIBRATOR, schema, sbContext));
			break;
		case BANDPASS:
			result.add(new BandpassCalIntermediateTarget(intent, ssp, array, manager, tuning, schema, sbContext));
			break;
		case PHASE:
		// Check sources share the phase calibrator class. obsType is passed on so that class can
		// set priority 7 instead of 5.
		case CHECK_SOURCE:
			result.add(new PhaseCalIntermediateTarget(intent, ssp, array, obsType, manager, tuning, schema, sbContext));
			break;
		case POLARIZATION:
			result.add(new PolarizationCalIntermediateTarget(intent, ssp, array, manager, tuning, schema, sbContext));
			break;
		case POINTING:
			StandardCalIntermediateTarget pointing = new StandardCalIntermediateTarget(intent, ssp, array, obsType, manager,
					tuning, ObservingGroupManager.ObservingGroupType.CALIBRATOR, schema, sbContext);
			// Priority 1 sorts pointing ahead of the other intents once getIntermediateTargets
			// orders them. Apart from that, its calibrator-group target is built like any other
			// standard one.
			pointing.setTargetPriority(1);
			result.add(pointing);
			break;
		default:
			// Any other ObsType, SCIENCE included, ends generation with this exception instead of
			// returning an empty list.
			throw new WizardSBGenerationException("No calibration intermediate target for intent " + obsType);
		}
		return result;
	}
}
