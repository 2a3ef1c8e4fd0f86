package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.services.experts.InvalidConfigurationParametersException;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Chooses the SchedBlock generators a science goal needs: 7-m (and total power) for stand-alone
 * ACA goals; otherwise the extended 12-m configuration, the compact one when two 12-m
 * configurations are needed, and the 7-m and total power arrays when requested. VLBI uses the
 * 12-m array only.
 */
public class SBGeneratorFactory {

	private SBGeneratorFactory() {
	}

	public static Collection<SBGenerator> getBuilders(ScienceGoal goal) throws InvalidObsProgramParametersException,
			InvalidConfigurationParametersException, UnknownEntityException {
		if (goal == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: goal");
		final List<SBGenerator> builders = new ArrayList<>();
		final PerformanceParameters pp = goal.getPerformanceParameters();
		// A null TP flag counts as not requested.
		final boolean useTP = Boolean.TRUE.equals(pp.gettrueUseTP());
		// A stand-alone ACA goal never gets a 12-m generator.
		if (goal.isStandAloneACA()) {
			builders.add(new SevenMetreSBGenerator());
			if (useTP) builders.add(new TotalPowerSBGenerator());
			return builders;
		}
		final ObsProposal proposal = goal.getObsProposal();
		// A goal with no proposal is treated as non-VLBI.
		final boolean vlbi = proposal != null && proposal.isVLBI();
		// The extended 12-m generator is always first. The list order is extended, compact, 7-m,
		// then total power.
		builders.add(new TwelveMetreExtendedConfigurationSBGenerator(goal));
		// VLBI skips the compact, 7-m and total power arrays even when requested.
		if (!vlbi) {
			if (goal.getNumberOf12MAntennaConfigurations() > 1) builders.add(new TwelveMetreCompactConfigurationSBGenerator(goal));
			if (pp.getUseACA()) builders.add(new SevenMetreSBGenerator());
			if (useTP) builders.add(new TotalPowerSBGenerator());
		}
		return builders;
	}
}
