package alma.common.sensitivitycalculatorcore.lookup;

import alma.common.sensitivitycalculatorcore.capabilities.BasicAlmaArrayCapabilities;
import alma.common.sensitivitycalculatorcore.enumerations.ReceiverType;
import alma.common.sensitivitycalculatorcore.utils.FrequencyRange;

import java.util.Collection;
import java.util.TreeSet;
import java.util.Vector;

/**
 * A receiver band class for simulations.
 * 
 */
public final class BasicReceiverBand implements Comparable<Object>
{
	
	// Receiver band names
	static final String RECEIVERBAND_ALMA_RB_01 = "ALMA_RB_01"; // [SSB]
	static final String RECEIVERBAND_ALMA_RB_02 = "ALMA_RB_02"; // [SSB]
	static final String RECEIVERBAND_ALMA_RB_03 = "ALMA_RB_03"; // [TSB]
	static final String RECEIVERBAND_ALMA_RB_04 = "ALMA_RB_04"; // [TSB]
	static final String RECEIVERBAND_ALMA_RB_05 = "ALMA_RB_05"; // [TSB]
	static final String RECEIVERBAND_ALMA_RB_06 = "ALMA_RB_06"; // [TSB]
	static final String RECEIVERBAND_ALMA_RB_07 = "ALMA_RB_07"; // [TSB]
	static final String RECEIVERBAND_ALMA_RB_08 = "ALMA_RB_08"; // [TSB]
	static final String RECEIVERBAND_ALMA_RB_09 = "ALMA_RB_09"; // [DSB]
	static final String RECEIVERBAND_ALMA_RB_10 = "ALMA_RB_10"; // [DSB]

	// RECEIVER TYPES Single side band (SSB), Two side band (TSB), Double side band (DSB)
	static final String RECEIVERTYPE_DSB = "DSB";
	static final String RECEIVERTYPE_SSB = "SSB";
	static final String RECEIVERTYPE_TSB = "TSB";
	
	/**
	 * Ordered by band number. Names must match the capability list strings exactly. The
	 * eight-argument constructor means sideband gain ratio 0.0 with both sidebands, and the
	 * nine-argument one keeps the given ratio with both sidebands.
	 */
	private static final BasicReceiverBand[] ALLBANDS = {	
		// number, type, RFMin RFMax, IFMin, IFMax, nCold, sidebandGainRatio (2SB), hasLower, hasUpper, name
		// Band 01 is SSB: Lower Sideband has 0.0 SSGR
		new BasicReceiverBand(1, RECEIVERTYPE_SSB,   35.0,   52.0, 4.0, 12.0, 1, 0.0, false, true, RECEIVERBAND_ALMA_RB_01),
		// Band 02 is SSB: Upper Sideband has 0.0 SSGR
		new BasicReceiverBand(2, RECEIVERTYPE_SSB,   67.0,   84.0, 4.0, 12.0, 1, 0.0, true,  false, RECEIVERBAND_ALMA_RB_02),
		new BasicReceiverBand(3, RECEIVERTYPE_TSB,   84.0,  116.0, 4.0,  8.0, 1, RECEIVERBAND_ALMA_RB_03),  
		new BasicReceiverBand(4, RECEIVERTYPE_TSB,  125.0,  163.0, 4.0,  8.0, 2, RECEIVERBAND_ALMA_RB_04),  
		new BasicReceiverBand(5, RECEIVERTYPE_TSB,  163.0,  211.0, 4.0,  8.0, 2, RECEIVERBAND_ALMA_RB_05),  
		new BasicReceiverBand(6, RECEIVERTYPE_TSB,  211.0,  275.0, 5.0, 10.0, 3, RECEIVERBAND_ALMA_RB_06),  
		new BasicReceiverBand(7, RECEIVERTYPE_TSB,  275.0,  373.0, 4.0,  8.0, 3, RECEIVERBAND_ALMA_RB_07),  
		new BasicReceiverBand(8, RECEIVERTYPE_TSB,  385.0,  500.0, 4.0,  8.0, 5, RECEIVERBAND_ALMA_RB_08),  
		new BasicReceiverBand(9, RECEIVERTYPE_DSB,  602.0,  720.0, 4.0, 12.0, 5, 1.0, RECEIVERBAND_ALMA_RB_09),
	   new BasicReceiverBand(10, RECEIVERTYPE_DSB,  787.0,  950.0, 4.0, 12.0, 9, 1.0, RECEIVERBAND_ALMA_RB_10)
	};
	
