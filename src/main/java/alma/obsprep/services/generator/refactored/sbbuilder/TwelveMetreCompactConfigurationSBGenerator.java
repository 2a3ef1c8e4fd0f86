/*
 * Builds the 12-m scheduling blocks for the most compact of the configurations a goal is to be
 * scheduled in. The constructor picks that configuration and stores it in sbContext.
 * calcBLResolutionRange later reads it back to derive the accepted baseline resolution.
 * getAntennaMultiplier gives this array the COMPACT12M share of the on-source time.
 */
package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.Range;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.ConfigurationSet;
import alma.obsprep.services.experts.InvalidConfigurationParametersException;
import alma.obsprep.services.experts.ScienceGoalConfigurations;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.RequestedArray;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Creates the SBs for the second (compact) 12m configuration of goals that need two.
 */
public class TwelveMetreCompactConfigurationSBGenerator extends TwelveMetreSBGenerator {

	public TwelveMetreCompactConfigurationSBGenerator(final ScienceGoal goal) throws InvalidObsProgramParametersException {
		// The block type and the TWELVE_M array are set here on the context inherited from the
		// parent generator.
		sbContext.setSBType(SBGeneratorTemplate.SchedBlockType.TWELVEMCOMPACTCONFIGURATION).setArray(RequestedArray.TWELVE_M);
		ScienceGoalConfigurations<ConfigurationSet> configurations = Configuration.getConfigurationsToBeScheduled(goal);
		// An empty configuration set is rejected at once, before any attempt to choose the most
		// compact one.
		if (configurations.isEmpty())
			throw new InvalidObsProgramParametersException("No configurations to be scheduled");
		try {
			// calcBLResolutionRange depends on this value, so it only works on an instance whose
			// constructor completed.
			sbContext.setConfiguration(configurations.getMostCompactTM2Configuration());
		} catch (Configuration.UnableToDetermineConfigurationException e) {
			throw new InvalidObsProgramParametersException(e);
		}
	}

	/** The compact array gets the compact share of the on-source time. */
	@Override
	public double getAntennaMultiplier(final ScienceGoal goal) throws InvalidObsProgramParametersException {
		return Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.COMPACT12M, goal);
	}

	/** The resolution of the compact configuration at the representative frequency, plus or minus 20 percent. */
	@Override
	protected List<Range> calcBLResolutionRange(final ScienceGoal goal)
			throws InvalidObsProgramParametersException, ObsProposal.VLBIProposalDetectedException {
		try {
			final ObsProposal obsProposal = goal.getObsProposal();
			// VLBI proposals stop generation with their own exception; a null proposal passes. A
			// failed proposal lookup is rethrown as InvalidObsProgramParametersException.
			if (obsProposal != null && obsProposal.isVLBI()) throw new ObsProposal.VLBIProposalDetectedException();
		} catch (UnknownEntityException e) {
			throw new InvalidObsProgramParametersException(e);
		}
		final double freqGHz = goal.getSpectralSetupParameters().getRepresentativeFrequencyWithSkyOffset().getContentInGHz();
		final double ar;
		try {
			ar = sbContext.getConfiguration().getAchievableResolution(freqGHz, goal, RequestedArray.TWELVE_M);
		} catch (InvalidConfigurationParametersException e) {
			throw new InvalidObsProgramParametersException(e);
		}
		// If ar is 0.5, the single immutable range runs from 0.4 to 0.6.
		return ImmutableList.of(new Range(0.8 * ar, 1.2 * ar));
	}
}
