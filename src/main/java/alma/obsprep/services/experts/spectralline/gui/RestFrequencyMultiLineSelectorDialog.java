/*
 * Specialises the multi-line selector for setting rest frequencies. It adds only a title and
 * modality to what the parent dialog builds.
 */
package alma.obsprep.services.experts.spectralline.gui;

import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.EventList;

import java.awt.Frame;
import java.util.List;
import java.util.Optional;

/**
 * Rest frequency selector dialog. 
 */
public class RestFrequencyMultiLineSelectorDialog extends MultiLineSelectorDialog {

	private static final long serialVersionUID = -854884528438015547L;

	public RestFrequencyMultiLineSelectorDialog(Frame parent, EventList<SpectralLine> lines, List<SpectralLine> selectedLines, Velocity rv, SpectralSetupParameters ssp) {
		// Optional.of throws NullPointerException on a null ssp, so a spectral setup is required
		// here; the true flag and the empty last option go to the parent unchanged.
		super(parent, lines, selectedLines, rv, true, Optional.of(ssp), Optional.empty());
		setTitle("Set Rest Frequencies");
		setModal(true);
	}
	
}
