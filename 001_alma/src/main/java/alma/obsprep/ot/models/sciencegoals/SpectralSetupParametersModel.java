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

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the spectral setup of a science goal, including what its spectral visual panel shows.
 */
public class SpectralSetupParametersModel extends Model {

	private Object overlayLines = null;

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
		}
		return newValue;
	}
}
