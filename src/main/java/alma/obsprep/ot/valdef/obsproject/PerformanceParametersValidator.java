/*
 * Checks performance parameters and reports on their owner rather than on the parameters:
 * sensitivity must be above zero, and so must the bandwidth when the user sets it. In the single
 * angular resolution mode the desired resolution must lie within the inclusive range given by the
 * most extended and most compact 12-m configurations at the representative frequency. Any failure
 * to work out that range becomes a warning, not an error.
 */
package alma.obsprep.ot.valdef.obsproject;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.ot.models.sciencegoals.AngularResolutionMode;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.InvalidConfigurationParametersException;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Angle;

/**
 * Checks the performance parameters of a science goal: a positive sensitivity and bandwidth
 * for it, and a desired angular resolution that the 12-m configurations can give.
 */
public class PerformanceParametersValidator extends AbstractValidator {

	@Override
	public void validate(BusinessObject bo, ProblemListModel model) {
		// Other objects are skipped, so this validator may run on every kind of object.
		if (!(bo instanceof PerformanceParameters)) {
			return;
		}
		PerformanceParameters pp = (PerformanceParameters) bo;
		if (pp.getDesiredSensitivity().getContent() <= 0.0) {
			error(model, "The desired sensitivity must be positive.", "Enter a positive sensitivity.", pp.getParent());
		}
		// The constant comes first, so a null measure makes equals false instead of throwing; the
		// width is only checked for the user measure.
		if (PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_USER.equals(pp.getDesiredSensitivityFrequencyMeasure())
				&& pp.getDesiredSensitivityReferenceFrequencyWidth().getContent() <= 0.0) {
			error(model, "The bandwidth used for the sensitivity must be positive.",
					"Enter a positive frequency width.", pp.getParent());
		}
		// Other resolution modes are not checked here.
		if (pp.getAngularResolutionMode() == AngularResolutionMode.Single) {
			try {
				// Frequency in GHz and resolution in arcseconds, the units the range check
				// expects.
				double rf = pp.getRepresentativeFrequency().getContentInGHz();
				double ar = pp.getDesiredAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC);
				if (!isDesiredAngularResolutionAchievableWith12mConfigs(pp, ar, rf)) {
					error(model, "The desired angular resolution cannot be reached with the 12-m configurations.",
							"Choose an angular resolution within the range of the 12-m configurations.", pp.getParent());
				}
			} catch (InvalidConfigurationParametersException | Configuration.UnableToDetermineConfigurationException
					| InvalidObsProgramParametersException e) {
				// Covers a missing science goal owner as well as configurations that cannot be
				// found or computed.
				warning(model, "The angular resolution could not be checked: " + e.getMessage(),
						"Check the spectral setup and the angular resolution.", pp.getParent());
			}
		}
	}

	/**
	 * Whether an angular resolution of desiredArcsec at the representative frequency (GHz) lies
	 * between those of the most extended and the most compact 12-m configuration.
	 */
	public static boolean isDesiredAngularResolutionAchievableWith12mConfigs(PerformanceParameters pp,
			double desiredArcsec, double representativeFrequencyGHz) throws InvalidConfigurationParametersException,
			Configuration.UnableToDetermineConfigurationException, InvalidObsProgramParametersException {
		// validate turns this exception into a warning.
		if (!(pp.getParent() instanceof ScienceGoal)) {
			throw new InvalidObsProgramParametersException("The performance parameters belong to no science goal");
		}
		ScienceGoal goal = (ScienceGoal) pp.getParent();
		// The most extended configuration gives the smallest resolution value and the most compact
		// the largest.
		double finest = Configuration.getMostExtendedConfiguration(RequestedArray.TWELVE_M)
				.getAchievableResolution(representativeFrequencyGHz, goal, RequestedArray.TWELVE_M);
		double coarsest = Configuration.getMostCompactConfiguration(RequestedArray.TWELVE_M)
				.getAchievableResolution(representativeFrequencyGHz, goal, RequestedArray.TWELVE_M);
		// Both ends count: with a range of 0.1 to 2.0 arcsec, 0.1 and 2.0 pass while 0.05 and 3.0
		// fail.
		return desiredArcsec >= finest && desiredArcsec <= coarsest;
	}
}
