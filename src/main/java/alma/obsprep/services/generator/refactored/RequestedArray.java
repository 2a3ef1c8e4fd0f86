package alma.obsprep.services.generator.refactored;

import alma.entity.xmlbinding.obsproject.types.ControlBlockTArrayRequestedType;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.enumerations.ArrayRequested;

/**
 * The arrays SchedBlocks are generated for, with their antenna kind and the values stored in
 * the observing unit control.
 */
public enum RequestedArray {
	/**
	 * Each constant holds its antenna kind, array, control block value, stored type string, and
	 * whether it is interferometric. ACA and SEVEN_M hold identical values.
	 */
	TWELVE_M(Antenna.ANTENNA_12M, Array.ARRAY_12M, ArrayRequested.TWELVE_M, ControlBlockTArrayRequestedType.TWELVE_M, true),
	/** The 7-m interferometer of the compact array. */
	ACA(Antenna.ANTENNA_7M, Array.ARRAY_7M, ArrayRequested.SEVEN_M, ControlBlockTArrayRequestedType.SEVEN_M, true),
	SEVEN_M(Antenna.ANTENNA_7M, Array.ARRAY_7M, ArrayRequested.SEVEN_M, ControlBlockTArrayRequestedType.SEVEN_M, true),
	/** Total power (single dish) observations with 12-m antennas. */
	TP(Antenna.ANTENNA_12M, Array.ARRAY_TP, ArrayRequested.TP_ARRAY, ControlBlockTArrayRequestedType.TP_ARRAY, false);

	private final Antenna antenna;
	private final Array array;
	private final ArrayRequested controlBlockArray;
	private final ControlBlockTArrayRequestedType type;
	private final boolean interferometric;

	RequestedArray(Antenna antenna, Array array, ArrayRequested controlBlockArray,
			ControlBlockTArrayRequestedType type, boolean interferometric) {
		this.antenna = antenna;
		this.array = array;
		this.controlBlockArray = controlBlockArray;
		this.type = type;
		this.interferometric = interferometric;
	}

	public Antenna getAntenna() {
		return antenna;
	}

	public Array getArray() {
		return array;
	}

	public ArrayRequested getControlBlockArray() {
		return controlBlockArray;
	}

	/** The array requested as stored in an observing unit control, e.g. "TWELVE-M". */
	public String getType() {
		return type.toString();
	}

	/**
	 * True for the 12-m and 7-m arrays, and false only for TP.
	 */
	public boolean isInterferometeric() {
		return interferometric;
	}

	/** The SEVEN-M value maps to SEVEN_M, never to ACA. */
	public static RequestedArray valueOf(ControlBlockTArrayRequestedType type) {
		if (ControlBlockTArrayRequestedType.TWELVE_M.equals(type)) return TWELVE_M;
		if (ControlBlockTArrayRequestedType.SEVEN_M.equals(type)) return SEVEN_M;
		if (ControlBlockTArrayRequestedType.TP_ARRAY.equals(type)) return TP;
		throw new IllegalArgumentException("Unknown array requested: " + type);
	}
}
