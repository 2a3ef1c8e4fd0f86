/*
 * Opens the line selector dialogs on the shared root catalogue for editors. Each choose method
 * builds a single-line, multi-line or rest-frequency multi-line dialog owned by the frame of the
 * active window. Some of them first push LO or band settings into the
 * FilteredCatalogueControlPanel singleton. show then attaches the publisher and makes the dialog
 * visible. The publisher from createPublisher writes the chosen list into the editor's model field
 * and re-enables the source button on complete.
 */
package alma.obsprep.services.experts.spectralline.gui;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.models.sciencegoals.SelectedSpectralLineValidatorInterface;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;
import alma.obsprep.services.experts.spectralline.SpectralLineChooser;
import alma.obsprep.services.experts.spectralline.SpectralLinePublisher;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.EventList;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Chooses lines from the spectral line catalogue with the line selector dialogs. A publisher made
 * here sends the chosen lines to the editor's model as the value of its field, and enables its
 * source button again when the choice is over.
 */
public class CatalogueSpectralLineChooser implements SpectralLineChooser {

	/**
	 * source may be null, in which case complete does nothing.
	 */
	public SpectralLinePublisher createPublisher(final Editor fp, final FieldID fid, final JButton source) {
		return new SpectralLinePublisher() {
			public void publish(List<SpectralLine> lines) {
				// The list goes to the model as given, empty included.
				fp.getModel().update(fp, fid, lines);
			}

			public void complete() {
				if (source != null) {
					source.setEnabled(true);
				}
			}
		};
	}

	public void chooseMultipleLinesForRestFrequencies(SpectralLinePublisher publisher, Velocity rv, SpectralSetupParameters ssp,
			SelectedSpectralLineValidatorInterface validator) {
		chooseMultipleLinesForRestFrequencies(publisher, rv, Collections.<SpectralLine> emptyList(), ssp, validator);
	}

	public void chooseMultipleLinesForRestFrequencies(SpectralLinePublisher publisher, Velocity rv, Collection<SpectralLine> initial,
			SpectralSetupParameters ssp, SelectedSpectralLineValidatorInterface validator) {
		// initial is copied into a new ArrayList, so the dialog's own list is separate from the
		// caller's collection.
		MultiLineSelectorDialog d = new RestFrequencyMultiLineSelectorDialog(parentFrame(), lines(), new ArrayList<SpectralLine>(initial), rv, ssp);
		// Set before show, so the validator is in place when the dialog appears.
		d.setValidator(validator);
		show(d, publisher);
	}

	public void chooseMultipleLines(SpectralLinePublisher publisher, Velocity rv, List<SpectralLine> selectedLines) {
		chooseMultipleLines(publisher, rv, selectedLines, Collections.<SpectralLine> emptyList());
	}

	public void chooseMultipleLines(SpectralLinePublisher publisher, Velocity rv, List<SpectralLine> selectedLines,
			Collection<SpectralLine> preselect) {
		// Merges in order: selectedLines first, then each preselect line not already present by
		// equals. For example, selected [A, B] with preselect [B, C] gives [A, B, C].
		List<SpectralLine> chosen = new ArrayList<SpectralLine>(selectedLines);
		for (SpectralLine l : preselect) {
			if (!chosen.contains(l)) {
				chosen.add(l);
			}
		}
		show(new MultiLineSelectorDialog(parentFrame(), lines(), chosen, rv, true, Optional.<SpectralSetupParameters> empty(),
				Optional.<Frequency> empty()), publisher);
	}

	public void chooseMultipleLinesForOverlay(SpectralLinePublisher publisher, Velocity rv, List<SpectralLine> selectedLines,
			Frequency suggested, Optional<SpectralSetupParameters> ssp) {
		MultiLineSelectorDialog d = new MultiLineSelectorDialog(parentFrame(), lines(), selectedLines, rv, false,
				Optional.<SpectralSetupParameters> empty(), Optional.ofNullable(suggested));
		// The overlay is not bound to the basebands; the setup's tuning still tells what is observable.
		Frequency lo1 = ssp.isPresent() ? ssp.get().getLO1Frequency() : null;
		// lo1 is null when no setup is given, and then the hide-non-observable checkbox is
		// disabled.
		FilteredCatalogueControlPanel.getInstance().setLo1(lo1);
		FilteredCatalogueControlPanel.getInstance().enableHideNonObservableLinesCheckBox(lo1 != null);
		show(d, publisher);
	}

	public void chooseSingleLine(SpectralLinePublisher publisher, Velocity rv) {
		// With no LOs, band(null) gives 0, so no band range is set.
		chooseSingleLine(publisher, rv, null, null, false);
	}

	public void chooseSingleLine(SpectralLinePublisher publisher, Velocity rv, final Frequency lo1, final Frequency lo2,
			final boolean lo2Active) {
		final SingleLineSelectorDialog d = new SingleLineSelectorDialog(parentFrame(), lines(), rv);
		// The band range is queued before the LOs: it is ignored once the sideband filter is on.
		int band = band(lo1);
		// A band of 0 means lo1 is null or lies outside every known band's LO range; the panel's
		// band range is then left unchanged.
		if (band > 0) {
			FilteredCatalogueControlPanel.getInstance().setAlmaBandRange(band, band);
		}
		// Posted to the event queue, so the LOs are applied later on the event thread, after the
		// band range set above.
		SwingUtilities.invokeLater(() -> d.setLOFrequencies(lo1, lo2, lo2Active));
		show(d, publisher);
	}

	/** The number of the band whose LO range holds lo1; 0 if none. */
	static int band(Frequency lo1) {
		// Bands are checked in the order getKnownReceiverBands returns them, with inclusive LO
		// limits. If LO ranges overlap, the first band listed wins.
		if (lo1 != null) {
			for (BasicReceiverBand b : BasicReceiverBand.getKnownReceiverBands()) {
				if (lo1.getContentInGHz() >= b.getLOMin() && lo1.getContentInGHz() <= b.getLOMax()) {
					return b.getNumber();
				}
			}
		}
		return 0;
	}

	private static EventList<SpectralLine> lines() {
		// Every dialog works on the same root catalogue list of the singleton.
		return SpectralLineCatalogue.getInstance().getRootCatalogue();
	}

	private static void show(LineSelectorDialog d, SpectralLinePublisher publisher) {
		d.setPublisher(publisher);
		// If parentFrame found no frame, the owner is null and Swing centres the dialog on the
		// screen.
		d.setLocationRelativeTo(d.getOwner());
		d.setVisible(true);
	}

	/** The frame of the active window, or null. */
	private static Frame parentFrame() {
		// Walks up the owner chain to the first Frame, since the dialogs take a Frame parent. The
		// result is null if no window is active or no Frame is found in the chain.
		Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		while (w != null && !(w instanceof Frame)) {
			w = w.getOwner();
		}
		return (Frame) w;
	}
}
