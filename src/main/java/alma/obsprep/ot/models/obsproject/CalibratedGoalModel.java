package alma.obsprep.ot.models.obsproject;

/**
 * A model of a goal that carries a calibration setup.
 */
public interface CalibratedGoalModel {

	/**
	 * Implemented by goal models that give access to their calibration setup model.
	 */
	CalibrationSetupParametersModel getCalibrationSetupParametersModel();
}
