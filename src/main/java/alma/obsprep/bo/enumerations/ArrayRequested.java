package alma.obsprep.bo.enumerations;

import alma.entity.xmlbinding.obsproject.types.ControlBlockTArrayRequestedType;

/**
 * The arrays an observing unit can ask for, as stored in its control block.
 */
public enum ArrayRequested {
	/**
	 * Each constant wraps the stored type of the same name; getName gives the stored string.
	 */
	TWELVE_M(ControlBlockTArrayRequestedType.TWELVE_M),
	SEVEN_M(ControlBlockTArrayRequestedType.SEVEN_M),
	TP_ARRAY(ControlBlockTArrayRequestedType.TP_ARRAY);

	private final ControlBlockTArrayRequestedType type;

	ArrayRequested(ControlBlockTArrayRequestedType type) {
		this.type = type;
	}

	/** The stored value, e.g. "TP-Array". */
	public String getName() {
		return type.toString();
	}
}
