package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.SfiControlParameterEditor;
import alma.obsprep.ot.models.valuetypes.UserUnitValueUnitPairModel;
import alma.valuetypes.Angle;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserSensitivity;

/**
 * Model of the control and performance parameters of a science goal.
 */
public class SfiControlParameterModel extends Model {

	/** Which end of a configuration's angular resolution range is asked for. */
	public enum RequestAngularResolutionEnum {
		FINEST, COARSEST
	}

	/** While true (the goal's other parts are being swapped) nothing is published. */
	private boolean inTransition = false;

	/** The ACA use last published, or null. */
	private Boolean publishedACA = null;

	/**
	 * The bandwidth the sensitivity is asked for: one entered is the user's, used in place of the
	 * spectral windows'; one cleared (0) gives the choice back to the representative window's resolution.
	 */
	private final UserUnitValueUnitPairModel sensitivityBandwidthModel = new UserUnitValueUnitPairModel(null,
			SfiControlParameterEditor.FID_SENSITIVITY_BW_VALUE, SfiControlParameterEditor.FID_SENSITIVITY_BW_UNIT) {
		@Override
		public Object update(Editor editor, FieldID id, Object value) {
			// The value is stored first, so getValue below reads the new bandwidth.
			Object ret = super.update(editor, id, value);
			PerformanceParameters pp = getPerformanceParameters();
			// A positive bandwidth makes the measure the user's; 0 or less gives it back to the
			// representative window's resolution, but only if it was the user's.
			if (pp != null && id == getValueFID() && getValue().getContent() > 0) {
				pp.setDesiredSensitivityFrequencyMeasure(PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_USER);
			} else if (pp != null && id == getValueFID() && pp.isUserSpecificFrequencyWidth()) {
				pp.setDesiredSensitivityFrequencyMeasure(PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_REPRESENTATIVEWINDOWRESOLUTION);
			}
			return ret;
		}
	};

	/** The time windows. */
	private final TimingConstraintsListModel timingConstraintsListModel = new TimingConstraintsListModel(null);

	public SfiControlParameterModel(Object document) {
		super(document);
		registerSubModel(sensitivityBandwidthModel);
		registerSubModel(timingConstraintsListModel);
	}

	public TimingConstraintsListModel getTimingConstraintsListModel() {
		return timingConstraintsListModel;
	}

	@Override
	public void setonlyDocument(Object document) {
		super.setonlyDocument(document);
		PerformanceParameters pp = getPerformanceParameters();
		// The bandwidth follows the reference frequency width of the bound parameters; the timing
		// list is rebound only on a change.
		sensitivityBandwidthModel.setonlyDocument(pp == null ? null : pp.getDesiredSensitivityReferenceFrequencyWidth());
		if (timingConstraintsListModel.getDocument() != pp) {
			timingConstraintsListModel.setDocument(pp);
		}
	}

	public PerformanceParameters getPerformanceParameters() {
		return document instanceof PerformanceParameters ? (PerformanceParameters) document : null;
	}

	/**
	 * Callers must clear this after swapping; clearing it does not republish.
	 */
	public void setModelInTransitionState(boolean inTransition) {
		this.inTransition = inTransition;
	}

	public boolean isModelInTransitionState() {
		return inTransition;
	}

