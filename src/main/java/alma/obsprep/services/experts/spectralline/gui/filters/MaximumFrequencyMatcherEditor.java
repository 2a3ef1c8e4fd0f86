package alma.obsprep.services.experts.spectralline.gui.filters;

import alma.valuetypes.Velocity;

import javax.swing.JSpinner;

/**
 * Keeps lines whose sky frequency is at most the spinner's value (GHz).
 */
public class MaximumFrequencyMatcherEditor extends AbstractFrequencyMatcherEditor {

	public MaximumFrequencyMatcherEditor(JSpinner spinner, Velocity velocity) {
		super(spinner, velocity);
	}

	@Override
	boolean accepts(double skyGHz, double limitGHz) {
		// Inclusive: a line exactly at the limit is kept.
		return skyGHz <= limitGHz;
	}
}
