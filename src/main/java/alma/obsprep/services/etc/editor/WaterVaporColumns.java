package alma.obsprep.services.etc.editor;

import alma.common.sensitivitycalculatorcore.lookup.AtmosphereTable;

/**
 * The precipitable water vapour columns of the atmosphere tables, by index (0 the driest).
 */
public class WaterVaporColumns {

	public static int getNumberOfColumns() {
		return AtmosphereTable.NUM_WV_POINTS;
	}

	/** E.g. "0.913mm (3rd Octile)". */
	public static String getWVIndexLabel(int index) {
		// Valid indices run from 0 to getNumberOfColumns() - 1; any other index throws
		// ArrayIndexOutOfBoundsException.
		return AtmosphereTable.WV_MAP[index];
	}

	/** The column in mm. */
	public static double getWVValue(int index) {
		return AtmosphereTable.WV_MAP_VALUES[index];
	}
}
