package alma.obsprep.services.experts.spectralline.gui.filters;

import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.gui.FilteredCatalogueControlPanel;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps lines whose upper-state energy (K) is at most the slider's value. At the slider's
 * "infinity" value every line matches; lines of unknown energy always match.
 */
public class MaximumUpperStateEnergyMatcherEditor extends AbstractMatcherEditor<SpectralLine> implements ChangeListener {

	private final JSlider slider;

	public MaximumUpperStateEnergyMatcherEditor(JSlider slider) {
		this.slider = slider;
		slider.addChangeListener(this);
	}

	/** The event may be null. */
	public void stateChanged(ChangeEvent e) {
		// Filtering waits until the drag ends, so the list is not refiltered for every
		// intermediate value.
		if (slider.getValueIsAdjusting()) {
			return;
		}
		final int max = slider.getValue();
		// Values above UPPER_STATE_ENERGY_MAX stand for infinity.
		if (max > FilteredCatalogueControlPanel.UPPER_STATE_ENERGY_MAX) {
			fireMatchAll();
		} else {
			// A negative energy marks an unknown value, and such lines are always kept.
			fireChanged(line -> line.getUpperStateEnergy() < 0 || line.getUpperStateEnergy() <= max);
		}
	}
}
