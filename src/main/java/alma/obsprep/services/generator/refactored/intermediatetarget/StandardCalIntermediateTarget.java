/*
 * Builds the targets of one intent from a spectral set-up. The constructor takes one of three
 * paths: a spectral-scan schema makes a target per tuning, the science group type makes one target
 * in the science group of the given tuning, and anything else puts one target in calibrator group
 * 1. Every path ends in completeTargetConstruction, which fills in a missing spectral spec, sets a
 * known default integration time on all calibration parameters and adds the target. Subclass
 * overrides of the integration-time lookups run inside this super constructor, before the
 * subclass's own instance fields are initialized.
 */
package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.obsproject.UnableToFindSolutionException;
import alma.obsprep.bo.schedblock.AmplitudeCalParameters;
import alma.obsprep.bo.schedblock.BandpassCalParameters;
import alma.obsprep.bo.schedblock.CheckSourceCalParameters;
import alma.obsprep.bo.schedblock.PhaseCalParameters;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;
import alma.obsprep.services.generator.refactored.spectralspec.SpectralSpecFactory;
import alma.obsprep.services.generator.refactored.targetcreator.TargetCreator;
import alma.valuetypes.Time;

import java.util.EnumSet;
import java.util.List;

/**
 * A calibration (or science) intent observed with the science spectral setup: one target in the
 * calibrator group, or one per tuning in the science groups for multiple tunings and spectral
 * scans.
 */
public class StandardCalIntermediateTarget extends AbstractIntermediateTarget {

	/**
	 * completeTargetConstruction passes this to the spectral spec factory and uses it in log
	 * messages.
	 */
	protected final ObsType obsType;

