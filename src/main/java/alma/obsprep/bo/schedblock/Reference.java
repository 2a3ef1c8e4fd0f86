package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ReferenceT;
import alma.obsprep.bo.schedblock.data.ReferenceData;

/**
 * A reference (off-source) position of a field source, with its timing.
 */
public class Reference extends ReferenceData {

	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the given bound XML object; this class adds nothing to its data class.
	 */
	public Reference(ReferenceT castorObject) {
		super(castorObject);
	}
}
