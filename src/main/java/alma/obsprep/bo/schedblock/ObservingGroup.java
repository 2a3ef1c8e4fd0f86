package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ObservingGroupT;
import alma.obsprep.bo.schedblock.data.ObservingGroupData;

/**
 * A group of targets observed together, in order.
 */
public class ObservingGroup extends ObservingGroupData {

	private static final long serialVersionUID = 1L;

	/**
	 * This class adds no state of its own to the stored group.
	 */
	public ObservingGroup(ObservingGroupT castorObject) {
		super(castorObject);
	}
}