	public StandardCalIntermediateTarget(TargetWithIntent intent, SpectralSetupParameters parameters, RequestedArray array,
			ObsType obsType, ObservingGroupManager manager, Integer observingGroupIndex,
			ObservingGroupManager.ObservingGroupType sciInt, EnumSet<SBGeneratorTemplate.SBGenerationSchema> schemas,
			SBGenerationContext sbContext) {
		// sbContext and obsType are assigned before the branch because every path below reads
		// them. Assigning them later would hand null to target creation.
		this.sbContext = sbContext;
		this.obsType = obsType;
		setObservingGroupManager(manager);
		// This check uses the schemas argument, while
		// determineAdditionalTargetsRequiredForSpectralScans reads the context's schema to choose
		// between all tunings and one. When called from the factory, both are the same set.
		if (schemas.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN)
				|| schemas.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN_MULTIPLE_SB)) {
			determineAdditionalTargetsRequiredForSpectralScans(intent, parameters, array);
		} else if (sciInt == ObservingGroupManager.ObservingGroupType.SCIENCE) {
			assignMultipleVelocitySourceTargetsToObservingGroups(intent, parameters, array, manager, observingGroupIndex);
		} else {
			Target target = TargetCreator.createTarget(intent, parameters,
					manager.getObservingGroupIndex(ObservingGroupManager.ObservingGroupType.CALIBRATOR, 1).intValue(), sbContext);
			completeTargetConstruction(target, parameters, array);
		}
	}

	public ObsType getObsType() {
		return obsType;
	}

	/**
	 * One target per spectral scan tuning, each in its own science group (tuning i in group
	 * i + 1), or only the tuning of the context when one SB is made per tuning.
	 */
	protected void determineAdditionalTargetsRequiredForSpectralScans(TargetWithIntent intent,
			SpectralSetupParameters parameters, RequestedArray array) {
		// Errors from reading the tunings or building a tuning's set-up are caught below. A failed
		// scan then leaves this intent with fewer targets, or none, instead of aborting
		// generation.
		try {
			SpectralScan.SpectralScanTunings tunings = parameters.getSpectralScan().getTunings();
			if (sbContext.getSchemaToUseForSBGeneration().contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN)) {
				for (int i = 0; i < tunings.getNumberOfTunings(); i++) {
					// Tuning i (counted from 0) becomes science number i + 1, so three tunings
					// fill groups 2, 3 and 4.
					addTuningTarget(intent, parameters, tunings.getTunings().get(i), i + 1, array);
				}
			} else {
				// When one SchedBlock is made per tuning, only the context's tuning index is used,
				// and it always lands in science number 1, which is group 2.
				addTuningTarget(intent, parameters, tunings.getTunings().get(sbContext.getSpectralScanTuningIndex()), 1, array);
			}
		} catch (SpectralScan.SpectralScanTunings.SpectralScanTuningException | UnableToFindSolutionException e) {
			logger.warning("Failed to create the " + obsType + " targets of a spectral scan: " + e.getMessage());
		}
	}

	private void addTuningTarget(TargetWithIntent intent, SpectralSetupParameters parameters, List tuning, int group,
			RequestedArray array) throws SpectralScan.SpectralScanTunings.SpectralScanTuningException, UnableToFindSolutionException {
		// Each tuning gets its own derived set-up, and that set-up, not the parent one, supplies
		// the spectral spec and the integration time.
		SpectralSetupParameters tuningParameters = SpectralScan.createSPWBasedSSPFromSpectralScanTuning(parameters, tuning);
		Target target = TargetCreator.createTarget(intent, tuningParameters, getObservingGroupManager()
				.getObservingGroupIndex(ObservingGroupManager.ObservingGroupType.SCIENCE, group).intValue(), sbContext);
		completeTargetConstruction(target, tuningParameters, array);
	}

	@Override
	public void assignMultipleVelocitySourceTargetsToObservingGroups(TargetWithIntent targetWithIntent,
			SpectralSetupParameters ssp, RequestedArray requestedArray, ObservingGroupManager manager,
			Integer observingGroupNumber) {
		// observingGroupNumber is the tuning number, so 2 gives group index 3. A null value or one
		// below 1 makes the manager throw IllegalArgumentException.
		Target target = TargetCreator.createTarget(targetWithIntent, ssp, manager.getObservingGroupIndex(
				ObservingGroupManager.ObservingGroupType.SCIENCE, observingGroupNumber).intValue(), sbContext);
		completeTargetConstruction(target, ssp, requestedArray);
	}

	/**
	 * Gives the target (unless it has one, as science targets do) the spectral spec of the set-up
	 * for this intent and the default integration time of its calibration parameters, then adds
	 * it.
	 */
	protected void completeTargetConstruction(Target target, SpectralSetupParameters ssp, RequestedArray array) {
		// A spectral spec already on the target is kept. Otherwise one is built from this set-up's
		// source velocity and the intent's obsType.
		if (target.getSpectralSpec() == null) {
			target.setSpectralSpec(new SpectralSpecFactory(sbContext).getSpectralSpec(ssp, ssp.getSourceVelocity().deepCopy(), obsType));
		}
		Time time = null;
		try {
			// A set-up that is not pure TDM counts as FDM. A class without an override throws
			// here; the exception is logged at fine level and time stays null.
			time = determineIntegrationTimes(!ssp.isPureTDM(), ssp, array);
		} catch (IntegrationTimeUndeterminedException e) {
			logger.fine("Keeping the default integration time of the " + obsType + " target: " + e.getMessage());
		}
		// Without a time, calibration parameters keep whatever default they had. With one, every
		// amplitude, bandpass, phase and check-source parameter list of the target gets the same
		// value.
		if (time != null) {
			if (target.hasAmplitudeCalParameters())
				for (AmplitudeCalParameters p : target.getAmplitudeCalParametersList()) p.setDefaultIntegrationTime(time);
			if (target.hasBandpassCalParameters())
				for (BandpassCalParameters p : target.getBandpassCalParametersList()) p.setDefaultIntegrationTime(time);
			if (target.hasPhaseCalParameters())
				for (PhaseCalParameters p : target.getPhaseCalParametersList()) p.setDefaultIntegrationTime(time);
			if (target.hasCheckSourceCalParameters())
				for (CheckSourceCalParameters p : target.getCheckSourceCalParametersList()) p.setDefaultIntegrationTime(time);
		}
		// The target is added last, after its spectral spec and times are set, so targets and
		// orderedTargets only ever hold completed targets.
		addTarget(target);
	}
}
