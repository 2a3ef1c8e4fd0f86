package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.SchedBlockControlT;
import alma.obsprep.bo.schedblock.data.SchedBlockControlData;

/**
 * The execution control of a scheduling block: how many times it is executed.
 */
public class SchedBlockControl extends SchedBlockControlData {

	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the given bound XML object; this class adds nothing to its data class.
	 */
	public SchedBlockControl(SchedBlockControlT castorObject) {
		super(castorObject);
	}
}