	@Override
	public void publish() {
		PerformanceParameters pp = getPerformanceParameters();
		if (pp == null || inTransition) {
			return;
		}
		publish(SfiControlParameterEditor.FID_AR_MODE, pp.getAngularResolutionMode());
		// Angles are shown in arcseconds whatever unit they are stored in; update reads them back
		// in arcseconds.
		publish(SfiControlParameterEditor.FID_DESIRED_AR, String.valueOf(pp.getDesiredAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC)));
		publish(SfiControlParameterEditor.FID_ACCEPTABLE_AR, String.valueOf(pp.getAcceptableAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC)));
		publish(SfiControlParameterEditor.FID_LAS, String.valueOf(pp.getDesiredLargestScale().getContentInUnits(Angle.UNIT_ARCSEC)));
		UserSensitivity s = pp.getDesiredSensitivity();
		publish(SfiControlParameterEditor.FID_SENSITIVITY_VALUE, String.valueOf(s.getContent()));
		publish(SfiControlParameterEditor.FID_SENSITIVITY_UNIT, s.getUnit());
		sensitivityBandwidthModel.publish();
		publish(SfiControlParameterEditor.FID_TIMECONSTRAINED, Boolean.valueOf(pp.getIsTimeConstrained()));
		publish(SfiControlParameterEditor.FID_TIMING_TYPE, pp.getTimingConstraintsType());
		// Cleared so that a full publish always sends the ACA flag again.
		publishedACA = null;
		setACAScheduling();
	}

	/**
	 * Publishes whether the ACA is used, so the views that depend on it (such as the rectangle
	 * pointing counts) follow. Only a change is published: the science goal model calls this
	 * after every change it sees, and would otherwise be called back for ever.
	 */
	public void setACAScheduling() {
		PerformanceParameters pp = getPerformanceParameters();
		if (pp == null || inTransition) {
			return;
		}
		Boolean aca = Boolean.valueOf(pp.getUseACA());
		// Boolean.equals copes with a null publishedACA, so the first call after a reset always
		// publishes.
		if (!aca.equals(publishedACA)) {
			publishedACA = aca;
			publish(SfiControlParameterEditor.FID_ACAOBSERVATION, aca);
		}
	}

	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		PerformanceParameters pp = getPerformanceParameters();
		if (pp == null) {
			return newValue;
		}
		try {
			if (SfiControlParameterEditor.FID_DESIRED_AR.equals(fieldID)) {
				// A value that is not a number throws before anything is stored.
				pp.setDesiredAngularResolution(UserAngle.createUserAngle(parse(newValue), Angle.UNIT_ARCSEC));
			} else if (SfiControlParameterEditor.FID_ACCEPTABLE_AR.equals(fieldID)) {
				pp.setAcceptableAngularResolution(UserAngle.createUserAngle(parse(newValue), Angle.UNIT_ARCSEC));
			} else if (SfiControlParameterEditor.FID_LAS.equals(fieldID)) {
				pp.setDesiredLargestScale(Angle.createAngle(parse(newValue), Angle.UNIT_ARCSEC));
			} else if (SfiControlParameterEditor.FID_AR_MODE.equals(fieldID)) {
				pp.setAngularResolutionMode((AngularResolutionMode) newValue);
			} else if (SfiControlParameterEditor.FID_ACAOBSERVATION.equals(fieldID)) {
				pp.setUseACA(((Boolean) newValue).booleanValue());
			} else if (SfiControlParameterEditor.FID_SENSITIVITY_VALUE.equals(fieldID)) {
				// The value keeps the current unit.
				pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(parse(newValue), pp.getDesiredSensitivity().getUnit()));
			} else if (SfiControlParameterEditor.FID_SENSITIVITY_UNIT.equals(fieldID)) {
				UserSensitivity s = pp.getDesiredSensitivity();
				// A new unit converts the stored value to it, so the sensitivity itself is
				// unchanged.
				pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(s.getContentInUnits((String) newValue), (String) newValue));
			} else if (SfiControlParameterEditor.FID_TIMECONSTRAINED.equals(fieldID)) {
				// A goal is kept time constrained only with a kind of timing constraint (see ObsProject):
				// ticking the box without one chooses the first kind.
				pp.setIsTimeConstrained(((Boolean) newValue).booleanValue());
				if (!pp.getIsTimeConstrained()) {
					pp.setTimingConstraintsType(PerformanceParameters.TIMINGCONSTRAINTSTYPE_NONE);
				} else if (PerformanceParameters.TIMINGCONSTRAINTSTYPE_NONE.equals(pp.getTimingConstraintsType())) {
					pp.setTimingConstraintsType(PerformanceParameters.TIMINGCONSTRAINTSTYPE_MULTIPLEVISITS);
				}
			} else if (SfiControlParameterEditor.FID_TIMING_TYPE.equals(fieldID)) {
				pp.setTimingConstraintsType((String) newValue);
				// Choosing the none type clears the time-constrained flag, keeping the two
				// consistent.
				pp.setIsTimeConstrained(!PerformanceParameters.TIMINGCONSTRAINTSTYPE_NONE.equals(newValue));
			} else {
				// Fields not handled here are returned untouched and nothing is republished.
				return newValue;
			}
		} catch (NumberFormatException e) {
			// Not a number: the view gets the stored values back.
		}
		// Reached after a failed parse too; a full publish also re-sends the ACA flag.
		publish();
		return newValue;
	}

	private static double parse(Object value) {
		// Surrounding spaces are allowed; a null value becomes "null", which throws
		// NumberFormatException.
		return Double.parseDouble(String.valueOf(value).trim());
	}
}
