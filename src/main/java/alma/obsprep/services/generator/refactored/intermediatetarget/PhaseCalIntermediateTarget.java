/*
 * Builds phase calibrator or check source targets in the science group of a tuning. Phase
 * calibrators get priority 5, which sorts them before science (6); check sources get 7, which
 * sorts them after. All four integration-time lookups are overridden, so a time is always found
 * unless the set-up or receiver band is missing.
 */
package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;
import alma.valuetypes.Time;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * The phase calibrator, observed in the science group between the science scans. Check sources
 * use the same placement.
 */
public class PhaseCalIntermediateTarget extends StandardCalIntermediateTarget {

	/** Bands whose phase calibration uses short cycles and no check source revision. */
	public static final Set<ReceiverBand> HIGHBANDS =
			Collections.unmodifiableSet(new HashSet<ReceiverBand>(ReceiverBand.getReceiverBands(8, 9, 10)));

	public PhaseCalIntermediateTarget(TargetWithIntent intent, SpectralSetupParameters parameters, RequestedArray array,
			ObsType obsType, ObservingGroupManager manager, Integer observingGroupIndex,
			EnumSet<SBGeneratorTemplate.SBGenerationSchema> schemas, SBGenerationContext sbContext) {
		// Passing SCIENCE makes the base constructor place the target through
		// assignMultipleVelocitySourceTargetsToObservingGroups, unless the schema is a spectral
		// scan. observingGroupIndex is therefore used as a tuning number, so 1 gives group 2.
		super(intent, parameters, array, obsType, manager, observingGroupIndex,
				ObservingGroupManager.ObservingGroupType.SCIENCE, schemas, sbContext);
		// The priority is set after the targets are made. It matters only when
		// getIntermediateTargets sorts the intermediate targets.
		setTargetPriority(obsType == ObsType.CHECK_SOURCE ? 7 : 5);
	}

	/** 30 s per phase calibrator scan, 20 s in the high bands; twice that on 7-m antennas. */
	private static Time phaseCalTime(SpectralSetupParameters ssp, double factor) throws IntegrationTimeUndeterminedException {
		// A missing set-up or band throws the checked exception. completeTargetConstruction
		// catches it and leaves the target's integration time unchanged.
		if (ssp == null || ssp.getReceiverBand() == null)
			throw new IntegrationTimeUndeterminedException("Unable to determine receiver band");
		// Example: band 9 on 7-m antennas gives 20 × 2.0 = 40 s, while band 3 on 12-m antennas
		// gives 30 × 1.0 = 30 s.
		return Time.createTimeSec((HIGHBANDS.contains(ssp.getReceiverBand()) ? 20.0 : 30.0) * factor);
	}

	@Override
	public Time get7mTDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException {
		// TDM and FDM give the same time here; only the antenna size changes the factor.
		return phaseCalTime(parameters, 2.0);
	}

	@Override
	public Time get12mTDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException {
		return phaseCalTime(parameters, 1.0);
	}

	@Override
	public Time get7mFDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException {
		return phaseCalTime(parameters, 2.0);
	}

	@Override
	public Time get12mFDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException {
		return phaseCalTime(parameters, 1.0);
	}
}