	// Returns the bands that ALMA can use at all - as given by BasicAlmaArrayCapabilities
	private static BasicReceiverBand[] getAvailableBands() {
		
		// Get capabilities of available ALMA properties
		BasicAlmaArrayCapabilities ac = BasicAlmaArrayCapabilities.getInstance();
		
		// Retrieves a list of available receiver band names
		// Example of available bands: AVAILABLE_RECEIVER_BANDS = [ALMA_RB_01, ALMA_RB_02, ALMA_RB_03, ALMA_RB_04, ALMA_RB_05, ALMA_RB_06, ALMA_RB_07, ALMA_RB_08, ALMA_RB_09, ALMA_RB_10 ]
		String[] bands = ac.getAvailableReceiverBands();
		
		// Creates an array with as many receiver band objects as there are available receiver bands
		BasicReceiverBand[] AVAILABLEBANDS = new BasicReceiverBand[bands.length];
		
		// Populates an array of receiver band objects
		// for every band in AVAILABLEBANDS find the corresponding name in the ALLBANDS array of receiver band properties
	    for (int i=0; i < bands.length; i ++) {
	    	// Every call builds a new array, and the loops below call this method again on each
	    	// iteration. A name found nowhere in ALLBANDS leaves a null element, which callers
	    	// then dereference. With duplicate names the last match wins.
	    	for (int j=0; j < ALLBANDS.length; j++) {
	    		if (ALLBANDS[j].name.equals(bands[i])) {
	    			AVAILABLEBANDS[i] = ALLBANDS[j];
	    		}
	    	}
	    }
	    


	    // The result is an array of receiver band objects
	    return AVAILABLEBANDS;
	}
	
	/**
	 * This band is not in ALLBANDS, so no lookup returns it. "N/A" cannot be an enum constant
	 * name, so getReceiverType on it throws IllegalArgumentException.
	 */
	public final static BasicReceiverBand ILLEGAL_RECEIVER = new BasicReceiverBand(0,	"N/A",	0, 0, 0, 0, 0, "Receiver not specified");	
	
	private int number;
	private String type;
	private String name;
	private double rfMax;
	private double rfMin;
	private double ifMax;
	private double ifMin;
	private int    nCold;
	
	private boolean hasLower;
	private boolean hasUpper;
	
	private double sidebandGainRatio; // between Lower Sideband and Upper Sideband Gain
	
	
	/**
	 * Create an instance of the receiver band.
	 * Contains static information about a receiver Band.
	 * When new Receiver Bands are introduced, this class should be changed.
	 * 
	 * @param number receiver band's (ALMA-specific) number
	 * @param type receiver type [SSB, TSB, DSB]
	 * @param minRF Lowest RF frequency
	 * @param maxRF Highest RF frequency
	 * @param minIF Lowest IF frequency
	 * @param maxIF Highest IF frequency
	 * @param cold Is this a cold bg, ambient as bg, or both?
	 * @param sgratio sideband gain ratio
	 * @param hasLower 
	 * @param hasUpper 
	 * @param name string describing the ALMA specific name of the band
	 */
	private BasicReceiverBand(	int number, 
							String type,	
							double minRF,	
							double maxRF, 
							double minIF,	
							double maxIF, 
							int cold,
							double sgratio,
							boolean hasLower,
							boolean hasUpper,
							String name)
	{							
		this.number               = number;
		this.type                 = type;
		this.rfMin                = minRF;
		this.rfMax                = maxRF;
		this.ifMin                = minIF;
		this.ifMax                = maxIF;
		this.nCold                = cold;
		this.sidebandGainRatio    = sgratio;

		this.hasLower             = hasLower;
		this.hasUpper             = hasUpper;
		
		this.name                 = name;
	}
	
	private BasicReceiverBand(	int number, 
			String type,	
			double minRF,	
			double maxRF, 
			double minIF,	
			double maxIF, 
			int cold,
			String name)
	{
		this(number,type,minRF,maxRF,minIF,maxIF,cold,0.0,true,true,name);
	}
	

	private BasicReceiverBand(	int number, 
			String type,	
			double minRF,	
			double maxRF, 
			double minIF,	
			double maxIF, 
			int cold,
			double sgratio,
			String name)
	{
		this(number,type,minRF,maxRF,minIF,maxIF,cold,sgratio,true,true,name);
	}
	
	
	
	/**
	 * @return String a list of available receiver bands (basically constants)
	 */
	public static String getAllowedFrequencyRangesDesc()
	{
		StringBuffer sb	= new StringBuffer();
		int perLine = 4;

		sb.append("Allowed frequency ranges are (in GHz):\n");
				
		// Four bands per line: ten bands give lines of 4, 4 and 2, each band followed by a newline
		// or a space.
		for ( int i = 0; i < getAvailableBands().length; i++ )
		{
			sb.append(getAvailableBands()[i].toString());
			if ( ( i + 1 ) % perLine == 0 )
				sb.append("\n");
			else
				sb.append(" ");
		}
		return sb.toString();
	}
	
