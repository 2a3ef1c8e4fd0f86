package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.OrderedTargetT;
import alma.obsprep.bo.schedblock.data.OrderedTargetData;

/**
 * A target at its place in the order of an observing group.
 */
public class OrderedTarget extends OrderedTargetData {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the given bound XML object; this class adds nothing to its data class.
	 */
	public OrderedTarget(OrderedTargetT castorObject) {
		super(castorObject);
	}
}
