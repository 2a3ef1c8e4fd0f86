package alma.common.sensitivitycalculatorcore.capabilities;

import alma.common.sensitivitycalculatorcore.enumerations.BasicArray;

import java.util.HashMap;
import java.util.Map;

public class BasicAlmaArrayCapabilities {
	// The various values are hardcoded here.
	// These are the default available properties in the sensitivity calculator

	private final String[] AVAILABLE_RECEIVER_BANDS = new String[]{"ALMA_RB_01","ALMA_RB_02","ALMA_RB_03","ALMA_RB_04","ALMA_RB_05","ALMA_RB_06","ALMA_RB_07","ALMA_RB_08","ALMA_RB_09","ALMA_RB_10"};

	private final double MAX_BASELINE_KM = 1.0;
	private final double MIN_BASELINE_KM = 0.03;
	
	private final int NUMBER_OF_ARRAY_12M_ANTENNAS = 43;
	private final int NUMBER_OF_ARRAY_7M_ANTENNAS = 10;
	private final int NUMBER_OF_ARRAY_TP_ANTENNAS = 3;
	


	// Min and max baseline (for 12-m array)
	private final double maxBaseline = MAX_BASELINE_KM;
	private final double minBaseline = MIN_BASELINE_KM;
	
	private Map<BasicArray,Integer> nAntennas = new HashMap<BasicArray,Integer>();
	private static BasicAlmaArrayCapabilities sc = null;
	  
	/**
	 * Singleton static function to obtain single instance.
	 * 
	 * @return (un)initialized instance
	 */
	public static BasicAlmaArrayCapabilities getInstance() {

		// Created on the first call; every later call returns that same instance.
		if (sc == null) {
			sc = new BasicAlmaArrayCapabilities();
		}
		return sc;
	}
	
	/**
	 * Fills the number of antennas per array.
	 */
	public BasicAlmaArrayCapabilities () {
		// Each instance gets its own map, and only these three arrays have a count.
		nAntennas.put(BasicArray.ARRAY_12M, NUMBER_OF_ARRAY_12M_ANTENNAS);
		nAntennas.put(BasicArray.ARRAY_7M,  NUMBER_OF_ARRAY_7M_ANTENNAS);
		nAntennas.put(BasicArray.ARRAY_TP,  NUMBER_OF_ARRAY_TP_ANTENNAS);
	} 

	/**
	 *  
	 * @return Return a list of Receiver Bands that ALMA can use at all
	 */
	public String[] getAvailableReceiverBands() {
		// The field array itself is returned, so changing an element changes the band list every
		// later caller sees, including the lookups in BasicReceiverBand.
		return AVAILABLE_RECEIVER_BANDS;
	}

	
	/**
	 * 
	 * @return Return maximum baseline in kilometers (TBD)
	 */

	public double getMaxBaseline(){
		return this.maxBaseline;	
	}

	/**
	 * 
	 * @return Return the minimal baseline in kilometers
	 */

	public double getMinBaseline(){
		return this.minBaseline;	
	}

	/**	
	 * 
	 * @param array BasicArray 
	 * @return Number of antennas for that given array (from BasicArray enum values)
	 */
	public int getNumAntennas(BasicArray array) {
		// Unboxing the map value throws NullPointerException for null or for an array the
		// constructor gave no entry.
		return nAntennas.get(array);
	}

	
}