	/**
	 * @param html true to include <html> tag
	 * @return String a list of available receiver bands 
	 *         (basically constants)
	 */
	public static String getAllowedFrequencyRangesDesc(boolean html) {

		String desc = getAllowedFrequencyRangesDesc();
		
		if (!html) return desc;
		
		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		sb.append(desc.replaceAll("\n","<br>"));
		sb.append("</html>");
		return sb.toString();
	}
	
	/**
	 * 
	 * @return String array with available receiver band names
	 */
	public static String [] getKnownReceiverBandNames()
	{
		String[] ret = new String [getAvailableBands().length];		
		for (int i=0;i<getAvailableBands().length;i++) {
			ret[i]=getAvailableBands()[i].getName();
		}
		return ret;
	}
	
	/**
	 * 
	 * @return List<ReceiverBand> static list of available receiver bands
	 */
	public static Collection<BasicReceiverBand> getKnownReceiverBands()
	{

		Collection<BasicReceiverBand> result = new Vector<BasicReceiverBand>(getAvailableBands().length);
		for (BasicReceiverBand rb:getAvailableBands()) {
			result.add(rb);
		}
		return result;
		
	}
	
	/**
	 * 
	 * @return List<ReceiverBand> static list of all receiver bands
	 */
	public static Collection<BasicReceiverBand> getFullReceiverBands()	{
		// A TreeSet ordered by band number only. It also holds bands missing from the capability
		// list, and two bands sharing a number would keep just one.
		Collection<BasicReceiverBand> result = new TreeSet<BasicReceiverBand>();

		for (BasicReceiverBand rb:BasicReceiverBand.ALLBANDS) {
			result.add(rb);
		}
		
		return result;
		
	}
	
	/**
	 * 
	 * @return number of receiver bands (simple reference to ALLBANDS.length)
	 */
	public static int getFullNumberOfReceiverBands() {
		return BasicReceiverBand.ALLBANDS.length;
	}
	
	/**
	 * 
	 * @param name string describing a receiver band's ALMA-specific name
	 * @return ReceiverBand matching the given name, null if not know
	 */
	public static BasicReceiverBand getReceiverBand(String name)
	{
		for ( int i = 0; i < getAvailableBands().length; i++ )
		{
			BasicReceiverBand rb = getAvailableBands()[i];
			// A null name matches nothing, so the method returns null.
			if ( rb.getName().equals(name) )
				return rb;
		}
		return null;
	}
	
