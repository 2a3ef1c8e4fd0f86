/*
 * Builds the SchedBlock target for a science target or calibrator intent and records which
 * observing group it was built for. createTarget first sorts the intent into an ObsType with
 * getObsType. Science targets get a spectral spec, and then a field source built from that spec.
 * Calibrators get only a calibrator field source. Both kinds then get the observing parameters
 * that match their type. The group index is kept in a shared static map that
 * getObservingGroupIndex reads later.
 */
package alma.obsprep.services.generator.refactored.targetcreator;

import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.AmplitudeCalParameters;
import alma.obsprep.bo.schedblock.BandpassCalParameters;
import alma.obsprep.bo.schedblock.CheckSourceCalParameters;
import alma.obsprep.bo.schedblock.PhaseCalParameters;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.spectralspec.SpectralSpecFactory;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Makes the SchedBlock target of a science target or calibrator: its field source, spectral spec
 * and observing parameters. It also remembers the observing group each target is meant for.
 */
public class TargetCreator {

	/**
	 * Weak keys let an entry vanish once its Target is no longer reachable elsewhere, so the map
	 * does not keep built targets alive. The synchronized wrapper lets several threads build
	 * targets at once.
	 */
	private static final Map<Target, Integer> observingGroupIndices = Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * Holds only static methods, so it is never instantiated.
	 */
	private TargetCreator() {
	}

	public static Target createTarget(TargetWithIntent intent, SpectralSetupParameters ssp, int observingGroupIndex,
			SBGenerationContext sbContext) {
		if (intent == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: intent");
		// The ObsType picks both the field source branch below and the parameters added in
		// addObservingParameters.
		final ObsType obsType = getObsType(intent);
		final Target target = Target.createTarget();
		if (obsType == ObsType.SCIENCE) {
			TargetParameters tp = (TargetParameters) intent;
			// The spectral spec is made before the field source because getFieldSource on the next
			// lines takes it as an argument.
			SpectralSpec spectralSpec = new SpectralSpecFactory(sbContext).getSpectralSpec(ssp,
					tp.getSourceVelocity().deepCopy(), ObsType.SCIENCE);
			target.setSpectralSpec(spectralSpec);
			target.setFieldSource(TargetParametersFieldSourceWorker.getFieldSource(tp, sbContext.getArray(), spectralSpec, sbContext));
		} else {
			// Calibrators get no spectral spec here, and null is passed for the worker's third
			// argument.
			target.setFieldSource(FieldSourceWorkerUtils.getCalibratorFieldSource(intent, obsType, null));
		}
		addObservingParameters(target, obsType);
		// The index is stored only after the target is fully built, keyed on the target object
		// itself.
		observingGroupIndices.put(target, observingGroupIndex);
		return target;
	}

	/** SCIENCE for target parameters, else the intent of the query or calibrator. */
	public static ObsType getObsType(TargetWithIntent intent) {
		if (intent instanceof TargetParameters) return ObsType.SCIENCE;
		if (intent instanceof QuerySource) return ((QuerySource) intent).getObsType();
		// Any intent that is neither TargetParameters nor QuerySource is cast to
		// CalibrationTargetParameters.
		return ((CalibrationTargetParameters) intent).getObsType();
	}

	/** The observing group index given when the target was made, 0 for other targets. */
	public static int getObservingGroupIndex(Target target) {
		Integer index = observingGroupIndices.get(target);
		// For example, a target made by createTarget with group 2 gives 2, while a target from
		// elsewhere has no entry and gives 0.
		return (index == null) ? 0 : index;
	}

	/** Pointing and polarization calibrators get their parameters from the observatory default. */
	private static void addObservingParameters(Target target, ObsType obsType) {
		switch (obsType) {
		case SCIENCE:
			target.addObservingParameters(ScienceParameters.createScienceParameters());
			break;
		case AMPLITUDE:
			target.addObservingParameters(AmplitudeCalParameters.createAmplitudeCalParameters());
			break;
		case BANDPASS:
			target.addObservingParameters(BandpassCalParameters.createBandpassCalParameters());
			break;
		case PHASE:
			target.addObservingParameters(PhaseCalParameters.createPhaseCalParameters());
			break;
		case CHECK_SOURCE:
			target.addObservingParameters(CheckSourceCalParameters.createCheckSourceCalParameters());
			break;
		// Obs types not listed above get no parameters from this method.
		default:
			break;
		}
	}
}
