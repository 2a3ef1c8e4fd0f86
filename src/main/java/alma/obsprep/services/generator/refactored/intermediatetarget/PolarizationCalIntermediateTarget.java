/*
 * Builds the polarization calibrator target in calibrator group 1 with priority 4. It inherits the
 * base class integration-time lookups, which have no default, so the target keeps its existing
 * times.
 */
package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;
import alma.obsprep.services.generator.refactored.targetcreator.TargetCreator;

import java.util.EnumSet;

/**
 * The polarization calibrator, observed in the calibrator group.
 */
public class PolarizationCalIntermediateTarget extends StandardCalIntermediateTarget {

	public PolarizationCalIntermediateTarget(TargetWithIntent intent, SpectralSetupParameters parameters,
			RequestedArray array, ObservingGroupManager manager, Integer observingGroupIndex,
			EnumSet<SBGeneratorTemplate.SBGenerationSchema> schemas, SBGenerationContext sbContext) {
		// With CALIBRATOR and no spectral-scan schema, the base constructor makes a single target
		// in group 1 and ignores observingGroupIndex.
		super(intent, parameters, array, ObsType.POLARIZATION, manager, observingGroupIndex,
				ObservingGroupManager.ObservingGroupType.CALIBRATOR, schemas, sbContext);
		setTargetPriority(4);
	}

	/** The observing group index of the first target, 0 when no target was made. */
	public int getObservingGroupPointer() {
		// Reads the group index stored on the first target. The empty check covers the case where
		// a spectral-scan target could not be created and only a warning was logged.
		return targets.isEmpty() ? 0 : TargetCreator.getObservingGroupIndex(targets.get(0));
	}
}
