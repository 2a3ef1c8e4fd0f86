package alma.obsprep.services.experts.spectralline.gui;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds a maximum frequency (GHz) to the upper band of a band slider: a frequency gives the
 * highest band whose lower edge lies below it, and a band gives its upper edge.
 */
public class MaxFrequencyToBandConverter extends Converter<Double, Integer> {

	@Override
	public Integer convertForward(Double frequencyGHz) {
		// Scans from the top band down, so a frequency inside two overlapping bands maps to the
		// higher one.
		for (int b = MinFrequencyToBandConverter.LAST_BAND; b >= MinFrequencyToBandConverter.FIRST_BAND; b--) {
			if (frequencyGHz > BasicReceiverBand.getReceiverBand(b).getRFMin()) {
				return b;
			}
		}
		// A frequency at or below band 1's lower edge still maps to band 1.
		return MinFrequencyToBandConverter.FIRST_BAND;
	}

	@Override
	public Double convertReverse(Integer band) {
		return BasicReceiverBand.getReceiverBand(band).getRFMax();
	}
}
