package alma.obsprep.services.experts;

/**
 * Rules of correlator set-ups.
 */
public class CorrelatorExpert {

	/**
	 * Rules for total power (single-dish) correlator set-ups.
	 */
	public static class TPCorrelatorConfiguratorHelper {

		/**
		 * A subscan lasts a whole number of integrations: the estimate (s) rounded up to a
		 * multiple of the integration time (s), at least one integration; e.g. 14.2 s with 1.152
		 * s integrations gives 13 x 1.152 = 14.976 s.
		 */
		public static double calcSubscanDuration(double estimateSec, double integrationSec) {
			// The negated test also rejects zero and NaN, which would otherwise divide by zero.
			if (!(integrationSec > 0)) {
				throw new IllegalArgumentException("The integration time must be positive: " + integrationSec);
			}
			// The 1e-9 keeps an exact multiple whose quotient rounds slightly above an integer
			// from gaining an extra integration.
			return Math.max(1, Math.ceil(estimateSec / integrationSec - 1e-9)) * integrationSec;
		}
	}
}
