package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.TemporalConstraintsT;
import alma.obsprep.bo.schedblock.data.TemporalConstraintsData;

/**
 * A time window, with its allowed margin, in which a scheduling block may run.
 */
public class TemporalConstraints extends TemporalConstraintsData {

	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the given bound XML object; this class adds nothing to its data class.
	 */
	public TemporalConstraints(TemporalConstraintsT castorObject) {
		super(castorObject);
	}
}
