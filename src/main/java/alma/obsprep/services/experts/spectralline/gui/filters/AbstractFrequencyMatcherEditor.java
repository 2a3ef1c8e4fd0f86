package alma.obsprep.services.experts.spectralline.gui.filters;

import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Filters lines by their sky frequency (rest frequency Doppler-shifted by the shared velocity)
 * against a limit in GHz read from a spinner.
 */
abstract class AbstractFrequencyMatcherEditor extends AbstractMatcherEditor<SpectralLine> implements ChangeListener {

	private final JSpinner spinner;
	private final Velocity velocity;

	AbstractFrequencyMatcherEditor(JSpinner spinner, Velocity velocity) {
		this.spinner = spinner;
		this.velocity = velocity;
		// The filter follows every spinner change, but nothing is fired until the first change or
		// a direct stateChanged call.
		spinner.addChangeListener(this);
	}

	/**
	 * Subclasses compare the line's sky frequency with the limit, both in GHz.
	 */
	abstract boolean accepts(double skyGHz, double limitGHz);

	/** The event may be null. */
	public void stateChanged(ChangeEvent e) {
		// Read once per change, so the matcher holds a fixed limit instead of reading the spinner
		// for every line.
		final double limit = ((Number) spinner.getValue()).doubleValue();
		fireChanged(line -> accepts(skyFrequencyGHz(line), limit));
	}

	private double skyFrequencyGHz(SpectralLine line) {
		Frequency rest = line.getRestFrequency();
		// Without a velocity, the rest frequency is used as the sky frequency.
		return velocity == null ? rest.getContentInGHz() : velocity.dopplerShift(rest).getContentInGHz();
	}
}
