package alma.obsprep.services.experts.spectralline.gui;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds a minimum frequency (GHz) to the lower band of a band slider: a frequency gives the
 * lowest band whose upper edge lies above it, and a band gives its lower edge.
 */
public class MinFrequencyToBandConverter extends Converter<Double, Integer> {

	/**
	 * Band range scanned by both frequency-to-band converters.
	 */
	static final int FIRST_BAND = 1;
	static final int LAST_BAND = 10;

	@Override
	public Integer convertForward(Double frequencyGHz) {
		for (int b = FIRST_BAND; b <= LAST_BAND; b++) {
			// The comparison is strict: a frequency equal to a band's upper edge moves on to the
			// next band.
			if (frequencyGHz < BasicReceiverBand.getReceiverBand(b).getRFMax()) {
				return b;
			}
		}
		// A frequency at or above band 10's upper edge still maps to band 10.
		return LAST_BAND;
	}

	@Override
	public Double convertReverse(Integer band) {
		return BasicReceiverBand.getReceiverBand(band).getRFMin();
	}
}
