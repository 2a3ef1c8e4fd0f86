package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;

import java.util.EnumSet;

/**
 * The science target of one target parameters of a goal, in the science group of its tuning. The
 * key target of the goal represents the SchedBlock.
 */
public class ScienceIntermediateTarget extends StandardCalIntermediateTarget {

	public ScienceIntermediateTarget(ScienceGoal goal, TargetParameters targetParameters, RequestedArray array,
			ObservingGroupManager manager, Integer tuningNumber, EnumSet<SBGeneratorTemplate.SBGenerationSchema> schemas,
			SBGenerationContext sbContext) {
		// The tuning number is passed on as the science group number, so tuning 1 lands in group
		// 2.
		super(targetParameters, goal.getSpectralSetupParameters(), array, ObsType.SCIENCE, manager, tuningNumber,
				ObservingGroupManager.ObservingGroupType.SCIENCE, schemas, sbContext);
		setTargetPriority(6);
		// The targets are matched by object identity, not equality. Only the goal's own key target
		// parameters object makes this target representative.
		if (!targets.isEmpty() && goal.getKeyTargetParameters() == targetParameters) {
			representativeTarget = targets.get(0);
		}
	}
}
