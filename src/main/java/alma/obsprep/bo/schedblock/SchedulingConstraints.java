package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.SchedulingConstraintsT;
import alma.obsprep.bo.schedblock.data.SchedulingConstraintsData;

/**
 * The scheduling constraints of a scheduling block: the representative target and frequency,
 * the acceptable angular resolutions and the nominal configurations it may run in.
 */
public class SchedulingConstraints extends SchedulingConstraintsData {

	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the given bound XML object; this class adds nothing to its data class.
	 */
	public SchedulingConstraints(SchedulingConstraintsT castorObject) {
		super(castorObject);
	}
}
