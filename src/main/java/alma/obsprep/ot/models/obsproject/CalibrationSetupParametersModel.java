/*
 * Publishes a read-only summary of a science goal's calibration setup to its editor and writes
 * back only the user-defined choice. publish() sends the user-defined flag, an HTML list with one
 * line per calibrator and per calibrator query, and the default search position. update() turns
 * the check box into SELECTION_USER or SELECTION_SYSTEM and then publishes again. The default
 * search position is set from a target on its own, is published at once, and is published again on
 * each publish().
 */
package alma.obsprep.ot.models.obsproject;

import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.obsproject.CalibrationSetupParametersEditor;
import alma.obsprep.ot.models.valuetypes.SkyCoordsModel;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

/**
 * Model of the calibration setup of a science goal. Calibrator searches are centred by default on
 * the goal's first target.
 */
public class CalibrationSetupParametersModel extends Model {

	/**
	 * Coordinates of the target given last; null until one is set, and shown as empty text.
	 */
	private SkyCoordinates defaultSearchPosition = null;

	public CalibrationSetupParametersModel(Object document) {
		super(document);
	}

	public CalibrationSetupParameters getCalibrationSetupParameters() {
		// A document of any other type yields null, so publish() and update() then do nothing.
		return document instanceof CalibrationSetupParameters ? (CalibrationSetupParameters) document : null;
	}

	public SkyCoordinates getDefaultSearchPosition() {
		return defaultSearchPosition;
	}

	public void setDefaultSearchPosition(TargetParameters tp) {
		defaultSearchPosition = tp == null ? null : tp.getSourceCoordinates();
		// Published at once, so the field follows without a full publish().
		publish(CalibrationSetupParametersEditor.FID_DEFAULT_SEARCH_POSITION, searchPositionText());
	}

	@Override
	public void publish() {
		CalibrationSetupParameters csp = getCalibrationSetupParameters();
		if (csp == null) {
			return;
		}
		publish(CalibrationSetupParametersEditor.FID_USER_DEFINED, Boolean.valueOf(csp.isUserDefinedCalibration()));
		// One line a calibrator (its use, name and position) and a calibrator query (its use, radius and
		// centre), read without storing defaults, so showing the page leaves the goal as it was.
		StringBuilder calibrators = new StringBuilder();
		for (CalibrationTargetParameters ctp : csp.getCalibrationTargetParameters()) {
			calibrators.append("<br>").append(ctp.getIntendedUse()).append(": ").append(ctp.getSourceName()).append(" at ")
					.append(positionText(ctp.gettrueSourceCoordinates()));
		}
		for (QuerySource qs : csp.getQuerySource()) {
			Angle r = qs.gettrueSearchRadius();
			// A radius is shown as its content and unit separated by a space; a null radius adds
			// no radius text.
			calibrators.append("<br>").append(qs.getIntendedUse()).append(": query within ").append(r == null ? "" : r.getContent() + " " + r.getUnit())
					.append(" of ").append(positionText(qs.gettrueQueryCenter()));
		}
		publish(CalibrationSetupParametersEditor.FID_CALIBRATORS,
				calibrators.length() == 0 ? "none" : "<html>" + calibrators.substring(4).replace("&", "&amp;") + "</html>");
		publish(CalibrationSetupParametersEditor.FID_DEFAULT_SEARCH_POSITION, searchPositionText());
	}

	private String searchPositionText() {
		return positionText(defaultSearchPosition);
	}

	private static String positionText(SkyCoordinates c) {
		// System, then formatted longitude and latitude, separated by spaces; null gives an empty
		// string.
		return c == null ? "" : c.getSystem() + " " + SkyCoordsModel.formatLongitude(c) + " " + SkyCoordsModel.formatLatitude(c);
	}

	/** The user-defined box chooses the user's calibrators (true) or the system's. */
	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		CalibrationSetupParameters csp = getCalibrationSetupParameters();
		// Only the user-defined field changes the setup; for any other field the value is returned
		// unchanged.
		if (csp != null && CalibrationSetupParametersEditor.FID_USER_DEFINED.equals(fieldID)) {
			// A null or false value chooses the system's calibrators; publishing again refreshes
			// the list for the new choice.
			csp.setSelection(Boolean.TRUE.equals(newValue) ? CalibrationSetupParameters.SELECTION_USER : CalibrationSetupParameters.SELECTION_SYSTEM);
			publish();
		}
		return newValue;
	}
}
