/*
 * Declares four default calibration integration-time lookups, one for each antenna size and
 * correlator mode, and the checked exception an implementation throws when it has no default for a
 * combination.
 */
package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.valuetypes.Time;

/**
 * Default calibration integration times per antenna size and correlator mode (TDM or FDM).
 */
public interface IntegrationTimeResolverInterface {

	/**
	 * The exception is checked, so every caller of the four lookups must handle the case where no
	 * default exists.
	 */
	class IntegrationTimeUndeterminedException extends Exception {
		private static final long serialVersionUID = 1L;

		public IntegrationTimeUndeterminedException(String message) {
			super(message);
		}
	}

	Time get7mTDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException;

	Time get12mTDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException;

	Time get7mFDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException;

	Time get12mFDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeUndeterminedException;
}
