package alma.obsprep.ot.models.sciencegoals;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.SfiSpectralSetupEditor;
import alma.obsprep.ot.editors.spectralvisual.ScienceViewSpectralVisualEditor;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Model of the spectral setup of a science goal, including what its spectral visual panel shows.
 */
public class SpectralSetupParametersModel extends Model implements SelectedSpectralLineValidatorInterface {

	/**
	 * Last overlay line selection of the visual panel, kept only to hand back; never written to
	 * the setup.
	 */
	private Object overlayLines = null;

	/** Index of the window that a line chosen for SfiSpectralSetupEditor.FID_SPECTRAL_LINE goes to. */
	private int lineWindow = 0;

	public SpectralSetupParametersModel(Object document) {
		super(document);
	}

	public SpectralSetupParameters getSpectralSetupParameters() {
		return document instanceof SpectralSetupParameters ? (SpectralSetupParameters) document : null;
	}

	@Override
	public void publish() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		if (ssp == null) {
			return;
		}
		publish(SfiSpectralSetupEditor.FID_TYPE, ssp.getType());
		publish(SfiSpectralSetupEditor.FID_POLARISATION, ssp.getPolarisation());
		publish(SfiSpectralSetupEditor.FID_RECEIVERBAND, ssp.getReceiverBand());
		List<ScienceSpectralWindow> windows = new ArrayList<ScienceSpectralWindow>();
		for (ScienceSpectralWindow w : ssp.getScienceSpectralWindow()) {
			windows.add(w);
		}
		publish(SfiSpectralSetupEditor.FID_WINDOWS, windows);
		publishRepSpectralWindow();
		publish(ScienceViewSpectralVisualEditor.FID_VISUALPANEL, ssp);
	}

	/**
	 * Publishes the representative frequency in the sky frame, which moves with the source
	 * velocity.
	 */
	public void publishRepSpectralWindow() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		BusinessObject parent = ssp == null ? null : ssp.getParent();
		if (parent instanceof ScienceGoal) {
			publish(SfiSpectralSetupEditor.FID_REPRESENTATIVE_FREQUENCY, ((ScienceGoal) parent).getRepresentativeFrequencyInSky());
		}
	}

	/**
	 * A new window of the full TDM bandwidth in the lowest free baseband, 2 GHz above the last window
	 * (at 100 GHz if it is the first); it is returned.
	 */
	private static ScienceSpectralWindow addWindow(SpectralSetupParameters ssp) {
		int n = ssp.getScienceSpectralWindowCount();
		// Example: a last window at 230 GHz gives the new one 232 GHz.
		double centre = n == 0 ? 100.0 : ssp.getScienceSpectralWindow(n - 1).getCenterFrequency().getContentInGHz() + 2.0;
		ScienceSpectralWindow w = ScienceSpectralWindow.createScienceSpectralWindow();
		w.setCenterFrequency(Frequency.createFrequency(centre, Frequency.UNIT_GHZ));
		// The lowest baseband that holds no window yet; the last baseband if none is free.
		int baseband = 0;
		// Basebands are indexed 0 to MAX_BASEBANDS - 1; the loop never passes the last.
		while (baseband < SpectralSetupParameters.MAX_BASEBANDS - 1 && ssp.getBasebands().containsKey(baseband)) {
			baseband++;
		}
		// Counts the windows already in the chosen baseband, passed along with it when the window
		// is added.
		int inBaseband = 0;
		for (ScienceSpectralWindow o : ssp.getScienceSpectralWindow()) {
			inBaseband += o.getBasebandIndex() == baseband ? 1 : 0;
		}
		ssp.addScienceSpectralWindow(baseband, inBaseband, w);
		return w;
	}

	/**
	 * Column 0 the centre frequency in GHz, 1 the bandwidth and 2 the resolution in MHz, 3 makes
	 * the window the representative one. A number that cannot be read is not taken.
	 */
	private static void editWindow(SpectralSetupParameters ssp, ScienceSpectralWindow w, int column, Object value) {
		if (column == 3) {
			for (ScienceSpectralWindow o : ssp.getScienceSpectralWindow()) {
				// Exactly one window is representative afterwards.
				o.setRepresentativeWindow(o == w);
			}
			return;
		}
		double d;
		try {
			d = Double.parseDouble(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return;
		}
		// Zero, negative and NaN are all rejected, since NaN fails every comparison.
		if (!(d > 0)) {
			return;
		}
		if (column == 0) {
			// A window moved off its catalogue line (more than 1 kHz) no longer holds that line.
			if (Math.abs(d - w.getCenterFrequency().getContentInGHz()) > 1e-6) {
				w.setTransitionName("");
				w.getCastorObject().setSplatalogId(null);
			}
			w.setCenterFrequency(Frequency.createFrequency(d, Frequency.UNIT_GHZ));
		} else if (column == 1) {
			w.setBandWidth(Frequency.createFrequency(d, Frequency.UNIT_MHZ));
		} else if (column == 2) {
			w.setSpectralResolution(Frequency.createFrequency(d, Frequency.UNIT_MHZ));
		}
	}

	public Object getOverlayLines() {
		return overlayLines;
	}

	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		// Handled even with no setup bound, since it only concerns the panel.
		if (ScienceViewSpectralVisualEditor.OVERLAY_LINES_SELECTED_FID.equals(fieldID)) {
			overlayLines = newValue;
			publish(fieldID, newValue);
		} else if (ssp != null && SfiSpectralSetupEditor.FID_TYPE.equals(fieldID)) {
			ssp.setType((String) newValue);
			publish();
		} else if (ssp != null && SfiSpectralSetupEditor.FID_POLARISATION.equals(fieldID)) {
			ssp.setPolarisation((String) newValue);
			publish();
		} else if (ssp != null && SfiSpectralSetupEditor.FID_ADD_WINDOW.equals(fieldID)) {
			addWindow(ssp);
			publish();
			// null: the add button has no value to show.
			return null;
		} else if (ssp != null && SfiSpectralSetupEditor.FID_REMOVE_WINDOW.equals(fieldID)) {
			ssp.removeScienceSpectralWindow(ssp.getScienceSpectralWindow(((Integer) newValue).intValue()));
			publish();
		} else if (ssp != null && SfiSpectralSetupEditor.FID_WINDOW_CELL.equals(fieldID)) {
			Object[] cell = (Object[]) newValue;
			editWindow(ssp, ssp.getScienceSpectralWindow(((Integer) cell[0]).intValue()), ((Integer) cell[1]).intValue(), cell[2]);
			publish();
		} else if (ssp != null && SfiSpectralSetupEditor.FID_SPECTRAL_LINE.equals(fieldID) && !((List<?>) newValue).isEmpty()) {
			ScienceSpectralWindow[] windows = ssp.getScienceSpectralWindow();
			// An index past the last window adds a new window for the line; lineWindow itself is
			// left as it is.
			setLine(lineWindow < windows.length ? windows[lineWindow] : addWindow(ssp), (SpectralLine) ((List<?>) newValue).get(0));
			publish();
		} else if (ssp != null && SfiSpectralSetupEditor.FID_REST_FREQUENCIES.equals(fieldID)) {
			// One line per window, in window order; lines beyond the windows get new windows.
			ScienceSpectralWindow[] windows = ssp.getScienceSpectralWindow();
			List<?> lines = (List<?>) newValue;
			for (int i = 0; i < lines.size(); i++) {
				// Each window added here takes a free baseband, so validateSelection's limit keeps
				// this within the basebands.
				setLine(i < windows.length ? windows[i] : addWindow(ssp), (SpectralLine) lines.get(i));
			}
			publish();
		}
		return newValue;
	}

	/** Sets the window (index in the setup) that the next chosen line goes to. */
	public void setLineWindow(int index) {
		// Negative indexes become 0; one too large is handled when a line arrives.
		lineWindow = Math.max(0, index);
	}

	/**
	 * Rest frequencies: at least one line, and no more lines than the windows plus one new window
	 * in each free baseband.
	 */
	@Override
	public String validateSelection(Collection<SpectralLine> selectedLines) {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		if (selectedLines.isEmpty()) {
			return "Choose at least one line.";
		}
		// Example: 2 windows, 4 basebands of which 2 are in use, allow up to 4 lines.
		int max = ssp.getScienceSpectralWindowCount() + SpectralSetupParameters.MAX_BASEBANDS - ssp.getBasebands().size();
		if (selectedLines.size() > max) {
			return "At most " + max + " lines: one per spectral window, and one per free baseband for new windows.";
		}
		return null;
	}

	/** The line's rest frequency, in the frame of the setup, becomes the window's centre. */
	private void setLine(ScienceSpectralWindow w, SpectralLine line) {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		Frequency f = line.getRestFrequency();
		// In a sky-frequency setup the rest frequency is Doppler shifted by the source velocity;
		// otherwise it is used as is.
		w.setCenterFrequency(ssp.getIsSkyFrequency() ? ssp.getSourceVelocity().dopplerShift(f) : f);
		w.setTransitionName(line.getTransition());
		w.setSplatalogId(line.getLineId());
	}
}
