package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.Target;

import java.util.List;

/**
 * The SchedBlock targets made for one intent (science or a calibration) before they are placed
 * into a SchedBlock and its observing groups.
 */
public interface IntermediateTarget {

	/**
	 * In the abstract base, same order and length as the ordered targets.
	 */
	List<Target> getTargets();

	/** One per target, in observing order; each points at its target. */
	List<OrderedTarget> getOrderedTargets();

	/** The target that represents the SchedBlock, or null when this intent has none. */
	Target getRepresentativeTarget();

	/** Lower values are placed first. */
	int getTargetPriority();
}
