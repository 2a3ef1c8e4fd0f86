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

	public Object getOverlayLines() {
		return overlayLines;
	}

	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		if (ScienceViewSpectralVisualEditor.OVERLAY_LINES_SELECTED_FID.equals(fieldID)) {
			overlayLines = newValue;
			publish(fieldID, newValue);
		} else if (ssp != null && SfiSpectralSetupEditor.FID_TYPE.equals(fieldID)) {
			ssp.setType((String) newValue);
			publish();
		} else if (ssp != null && SfiSpectralSetupEditor.FID_POLARISATION.equals(fieldID)) {
			ssp.setPolarisation((String) newValue);
			publish();
		} else if (ssp != null && SfiSpectralSetupEditor.FID_SPECTRAL_LINE.equals(fieldID) && !((List<?>) newValue).isEmpty()) {
			ScienceSpectralWindow[] windows = ssp.getScienceSpectralWindow();
			setLine(lineWindow < windows.length ? windows[lineWindow] : newWindow(ssp), (SpectralLine) ((List<?>) newValue).get(0));
			publish();
		} else if (ssp != null && SfiSpectralSetupEditor.FID_REST_FREQUENCIES.equals(fieldID)) {
			// One line per window, in window order; lines beyond the windows get new windows.
			ScienceSpectralWindow[] windows = ssp.getScienceSpectralWindow();
			List<?> lines = (List<?>) newValue;
			for (int i = 0; i < lines.size(); i++) {
				setLine(i < windows.length ? windows[i] : newWindow(ssp), (SpectralLine) lines.get(i));
			}
			publish();
		}
		return newValue;
	}

	/** Sets the window (index in the setup) that the next chosen line goes to. */
	public void setLineWindow(int index) {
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
		w.setCenterFrequency(ssp.getIsSkyFrequency() ? ssp.getSourceVelocity().dopplerShift(f) : f);
		w.setTransitionName(line.getTransition());
		w.setSplatalogId(line.getLineId());
	}

	/** A new window in the next free baseband. */
	private static ScienceSpectralWindow newWindow(SpectralSetupParameters ssp) {
		int baseband = 0;
		while (ssp.getBasebands().containsKey(baseband)) {
			baseband++;
		}
		ScienceSpectralWindow w = ScienceSpectralWindow.createScienceSpectralWindow();
		ssp.addScienceSpectralWindow(baseband, 0, w);
		return w;
	}
}
