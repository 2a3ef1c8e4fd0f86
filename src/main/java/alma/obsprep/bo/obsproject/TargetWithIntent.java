package alma.obsprep.bo.obsproject;

import alma.obsprep.services.generator.refactored.ObsType;

/**
 * A source that SchedBlock targets are made for, with what it is observed for: a science target,
 * a calibrator chosen by the user or a query for calibrators.
 */
public interface TargetWithIntent {

	/**
	 * The kind of observation the SchedBlock targets are generated for. TargetParameters answers
	 * SCIENCE.
	 */
	ObsType getObsType();
}