	/**
	 * 
	 * @param f frequency in GHz
	 * @return String name of the receiver band valid for given frequency
	 * @throws IllegalArgumentException if there's no such band
	 */
	public static String getReceiverBandName(double f) throws IllegalArgumentException
	{
		for ( int i = 0; i < getAvailableBands().length; i++ ) {
			BasicReceiverBand band = getAvailableBands()[i];
			// Bounds are inclusive, and neighbouring bands share edges at 84, 163, 211 and 275
			// GHz. The first band in list order wins, so 84.0 GHz gives ALMA_RB_02. Gaps such as
			// 116-125 GHz throw.
			if ( band.getRFMin() <= f && f <= band.getRFMax() )
				return band.getName();
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append("Unknown frequency: ").append(f).append("\n").append(getAllowedFrequencyRangesDesc());
		throw new IllegalArgumentException(sb.toString());
	}
	
	
	
	/**
	 * Static method: 
	 * Returns the available receiver band valid for the given frequency
	 * @param frequencyGHz frequency in GHz
	 * @return receiver band for the frequency
	 * @throws IllegalArgumentException if the frequency was invalid
	 */
	public static BasicReceiverBand getReceiverBand(double frequencyGHz) throws IllegalArgumentException
	{
		// Same edge rule as getReceiverBandName: 163.0 GHz returns band 4.
		for ( int i = 0; i < getAvailableBands().length; i++ ) {
			BasicReceiverBand band = getAvailableBands()[i];
			if ( band.getRFMin() <= frequencyGHz && frequencyGHz <= band.getRFMax() )
				return band;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append("Unknown frequency: ").append(frequencyGHz).append("\n").append(getAllowedFrequencyRangesDesc());
		throw new IllegalArgumentException(sb.toString());
	}
	
	/**
	 * 
	 * @param number Receiver Band (ALMA specific) number
	 * @return ReceiverBand with the given number (null if there's not such a band)
	 */
	public static BasicReceiverBand getReceiverBand(int number)
	{
		// Searches available bands only, so 0 returns null rather than ILLEGAL_RECEIVER.
		for ( BasicReceiverBand rb : getKnownReceiverBands() )
		{
			if ( rb.getNumber() == number )
				return rb;
		}		
		return null;
	}
	
	
	public int getNumber()
	{
		return number;
	}
	
	public String getType()
	{
		return type;
	}
	
	
	public ReceiverType getReceiverType() {
		// The type string must equal a ReceiverType constant name exactly, or valueOf throws
		// IllegalArgumentException.
		return ReceiverType.valueOf(type);
	}
	
	
	public double getRFMax()
	{
		return rfMax;
	}
	
	public double getRFMin()
	{
		return rfMin;
	}
	
	public double getIFMax()
	{
		return ifMax;
	}
	
	public double getIFMin()
	{
		return ifMin;
	}
	
	
	/**
	 * @return Local Oscillator Max Freq
	 */
	public double getLOMax() {
		if (this.number == 2) {
			// band 2 uses the lower sideband only
			return getRFMax() + getIFMin();
		}
		// Example: band 7 gives 373 - 8 = 365 GHz, and band 2 gives 84 + 4 = 88 GHz.
		return getRFMax() - getIFMax();	 
	}
	
	
	/**
	 * @return Local Oscillator Min Freq
	 */
	public double getLOMin() {
		
		if (this.number == 1) {
			// band 1 uses the upper sideband only
			return getRFMin() - getIFMin();
		}
		// Example: band 7 gives 275 + 8 = 283 GHz, and band 1 gives 35 - 4 = 31 GHz.
		return getRFMin() + getIFMax();
	}
	
	
	public double getSidebandGainRatio() {
		return sidebandGainRatio;
	}
	
	
	public int getNCold()
	{
		return nCold;
	}
	
	
	public boolean hasLower() {
		return hasLower;
	}
	
	public boolean hasUpper() {
		return hasUpper;
	}
	
	public String getName()
	{
		return name;
	}

	/**
	 *	Return an instance of the RF range.
	 *	@return FrequencyRange for this ReceiverBand
	 */
	public FrequencyRange getRFRange()
	{
		return new FrequencyRange(rfMin, rfMax);
	}
	
	/**
	 *		Return an instance of the IF range.
	 *		@return FrequencyRange for this ReceiverBand
	 */
	public FrequencyRange getIFRange()
	{
		return new FrequencyRange(ifMin, ifMax);
	}
	
	
	/**
	 * Checks whether the frequency is within the range of supported frequencies
	 * @param frequency frequency
	 * @return true if the receiver band is valid for the frequency
	 */
	public boolean isValidFrequency(double frequency)
	{

		// Both edges count as valid, matching the band searches above.
		if (frequency <= this.getRFMax() && frequency >= this.getRFMin() )
			return true;
		else
			return false;
	}
	
		
	/**
	 * @param o
	 * @return comparison value
	 */
	@Override
	public int compareTo(Object o)
	{
		// Throws ClassCastException for any other type. Orders by number only, which the TreeSet
		// in getFullReceiverBands relies on. equals is not overridden, so it compares identity.
		BasicReceiverBand other = (BasicReceiverBand) o;
		return new Integer(number).compareTo(other.number);
	}
	
	
	/**
	 * @param frequency frequency
	 * @return Return a suitability value for this receiver band with respect to the given frequency.<br>
	 *   The value is the distance to the nearest band edge; it is negative if this receiver can not support this frequency
	 */
	public double getSuitabilityRating(double frequency)
	{
		// Example, band 3 (84-116 GHz): 100 GHz rates min(16, 16) = 16, either edge rates 0, and
		// 120 GHz rates min(36, -4) = -4.
		double delta1 = frequency - this.getRFMin();
		double delta2 = this.getRFMax() - frequency;
		return Math.min(delta1, delta2);
	}
	
	
	/**
	 * Returns the string representation of the band name and RF range.
	 * @return the string representation
	 */
	@Override
	public String toString()
	{
		// Also used in the allowed-range text, for example ALMA_RB_03 [84.0-116.0].
		return getRFRangeString();
	}
	
	/**
	 * Returns the string representation in a format suitable for QA,
	 * in an attempt to comply, simplify and unify nomenclature
	 * (e.g. Band 07 instead of ALMA_RB_07)
	 * @return simple receiver band name
	 */
	public String toSimpleString() {
		
		// Zero-padded to two digits, so band 7 gives Band 07.
		return String.format("Band %02d", this.number);
		
	}
	
	
	public String getRFRangeString() {
		StringBuffer sb = new StringBuffer();
		sb.append(getName());
		sb.append(" [");
		sb.append(getRFMin());
		sb.append("-");
		sb.append(getRFMax());
		sb.append("]");
		return sb.toString();
	}
	
	public String getIFRangeString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getName());
		sb.append(" [");
		sb.append(getIFMin());
		sb.append("-");
		sb.append(getIFMax());
		sb.append("]");
		return sb.toString();
	}


}
