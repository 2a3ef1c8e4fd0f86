package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.CalibrationSetupParametersT;
import alma.obsprep.bo.obsproject.data.CalibrationSetupParametersData;

/**
 * How a science goal is calibrated: by calibrators the system chooses, or by the calibrators and
 * calibrator queries the user gives here.
 */
public class CalibrationSetupParameters extends CalibrationSetupParametersData {

	private static final long serialVersionUID = 1L;

	public CalibrationSetupParameters(CalibrationSetupParametersT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// New goals start with calibration chosen by the system.
		setSelection(SELECTION_SYSTEM);
	}

	public boolean isUserDefinedCalibration() {
		// Only SELECTION_USER counts; any other selection, null included, is not user-defined.
		return SELECTION_USER.equals(getSelection());
	}
}
