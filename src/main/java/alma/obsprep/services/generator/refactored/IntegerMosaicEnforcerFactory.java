package alma.obsprep.services.generator.refactored;

import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.bo.schedblock.PointingPattern;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.Target;
import alma.valuetypes.IntTimeSource;
import alma.valuetypes.Time;


/**
 * The two ways of fitting whole mosaic passes into an execution: with a fixed sub-scan per
 * pointing, rounding the integration time up to whole passes, or keeping the integration time
 * and choosing the sub-scan so that it holds a whole number of passes.
 */
public class IntegerMosaicEnforcerFactory {

	public enum MosaicEnforcer {
		FIXED_SUBSCAN_MOSAIC_ENFORCER, VARIABLE_SUBSCAN_MOSAIC_ENFORCER
	}

	/** Sub-scan per pointing of a mosaic, in correlator integrations (nominal). */
	public static final int INTEGRATIONS_PER_POINTING = 3;

	private IntegerMosaicEnforcerFactory() {
	}

	public static IntegerMosaicEnforcerInterface getIntegerMosaicEnforcer(MosaicEnforcer kind) {
		final boolean fixed = kind == MosaicEnforcer.FIXED_SUBSCAN_MOSAIC_ENFORCER;
		// requestedArray and schema are ignored; only the enforcer kind chooses the rule.
		return (sb, requestedArray, schema) -> enforce(sb, fixed);
	}

	private static boolean enforce(SchedBlock sb, boolean fixed) {
		boolean allMosaics = true;
		boolean anyScience = false;
		for (Target t : sb.getTarget()) {
			// Targets without science parameters neither count nor block the result.
			if (!t.hasScienceParameters()) continue;
			anyScience = true;
			int pointings = numberOfMosaicPointings(t);
			double integration = correlatorIntegrationSec(t);
			// A target that is not a mosaic, or has an unknown integration, is left unchanged and
			// makes the result false.
			if (pointings < 2 || integration <= 0.0) {
				allMosaics = false;
				continue;
			}
			double nominalSubscan = INTEGRATIONS_PER_POINTING * integration;
			for (ScienceParameters sp : t.getScienceParametersList()) {
				double total = sp.getIntegrationTime().getContentInUnits(Time.UNIT_S);
				double subscan;
				long passes;
				if (fixed) {
					subscan = nominalSubscan;
					// Fixed: with integration 2 s, 7 pointings and 100 s, the sub-scan is 6 s,
					// ceil(100 / 42) = 3 passes, 126 s. The 1e-9 stops exact multiples from
					// rounding up.
					passes = Math.max(1, (long) Math.ceil(total / (pointings * subscan) - 1e-9));
				} else {
					// Variable: the same input gives round(100 / 42) = 2 passes and a sub-scan of
					// ceil(100 / 14 / 2) x 2 = 8 s, so 112 s. The sub-scan is never below one
					// integration.
					passes = Math.max(1, Math.round(total / (pointings * nominalSubscan)));
					subscan = Math.max(integration, Math.ceil(total / (passes * pointings) / integration - 1e-9) * integration);
				}
				sp.setSubScanDuration(Time.createTimeSec(subscan));
				// The integration time becomes whole passes, so it can end up above or below the
				// requested time.
				sp.setIntegrationTime(IntTimeSource.createIntTimeSource(passes * pointings * subscan, Time.UNIT_S));
			}
		}
		// False when there is no science target at all.
		return anyScience && allMosaics;
	}

	/** The pointings of a mosaic pattern, 1 for any other field. */
	static int numberOfMosaicPointings(Target t) {
		FieldPattern fp = (t.getFieldSource() == null) ? null : t.getFieldSource().getFieldPattern();
		return (fp instanceof PointingPattern) ? ((PointingPattern) fp).getNumberOfPointings() : 1;
	}

	/** The correlator integration duration of the target's spectral spec, 0 when unknown. */
	static double correlatorIntegrationSec(Target t) {
		if (t.getSpectralSpec() == null || t.getSpectralSpec().getAbstractCorrelatorConfiguration() == null) return 0.0;
		Time d = t.getSpectralSpec().getAbstractCorrelatorConfiguration().getIntegrationDuration();
		return (d == null) ? 0.0 : d.getContentInUnits(Time.UNIT_S);
	}
}
