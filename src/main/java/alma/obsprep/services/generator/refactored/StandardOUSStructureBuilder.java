package alma.obsprep.services.generator.refactored;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.ousgenerator.OUSGenerator;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Builds the standard structure of a science goal below the root set: a group set holding a
 * member set per SchedBlock, with one copy of the SchedBlocks per visit (or monitoring
 * constraint), then post-processes the SchedBlocks.
 */
public class StandardOUSStructureBuilder extends OUSStructureBuilder {

	public StandardOUSStructureBuilder(OUSGenerator ousGenerator, ObsUnitSet rootOUS, ScienceGoal sg) {
		super(ousGenerator, rootOUS, sg);
	}

	/** Returns the group set added to the root set. */
	public ObsUnitSet buildOUSStructure(boolean userInitiated) throws UnknownEntityException {
		final ScienceGoal sg = userDefinedScienceGoal;
		final PerformanceParameters pp = sg.getPerformanceParameters();
		final Collection<Collection<SchedBlock>> generated = getSchedBlocks(sg);
		final ObsUnitSet groupOUS = ousGenerator.getGroupOUS();
		// The group set is attached before any SchedBlock is added under it.
		rootOUS.addObsUnitSet(groupOUS);

		// Only the first temporal constraint decides the kind of visits.
		final PerformanceParameters.TemporalConstraintType type = pp.getTemporalConstraintType(0);
		final boolean monitoring = type == PerformanceParameters.TemporalConstraintType.CONTINOUS_MONITORING;
		int visits = 1;
		if (monitoring) {
			// A count of zero still gives one visit.
			visits = Math.max(1, pp.getMonitoringConstraintCount());
		} else if (type == PerformanceParameters.TemporalConstraintType.MULTIPLEVISIT_RELATIVEDATES
				|| type == PerformanceParameters.TemporalConstraintType.MULTIPLEVISIT_SPECIFIC_DATES) {
			visits = Math.max(1, pp.getVisitConstraintCount());
		}

		final Collection<Collection<SchedBlock>> all = new ArrayList<>();
		for (int visit = 0; visit < visits; visit++) {
			for (Collection<SchedBlock> sbs : generated) {
				// Visit 0 uses the generated SchedBlocks themselves; each later visit gets fresh
				// copies.
				Collection<SchedBlock> visitSBs = (visit == 0) ? sbs : copy(sbs);
				addSBsToOUSes(visits, pp, false, visit, sg, groupOUS, visitSBs);
				all.add(visitSBs);
			}
		}

		Integer configurations;
		try {
			// Stand-alone ACA counts as a single configuration.
			configurations = sg.isStandAloneACA() ? 1 : sg.getNumberOf12MAntennaConfigurations();
		} catch (InvalidObsProgramParametersException e) {
			throw new WizardSBGenerationException(e);
		}
		// Post-processing runs once, over the SchedBlocks of all visits together.
		new SchedBlockPostProcessor.Builder().rootOUS(rootOUS).userDefinedScienceGoal(sg)
				.isSBGenerationUserInitiated(userInitiated).build()
				.postProcessSBGroup(configurations, pp, monitoring, 0, sg, groupOUS, all);
		return groupOUS;
	}

	/** Copies of the SchedBlocks, each with its own copy of the generation context. */
	private static Collection<SchedBlock> copy(Collection<SchedBlock> sbs) {
		Collection<SchedBlock> copies = new ArrayList<>();
		for (SchedBlock sb : sbs) {
			SchedBlock c = sb.deepCopy();
			// Each SchedBlock must have a context; the copied context is pointed at the copy, not
			// the original.
			c.setSbGenerationContext(sb.getSbGenerationContext().deepCopy().setSB(c));
			copies.add(c);
		}
		return copies;
	}
}
