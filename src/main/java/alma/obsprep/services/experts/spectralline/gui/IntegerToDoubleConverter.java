package alma.obsprep.services.experts.spectralline.gui;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds an integer slider to a double spinner; doubles are rounded to the nearest integer.
 */
public class IntegerToDoubleConverter extends Converter<Integer, Double> {

	@Override
	public Double convertForward(Integer value) {
		return value.doubleValue();
	}

	@Override
	public Integer convertReverse(Double value) {
		// Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
		return (int) Math.round(value);
	}
}
