/*
 * Returns a fixed receiver temperature in K for a frequency in GHz. It first resolves the
 * frequency to a receiver band, then reads that band's value from a static table that is filled
 * once when the class loads. Any IllegalArgumentException raised during the lookup is rethrown as
 * an InvalidFrequencyException.
 */
package alma.common.sensitivitycalculatorcore.lookup;

import alma.common.sensitivitycalculatorcore.exceptions.InvalidFrequencyException;

import java.util.HashMap;
import java.util.Map;

public class ReceiverTemperature {

	// Receiver temperature per receiver band, in K

	private static Map<BasicReceiverBand, ReceiverTemperature> map = new HashMap<BasicReceiverBand, ReceiverTemperature>();

	private double baseTemperatureK;

	static {
		// The keys are built from band numbers 1 to 10, while lookups use bands resolved from a
		// frequency, so matching relies on BasicReceiverBand's equals and hashCode.
		map.put( BasicReceiverBand.getReceiverBand(1), new ReceiverTemperature(25) );
		map.put( BasicReceiverBand.getReceiverBand(2), new ReceiverTemperature(30) );
		map.put( BasicReceiverBand.getReceiverBand(3), new ReceiverTemperature(45) );
		map.put( BasicReceiverBand.getReceiverBand(4), new ReceiverTemperature(51) );
		map.put( BasicReceiverBand.getReceiverBand(5), new ReceiverTemperature(55) );
		map.put( BasicReceiverBand.getReceiverBand(6), new ReceiverTemperature(55) );
		map.put( BasicReceiverBand.getReceiverBand(7), new ReceiverTemperature(75) );
		map.put( BasicReceiverBand.getReceiverBand(8), new ReceiverTemperature(150) );
		map.put( BasicReceiverBand.getReceiverBand(9), new ReceiverTemperature(110) );
		map.put( BasicReceiverBand.getReceiverBand(10), new ReceiverTemperature(230) );
	}
	
	// The sideband gain ratio is accepted but not used
	private ReceiverTemperature(double baseTemperatureK, double sidebandGainRatio) {
		this.baseTemperatureK = baseTemperatureK;
		
	}
	
	private ReceiverTemperature(double baseTemperatureK) {
		// Every table entry is built through here, so baseTemperatureK is the only state each
		// instance carries.
		this(baseTemperatureK, 0);
	}
	
	private double getReceiverTemperatureK() {
		return baseTemperatureK;
	}
	
	public static double getReceiverTemperature(double frequencyGHz) throws InvalidFrequencyException {

		try {

			// Convert frequency to the correct band type
			final BasicReceiverBand rx = BasicReceiverBand.getReceiverBand(frequencyGHz);
			
			final ReceiverTemperature t = map.get(rx);
		
			// For a frequency that resolves to band 7, this returns 75.
			return t.getReceiverTemperatureK();
		
		} catch(IllegalArgumentException e) {
			// The caught exception is not passed on; only the frequency reaches the caller.
			throw new InvalidFrequencyException(frequencyGHz);
		}
	}
	
}
