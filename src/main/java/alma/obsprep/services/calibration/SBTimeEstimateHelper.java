package alma.obsprep.services.calibration;

import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.PhaseCalParameters;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.valuetypes.Time;

/**
 * Estimates the time of one execution of a scheduling block from its observing groups. A
 * science target takes its integration times; calibration targets take one scan of their kind
 * (CalType lengths; a target without observing parameters is a pointing calibrator, or a
 * polarisation one when its field source queries for that), except phase calibrators, which are visited once per cycle time of the
 * science in their group, plus once more; check sources likewise per their cycle time. Every
 * target visit costs a fixed set-up and slew overhead.
 */
public class SBTimeEstimateHelper {

	/** A group holds targets of no kind known to the estimate. */
	public static class UnknownObservingGroupTypeException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnknownObservingGroupTypeException(String message) {
			super(message);
		}
	}

	/** Set-up and slew per target visit, in seconds. */
	public static final double VISIT_OVERHEAD_S = 30.0;
	/** Set-up of each execution, in seconds. */
	public static final double EXECUTION_OVERHEAD_S = 120.0;

	/** Science integration time of one execution (all science targets). */
	public static Time getScienceTimeOnSource(SchedBlock sb) {
		// An SB without observing groups gives zero.
		double s = 0;
		for (ObservingGroup og : sb.getObservingGroup()) {
			s += scienceSeconds(og);
		}
		return Time.createTimeSec(s);
	}

	private static double scienceSeconds(ObservingGroup og) {
		double s = 0;
		for (OrderedTarget ot : og.getOrderedTarget()) {
			// Every science parameter set of every target in the group adds its integration time.
			for (ScienceParameters sp : ot.getTarget().getScienceParametersList()) {
				s += sp.getIntegrationTime().getTime().getContentInUnits(Time.UNIT_S);
			}
		}
		return s;
	}

	/**
	 * Time on source of one execution: science only, or with the calibration scans too.
	 */
	public static Time getTimeOnSource(SchedBlock sb, boolean scienceOnly) throws UnknownObservingGroupTypeException {
		double s = 0;
		boolean sevenMetre = sb.isACA7mArraySB();
		for (ObservingGroup og : sb.getObservingGroup()) {
			double science = scienceSeconds(og);
			s += science;
			if (!scienceOnly) {
				s += calibrationSeconds(og, science, sevenMetre);
			}
		}
		return Time.createTimeSec(s);
	}

	/** Time of one execution, overheads included. */
	public static Time getExecutionTime(SchedBlock sb) throws UnknownObservingGroupTypeException {
		// Counted once per execution, so an SB without groups still costs 120 s.
		double s = EXECUTION_OVERHEAD_S;
		boolean sevenMetre = sb.isACA7mArraySB();
		for (ObservingGroup og : sb.getObservingGroup()) {
			double science = scienceSeconds(og);
			// Example: 1500 s of science and a phase calibrator with a 600 s cycle gives 3 + 1 = 4
			// phase visits plus 1 science visit. That is 5 × 30 = 150 s of visit overhead.
			s += science + calibrationSeconds(og, science, sevenMetre) + VISIT_OVERHEAD_S * visits(og, science);
		}
		return Time.createTimeSec(s);
	}

	/**
	 * A missing or non-positive cycle time means a single cycle. Otherwise the count is
	 * ceil(science / cycle), e.g. 1500 / 600 gives 3. Zero science with a positive cycle gives 0.
	 */
	private static double cycles(double science, Time cycle) {
		double c = cycle == null ? 0 : cycle.getContentInUnits(Time.UNIT_S);
		return c > 0 ? Math.ceil(science / c) : 1;
	}

	private static int visits(ObservingGroup og, double science) {
		int v = 0;
		for (OrderedTarget ot : og.getOrderedTarget()) {
			Target t = ot.getTarget();
			if (t.hasPhaseCalParameters()) {
				// Only the first phase-cal parameter set counts. The +1 is the extra visit after
				// the last cycle.
				v += (int) cycles(science, t.getPhaseCalParametersList()[0].getCycleTime()) + 1;
			} else if (t.hasCheckSourceCalParameters()) {
				// Unlike phase calibrators, check sources get no extra visit.
				v += (int) cycles(science, t.getCheckSourceCalParametersList()[0].getCycleTime());
			} else {
				// Science targets and every other kind of target count as one visit each.
				v++;
			}
		}
		return v;
	}

	private static double calibrationSeconds(ObservingGroup og, double science, boolean sevenMetre)
			throws UnknownObservingGroupTypeException {
		double s = 0;
		for (OrderedTarget ot : og.getOrderedTarget()) {
			Target t = ot.getTarget();
			// Science time is already counted in scienceSeconds. This branch is checked first, so
			// a target with science parameters never adds a calibration scan here.
			if (t.hasScienceParameters()) {
				continue;
			} else if (t.hasPhaseCalParameters()) {
				PhaseCalParameters p = t.getPhaseCalParametersList()[0];
				Time sub = p.getSubScanDuration();
				// The scan is the longer of the CalType phase length and the subscan duration.
				// Example: 12-m, 45 s subscan, 3 cycles gives (3 + 1) × 45 = 180 s.
				double scan = Math.max(CalType.Phase.getScanSeconds(sevenMetre), sub == null ? 0 : sub.getContentInUnits(Time.UNIT_S));
				s += (cycles(science, p.getCycleTime()) + 1) * scan;
			} else if (t.hasCheckSourceCalParameters()) {
				s += cycles(science, t.getCheckSourceCalParametersList()[0].getCycleTime()) * CalType.Delay.getScanSeconds(sevenMetre);
			} else if (t.hasBandpassCalParameters()) {
				s += CalType.Bandpass.getScanSeconds(sevenMetre);
			} else if (t.hasAmplitudeCalParameters()) {
				s += CalType.Amplitude.getScanSeconds(sevenMetre);
			} else if (t.getObservingParameters().length == 0) {
				// pointing and polarisation calibrators take the observatory's default parameters
				FieldSource fs = t.getFieldSource();
				QuerySource q = fs == null ? null : fs.getQuerySource();
				// A missing field source or query source counts as a pointing calibrator.
				s += (q != null && q.getObsType() == ObsType.POLARIZATION ? CalType.Polarization : CalType.Pointing)
						.getScanSeconds(sevenMetre);
			} else {
				// A single unrecognised target aborts the whole estimate of the SB.
				throw new UnknownObservingGroupTypeException("Observing group " + og.getNameOrDefault()
						+ " holds a target of unknown kind: " + t.getNameOrDefault());
			}
		}
		return s;
	}
}
