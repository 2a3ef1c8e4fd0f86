package alma.obsprep.services.etc;

import alma.common.sensitivitycalculatorcore.capabilities.BasicAlmaArrayCapabilities;
import alma.common.sensitivitycalculatorcore.enumerations.BasicArray;
import alma.common.sensitivitycalculatorcore.lookup.AtmosphereTable;
import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.common.sensitivitycalculatorcore.lookup.ReceiverTemperature;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproject.UnableToFindSolutionException;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.services.calibration.CalType;
import alma.obsprep.services.calibration.SBTimeEstimateHelper;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.ConfigurationSet;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.obsprep.services.experts.SchedBlockExpert;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.ToBeSupportedException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.DataRate;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.StorageVolume;
import alma.valuetypes.Time;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Observing time estimates of a science goal.
 * <p>
 * The time on source per pointing follows from the radiometer equation for the goal's desired
 * sensitivity and bandwidth, with the system temperature of the receiver and of the atmosphere
 * (tables by water vapour column, chosen by frequency) at the source's transit elevation, and is
 * lengthened by shadowing. Calibration is planned per SB execution (bandpass, amplitude, pointing,
 * phase and atmospheric scans, check source and polarisation calibrator); the number of
 * executions is the smallest that keeps each within the nominal SB length. With three or more
 * 12-m executions they run in sessions, bandpass and amplitude being observed once per session.
 * The goal's main array (12-m, or 7-m for stand-alone ACA) is planned this way; the other arrays
 * take their time as a multiple of it (see {@link Configuration#getArrayTimeMultiplier}).
 */
public class ObservingTimeCalculator implements ObservingTimeCalculatorInterface {

	/**
	 * In getOverheadTimes each kind adds one plan figure: science-scan overheads, calibration scan
	 * time, calibration set-up, or calibration slew.
	 */
	public enum Overheads { ONSOURCEOVERHEADS, CALIBRATIONEXECTIMES, CALIBRATIONOVERHEADS, CALIBRATIONSLEWTIME }

	public static class UnableToCalculateTimeEstimateException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnableToCalculateTimeEstimateException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	public static class UnableToDetermineInstantaneousDataRateException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnableToDetermineInstantaneousDataRateException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/** The scans of one kind of calibration over all executions. */
	public static class TimeSummary {
		private final CalType type;
		private final Time totalTime;
		private final long numExec;
		private final boolean standardSystemCalibrationStrategyUsed;

		/**
		 * Takes seconds and keeps them as a Time.
		 */
		TimeSummary(CalType type, double totalSeconds, long numExec, boolean standardSystemCalibrationStrategyUsed) {
			this.type = type;
			this.totalTime = Time.createTimeSec(totalSeconds);
			this.numExec = numExec;
			this.standardSystemCalibrationStrategyUsed = standardSystemCalibrationStrategyUsed;
		}

		public CalType getType() {
			return type;
		}

		/** A copy of the total time. */
		public Time getTotalTime() {
			return totalTime.deepCopy();
		}

		/** Number of scans. */
		public Long getNumExec() {
			return numExec;
		}

		/** Whether amplitude calibration is done with the bandpass calibrator. */
		public boolean isStandardSystemCalibrationStrategyUsed() {
			return standardSystemCalibrationStrategyUsed;
		}
	}

	public static class Builder {
		/**
		 * Package-visible so the calculator's constructor reads them directly. waterVapour and
		 * antennas left null mean the values derived from frequency and array.
		 */
		ScienceGoal scienceGoal;
		ObsUnitSet obsUnitSet;
		boolean noSBGeneration;
		Integer waterVapour;
		Integer antennas;

		/** The water vapour column (index into AtmosphereTable.WV_MAP) instead of the one chosen by frequency. */
		public Builder waterVapour(int index) {
			// Not range-checked here; the index is passed to the atmosphere lookup as given.
			this.waterVapour = index;
			return this;
		}

		/** The number of antennas instead of the array's. */
		public Builder antennas(int n) {
			this.antennas = n;
			return this;
		}

		public Builder scienceGoal(ScienceGoal scienceGoal) {
			this.scienceGoal = scienceGoal;
			return this;
		}

		/** The OUS whose generated SBs give the integration times. */
		public Builder obsUnitSet(ObsUnitSet obsUnitSet) {
			this.obsUnitSet = obsUnitSet;
			return this;
		}

		/** True when the SBs already exist and are to be read, not generated. */
		public Builder noSBGeneration(boolean noSBGeneration) {
			this.noSBGeneration = noSBGeneration;
			return this;
		}
	}

	/** Length of one integration of the science subscans (s); SB times are whole numbers of these. */
	static final double INTEGRATION_QUANTUM_S = 6.048;
	/**
	 * Per science scan.
	 */
	static final double SCIENCE_SCAN_OVERHEAD_S = 10.0;
	/**
	 * Per mosaic pointing visit, i.e. per integration quantum of each pointing of a mosaic.
	 */
	static final double MOSAIC_POINTING_OVERHEAD_S = 1.2;
	/**
	 * Per calibration scan, atmospheric scans included.
	 */
	static final double CAL_SCAN_OVERHEAD_S = 20.0;
	/**
	 * Per calibration scan, atmospheric scans excluded.
	 */
	static final double CAL_SLEW_S = 15.0;
	/**
	 * Per execution, charged only when extra time is included.
	 */
	static final double EXECUTION_SETUP_S = 120.0;
	/**
	 * Per execution for each tuning beyond the first.
	 */
	static final double RETUNING_S = 60.0;
	/**
	 * One atmospheric scan per started interval of this many seconds of science per execution,
	 * plus two.
	 */
	static final double ATM_INTERVAL_S = 900.0;
	/**
	 * Executions per session; bandpass (and amplitude) is observed once per session.
	 */
	static final int SESSION_LENGTH = 3;
	/**
	 * Upper bound of the search for the execution count; a goal that fits in none ends up with
	 * this many.
	 */
	static final int MAX_EXECUTIONS = 10000;
	/** Amplitude is calibrated with the bandpass calibrator up to this frequency (GHz). */
	static final double STANDARD_SYSTEM_CAL_MAX_GHZ = 373.0;

	/**
	 * Boltzmann constant in J/K. A jansky is 1e-26 W m^-2 Hz^-1.
	 */
	static final double BOLTZMANN = 1.380649e-23;
	static final double JANSKY = 1e-26;
	/**
	 * Quantisation efficiency; the correlator efficiency below applies to interferometric arrays
	 * only, not TP.
	 */
	static final double ETA_QUANTISATION = 0.96;
	static final double ETA_CORRELATOR = 0.88;
	/**
	 * Forward efficiency; the rest of the beam sees the ground at T_AMBIENT_K.
	 */
	static final double ETA_FORWARD = 0.95;
	static final double T_AMBIENT_K = 270.0;
	/**
	 * Aperture efficiency before surface losses; SURFACE_RMS_M is the surface error used by the
	 * Ruze loss.
	 */
	static final double ETA_APERTURE_0 = 0.75;
	static final double SURFACE_RMS_M = 25e-6;

	protected final ScienceGoal scienceGoal;
	protected final ObsUnitSet obsUnitSet;
	protected final boolean noSBGeneration;
	private final Integer waterVapour;
	private final Integer antennas;
	/**
	 * Keyed by object identity, so two equal but distinct goals are planned separately. Entries
	 * are never removed, so a goal is planned once per calculator.
	 */
	private final Map<ScienceGoal, Map<CalType, TimeSummary>> timeSummaries = new IdentityHashMap<ScienceGoal, Map<CalType, TimeSummary>>();
	private final Map<ScienceGoal, Plan> plans = new IdentityHashMap<ScienceGoal, Plan>();

	public ObservingTimeCalculator(Builder builder) {
		// Fails at construction rather than at the first estimate.
		if (builder.scienceGoal == null) {
			throw new NullPointerException("Illegal argument. The builder has no science goal");
		}
		this.scienceGoal = builder.scienceGoal;
		this.obsUnitSet = builder.obsUnitSet;
		this.noSBGeneration = builder.noSBGeneration;
		this.waterVapour = builder.waterVapour;
		this.antennas = builder.antennas;
	}

	// ------------------------------------------------------------------ physics

	/** Index of the water vapour column used at the frequency: drier for higher frequencies. */
	static int waterVapourIndex(double frequencyGHz) {
		// Example: 230 GHz uses index 3. An unset frequency (0 GHz) uses index 6. The 373 GHz step
		// is the same limit as STANDARD_SYSTEM_CAL_MAX_GHZ.
		if (frequencyGHz <= 116) return 6;
		if (frequencyGHz <= 163) return 5;
		if (frequencyGHz <= 211) return 4;
		if (frequencyGHz <= 275) return 3;
		if (frequencyGHz <= 373) return 2;
		if (frequencyGHz <= 500) return 1;
		return 0;
	}

	static double transitElevation(TargetParameters tp) throws SourceNeverVisibleException {
		double elevation = SchedBlockExpert.getTransitElevationDeg(SchedBlockExpert.getDeclinationDeg(tp));
		// The message tolerates a null tp, but the elevation is computed first.
		if (elevation < SchedBlockExpert.MIN_ELEVATION_DEG) {
			throw new SourceNeverVisibleException("The source " + (tp == null ? "" : tp.getSourceName())
					+ " never rises above " + SchedBlockExpert.MIN_ELEVATION_DEG + " degrees elevation");
		}
		return elevation;
	}

	/** System temperature (K) at the frequency for a source at the elevation. */
	static double systemTemperature(double frequencyGHz, double elevationDeg, int waterVapourIndex) throws InvalidFrequencyException {
		double trx;
		BasicReceiverBand band;
		try {
			trx = ReceiverTemperature.getReceiverTemperature(frequencyGHz);
			band = BasicReceiverBand.getReceiverBand(frequencyGHz);
		} catch (alma.common.sensitivitycalculatorcore.exceptions.InvalidFrequencyException | IllegalArgumentException e) {
			throw new InvalidFrequencyException("No receiver for " + frequencyGHz + " GHz");
		}
		AtmosphereTable.getInstance();
		AtmosphereTable.Data atm = AtmosphereTable.lookup(frequencyGHz, waterVapourIndex);
		if (atm == null) {
			throw new InvalidFrequencyException("No atmospheric data for " + frequencyGHz + " GHz");
		}
		// Plane-parallel airmass: 1 at zenith, 2 at 30 degrees elevation.
		double airmass = 1.0 / Math.sin(Math.toRadians(elevationDeg));
		double tau = atm.getTau();
		// Recovers the atmosphere's physical temperature from the zenith sky temperature, Tsky =
		// Tatm(1 - e^-tau). Zero opacity gives 0 instead of dividing by zero.
		double tatm = tau > 0 ? atm.getTsky() / (1 - Math.exp(-tau)) : 0;
		double tsky = tatm * (1 - Math.exp(-tau * airmass));
		// Receiver, sky and spillover at ambient temperature, referred to above the atmosphere by
		// e^(tau·airmass) / ETA_FORWARD.
		double tsys = (trx + ETA_FORWARD * tsky + (1 - ETA_FORWARD) * T_AMBIENT_K) * Math.exp(tau * airmass) / ETA_FORWARD;
		// Double-sideband receivers have their system temperature doubled.
		return "DSB".equals(band.getType()) ? 2 * tsys : tsys;
	}

	static double dishDiameter(Array array) {
		// Every array but 7-m, TP included, uses 12 m dishes.
		return array == Array.ARRAY_7M ? 7.0 : 12.0;
	}

	static int numberOfAntennas(Array array) {
		BasicArray a = array == Array.ARRAY_7M ? BasicArray.ARRAY_7M : array == Array.ARRAY_TP ? BasicArray.ARRAY_TP : BasicArray.ARRAY_12M;
		return BasicAlmaArrayCapabilities.getInstance().getNumAntennas(a);
	}

	/** Effective collecting area (m2) of one antenna, with the Ruze loss of the surface. */
	static double effectiveArea(Array array, double frequencyGHz) {
		// Example at 230 GHz: lambda ≈ 1.30 mm, (4π·25 µm / 1.30 mm)² ≈ 0.058, Ruze ≈ 0.944, area
		// ≈ 0.75 × 0.944 × 113.1 ≈ 80 m².
		double lambda = 2.99792458e8 / (frequencyGHz * 1e9);
		double ruze = Math.exp(-Math.pow(4 * Math.PI * SURFACE_RMS_M / lambda, 2));
		double d = dishDiameter(array);
		return ETA_APERTURE_0 * ruze * Math.PI * d * d / 4;
	}

	static int polarisations(ScienceGoal g) {
		// Anything other than single, an unset polarisation included, counts as dual.
		return SpectralSetupParameters.POLARISATION_SINGLE.equals(g.getSpectralSetupParameters().getPolarisation()) ? 1 : 2;
	}

	/** Independent measurements per polarisation: baselines, or antennas (with switching) for TP. */
	static double measurements(Array array, int n) {
		// Example: 43 antennas give 903 baselines; 4 TP antennas give 2.
		return array == Array.ARRAY_TP ? n / 2.0 : n * (n - 1) / 2.0;
	}

	/** Noise (Jy) of one second on the bandwidth (Hz). */
	double noiseOneSecond(ScienceGoal g, Array array, TargetParameters tp, double frequencyGHz, double bandwidthHz)
			throws InvalidFrequencyException, SourceNeverVisibleException {
		double tsys = systemTemperature(frequencyGHz, transitElevation(tp),
				waterVapour != null ? waterVapour : waterVapourIndex(frequencyGHz));
		double eta = ETA_QUANTISATION * (array == Array.ARRAY_TP ? 1.0 : ETA_CORRELATOR);
		// Noise of one baseline in jansky: 2kTsys / (eta·Aeff), divided by 1e-26.
		double perBaseline = 2 * BOLTZMANN * tsys / (eta * effectiveArea(array, frequencyGHz)) / JANSKY;
		// Divided by sqrt(2 · measurements · polarisations · bandwidth · 1 s).
		return perBaseline / Math.sqrt(2 * measurements(array, antennas != null ? antennas : numberOfAntennas(array)) * polarisations(g) * bandwidthHz);
	}

	private static double bandwidthHz(ScienceGoal g) throws InvalidObsProgramParametersException {
		Frequency bw = g.getPerformanceParameters().getSensitivityFrequencyWidth();
		double hz = bw == null ? 0 : bw.getContentInUnits(Frequency.UNIT_HZ);
		// Written as !(hz > 0) so NaN is rejected too.
		if (!(hz > 0)) {
			throw new InvalidObsProgramParametersException("The bandwidth used for sensitivity must be positive");
		}
		return hz;
	}

	private static double frequencyGHz(ScienceGoal g) throws InvalidObsProgramParametersException {
		Frequency f = g.getRepresentativeFrequencyInSky();
		double ghz = f == null ? 0 : f.getContentInGHz();
		if (!(ghz > 0)) {
			throw new InvalidObsProgramParametersException("The representative frequency is not set");
		}
		return ghz;
	}

	/** Time on source (s) one pointing of the target needs to reach the desired sensitivity. */
	double radiometerSeconds(ScienceGoal g, Array array, TargetParameters tp)
			throws InvalidObsProgramParametersException, InvalidFrequencyException, SourceNeverVisibleException {
		double sigma = g.getPerformanceParameters().getDesiredSensitivity().getContentInUnits(Sensitivity.UNIT_JY);
		if (!(sigma > 0)) {
			throw new InvalidObsProgramParametersException("The desired sensitivity must be positive");
		}
		double oneSecond = noiseOneSecond(g, array, tp, frequencyGHz(g), bandwidthHz(g));
		// Noise falls as 1/sqrt(t), so t = (one-second noise / sigma)². Example: 10 mJy in 1 s and
		// a 1 mJy goal need 100 s.
		return Math.pow(oneSecond / sigma, 2);
	}

	static double quantise(double seconds) {
		// Rounds up to whole quanta: 100 s gives 17 × 6.048 = 102.816 s, and 0 gives 0. The 1e-9
		// keeps an exact multiple such as 12.096 s from gaining one quantum through floating-point
		// rounding.
		return Math.ceil(seconds / INTEGRATION_QUANTUM_S - 1e-9) * INTEGRATION_QUANTUM_S;
	}

	// ------------------------------------------------------------------ planning

	/** The observation of a goal with its main array. */
	static final class Plan {
		int executions;
		int tunings;
		double theoreticalOnSource;
		double sbOnSource;
		double onSourceOverheads;
		double calibrationOverheads;
		double calibrationSlew;
		boolean sessions;
		boolean standardSystemCalibration;
		/**
		 * Per calibration kind: {number of scans, total seconds}.
		 */
		final Map<CalType, double[]> calibration = new EnumMap<CalType, double[]>(CalType.class);

		double calibrationTime() {
			double s = 0;
			for (double[] v : calibration.values()) {
				s += v[1];
			}
			return s;
		}

		double total() {
			// The sum used both to choose the execution count and for every time reported from a
			// plan.
			return sbOnSource + calibrationTime() + onSourceOverheads + calibrationOverheads + calibrationSlew;
		}
	}

	static Array mainArray(ScienceGoal g) {
		return g.isStandAloneACA() ? Array.ARRAY_7M : Array.ARRAY_12M;
	}

	static int tunings(ScienceGoal g) throws InvalidObsProgramParametersException {
		if (!g.isSpectralScan()) {
			return 1;
		}
		try {
			// At least one tuning, even when the spectral scan reports none.
			return Math.max(1, g.getSpectralSetupParameters().getSpectralScan().getTunings().getNumberOfTunings());
		} catch (UnableToFindSolutionException e) {
			throw new InvalidObsProgramParametersException(e);
		}
	}

	/** Number of pointings of all the goal's targets with the array. */
	static int pointings(ScienceGoal g, Array array) {
		int n = 0;
		for (TargetParameters tp : g.getTargetParameters()) {
			n += tp.getNumberOfPointings(array);
		}
		return n;
	}

	private Plan plan(ScienceGoal g, Array array, boolean requestCalibration, boolean includeAtm, boolean includeExtra)
			throws InvalidObsProgramParametersException, InvalidFrequencyException, SourceNeverVisibleException {
		Plan p = new Plan();
		p.tunings = tunings(g);
		double shadow = Configuration.getShadowMultiplierForArray(array, g);
		int visits = 0;
		// A target that never rises aborts the whole plan.
		for (TargetParameters tp : g.getTargetParameters()) {
			double t = radiometerSeconds(g, array, tp) * shadow;
			int n = tp.getNumberOfPointings(array);
			p.theoreticalOnSource += t * n * p.tunings;
			// The theoretical time is exact; the SB time rounds each pointing up to whole
			// integration quanta.
			p.sbOnSource += quantise(t) * n * p.tunings;
			if (n > 1) {
				// Only mosaics count visits: quanta per pointing × pointings × tunings. Example:
				// 102.816 s (17 quanta), 7 pointings, 1 tuning gives 119 visits, i.e. 142.8 s.
				visits += (int) Math.round(quantise(t) / INTEGRATION_QUANTUM_S) * n * p.tunings;
			}
		}
		double f = frequencyGHz(g);
		boolean sevenMetre = array == Array.ARRAY_7M;
		// The standard strategy (amplitude from the bandpass calibrator) needs a frequency up to
		// 373 GHz and calibration not defined by the user.
		p.standardSystemCalibration = f <= STANDARD_SYSTEM_CAL_MAX_GHZ && !g.getCalibrationSetupParameters().isUserDefinedCalibration();
		double limit = SchedBlockExpert.NOMINAL_SB_LENGTH.getContentInUnits(Time.UNIT_S);
		// Finds the smallest execution count whose average execution fits the nominal SB length.
		// The search always uses full calibration and atmospheric scans, so the count does not
		// depend on the flags.
		for (int n = 1; n <= MAX_EXECUTIONS; n++) {
			fill(p, g, n, f, sevenMetre, visits, true, true, includeExtra);
			if (p.total() / n <= limit) {
				break;
			}
		}
		// Refills at the chosen count with the requested flags. An estimate without calibration
		// therefore keeps the execution count of the full one.
		fill(p, g, p.executions, f, sevenMetre, visits, requestCalibration, includeAtm, includeExtra);
		return p;
	}

	/** Fills in calibration and overheads for n executions. */
	private static void fill(Plan p, ScienceGoal g, int n, double f, boolean sevenMetre, int visits, boolean calibrate,
			boolean includeAtm, boolean includeExtra) {
		p.executions = n;
		p.calibration.clear();
		// Sessions need the 12-m array, the standard strategy and at least three executions.
		p.sessions = !sevenMetre && p.standardSystemCalibration && n >= SESSION_LENGTH;
		// Phase cycle in seconds, 600·sqrt(100 / f) clamped to 120..900. Examples: 100 GHz gives
		// 600 s, 400 GHz gives 300 s, and 30 GHz is clamped to 900 s.
		double cycle = Math.max(120, Math.min(900, 600 * Math.sqrt(100 / f)));
		double perExecution = p.sbOnSource / n;
		// Phase scans bracket each cycle: ceil(per execution / cycle) + 1 per execution. Example:
		// 3 executions of 1500 s at 100 GHz give 3 × (3 + 1) = 12. The arithmetic is done in long.
		long phase = (long) n * ((long) Math.ceil(perExecution / cycle) + 1);
		// One science scan between consecutive phase scans, but at least one per execution.
		long scienceScans = Math.max(n, phase - n);
		p.onSourceOverheads = SCIENCE_SCAN_OVERHEAD_S * scienceScans + MOSAIC_POINTING_OVERHEAD_S * visits
				+ (includeExtra ? n * (EXECUTION_SETUP_S + RETUNING_S * (p.tunings - 1)) : 0);
		p.calibrationOverheads = 0;
		p.calibrationSlew = 0;
		if (!calibrate) {
			return;
		}
		// With sessions, one bandpass per started group of three executions, e.g. 7 executions
		// give 3. Otherwise there is one per execution.
		long bandpass = p.sessions ? (n + SESSION_LENGTH - 1) / SESSION_LENGTH : n;
		// Above 373 GHz, bandpass scans are 1.5 times longer.
		double bandpassScale = f > STANDARD_SYSTEM_CAL_MAX_GHZ ? 1.5 : 1.0;
		add(p, CalType.Bandpass, bandpass * p.tunings, bandpassScale * CalType.Bandpass.getScanSeconds(sevenMetre));
		if (!p.standardSystemCalibration) {
			// Sessions imply the standard strategy, so here bandpass is always n and amplitude is
			// not repeated per tuning.
			add(p, CalType.Amplitude, bandpass, CalType.Amplitude.getScanSeconds(sevenMetre));
		}
		add(p, CalType.Pointing, n, CalType.Pointing.getScanSeconds(sevenMetre));
		add(p, CalType.Phase, phase, CalType.Phase.getScanSeconds(sevenMetre));
		if (!sevenMetre) {
			// Check source on 12-m only: one per three phase scans, rounded up, so 12 phase scans
			// give 4.
			add(p, CalType.Delay, (phase + 2) / 3, CalType.Delay.getScanSeconds(sevenMetre));
		}
		if (g.isPolarizationObservation()) {
			// Three polarisation calibrator scans per execution.
			add(p, CalType.Polarization, 3L * n, CalType.Polarization.getScanSeconds(sevenMetre));
		}
		long calScans = 0;
		for (double[] v : p.calibration.values()) {
			calScans += (long) v[0];
		}
		if (includeAtm) {
			// Example: 3 executions of 1500 s give 3 × (ceil(1500 / 900) + 2) = 12 atmospheric
			// scans.
			long atm = (long) n * ((long) Math.ceil(perExecution / ATM_INTERVAL_S) + 2);
			add(p, CalType.Atmospheric, atm, CalType.Atmospheric.getScanSeconds(sevenMetre));
			calScans += atm;
		}
		// Set-up is charged for every calibration scan, atmospheric ones included.
		p.calibrationOverheads = CAL_SCAN_OVERHEAD_S * calScans;
		// Slew is charged for every calibration scan except atmospheric ones. The key is present
		// only when includeAtm was set.
		p.calibrationSlew = CAL_SLEW_S * (calScans - (p.calibration.containsKey(CalType.Atmospheric) ? (long) p.calibration.get(CalType.Atmospheric)[0] : 0));
	}

	private static void add(Plan p, CalType type, long scans, double scanSeconds) {
		// Replaces any earlier entry of the same kind.
		p.calibration.put(type, new double[] { scans, scans * scanSeconds });
	}

	/** The plan with everything included, kept per goal; its calibration becomes the goal's summary. */
	private Plan fullPlan(ScienceGoal g) throws InvalidObsProgramParametersException, InvalidFrequencyException, SourceNeverVisibleException {
		// The goal's time summary is filled only here, so getTimeSummary stays empty until some
		// call reaches the full plan.
		Plan p = plans.get(g);
		if (p == null) {
			p = plan(g, mainArray(g), true, true, true);
			plans.put(g, p);
			Map<CalType, TimeSummary> summary = new EnumMap<CalType, TimeSummary>(CalType.class);
			for (Map.Entry<CalType, double[]> e : p.calibration.entrySet()) {
				summary.put(e.getKey(), new TimeSummary(e.getKey(), e.getValue()[1], (long) e.getValue()[0],
						p.standardSystemCalibration));
			}
			timeSummaries.put(g, summary);
		}
		return p;
	}

	private Plan planFor(ScienceGoal g, Array array, boolean requestCalibration, boolean includeAtm, boolean includeExtra)
			throws InvalidObsProgramParametersException {
		try {
			// Only the all-included plan of the main array is cached; every other combination is
			// planned anew on each call.
			if (requestCalibration && includeAtm && includeExtra && array == mainArray(g)) {
				return fullPlan(g);
			}
			return plan(g, array, requestCalibration, includeAtm, includeExtra);
		} catch (InvalidFrequencyException | SourceNeverVisibleException e) {
			throw new InvalidObsProgramParametersException(e.getMessage(), e);
		}
	}

	/** The multiple of the main array's time that the array needs; 1 for the main array, 0 for one not used. */
	static double multiplier(ScienceGoal g, Array array) throws InvalidObsProgramParametersException {
		// Every estimate plans the main array and scales by this factor, so the main array gets
		// exactly its plan.
		if (array == mainArray(g)) {
			return 1.0;
		}
		switch (array) {
		// An array the goal is not observed with gets no time.
		case ARRAY_7M: return new ScienceGoalConfigurationsView(g).has7m()
				? Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.ACA7M, g) : 0;
		case ARRAY_TP: return new ScienceGoalConfigurationsView(g).hasTP()
				? Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.ACATP, g) : 0;
		// Reached for ARRAY_12M when the main array is 7-m, and for any other array value.
		default: throw new InvalidObsProgramParametersException("A stand-alone ACA goal has no 12-m time");
		}
	}

	// ------------------------------------------------------------------ per goal

	/** The goal's time with the array, and with the compact 12-m configuration's if asked. */
	public Time getTotalRequestedTime(Array array, Boolean requestCalibration, Boolean includeSecond12mCompactArray, ScienceGoal g)
			throws InvalidObsProgramParametersException {
		// A null requestCalibration counts as true; a null includeSecond12mCompactArray counts as
		// false.
		Time t = getTotalRequestedTime(g, array, true, !Boolean.FALSE.equals(requestCalibration), true);
		if (array == Array.ARRAY_12M && Boolean.TRUE.equals(includeSecond12mCompactArray)) {
			return t.plus(getTimeForSecond12mCompactArray(g, t, true, true));
		}
		return t;
	}

	private Time getTotalRequestedTime(ScienceGoal g, Array array, boolean includeExtra, boolean requestCalibration, boolean includeAtm)
			throws InvalidObsProgramParametersException {
		// Always plans the main array; the array argument only chooses the multiplier.
		Plan p = planFor(g, mainArray(g), requestCalibration, includeAtm, includeExtra);
		return Time.createTimeSec(p.total() * multiplier(g, array));
	}

	public Time getTotalOnSourceTime(ScienceGoal g, Array array, boolean requestCalibration) throws InvalidObsProgramParametersException {
		Plan p = planFor(g, mainArray(g), requestCalibration, true, true);
		// Uses the unrounded on-source time, with the calibration scan time added when asked.
		return Time.createTimeSec((p.theoreticalOnSource + (requestCalibration ? p.calibrationTime() : 0)) * multiplier(g, array));
	}

	/** Time on source of one pointing on the target, by the radiometer equation, with shadowing if asked. */
	public Time singlePointOnSourceTime(ScienceGoal g, Array array, TargetParameters tp, boolean applyShadowing)
			throws InvalidObsProgramParametersException, InvalidFrequencyException, SourceNeverVisibleException {
		double t = radiometerSeconds(g, array, tp);
		return Time.createTimeSec(applyShadowing ? t * Configuration.getShadowMultiplierForArray(array, g) : t);
	}

	/** As observed by the SBs: with shadowing, rounded up to whole integrations. */
	public Time singlePointOnSourceTimeFromSB(ScienceGoal g, TargetParameters tp, Array array)
			throws InvalidObsProgramParametersException, InvalidFrequencyException, SourceNeverVisibleException {
		return Time.createTimeSec(quantise(singlePointOnSourceTime(g, array, tp, true).getContentInUnits(Time.UNIT_S)));
	}

	/** Science integration time of all SB executions of the array. */
	public Time getTotalExtendedArraySBScienceIntegrationTime(boolean includeAllExecutions, ScienceGoal g, Array array)
			throws InvalidObsProgramParametersException, UnknownEntityException {
		Plan p = planFor(g, mainArray(g), true, true, true);
		// The average over executions.
		double perExecution = p.sbOnSource / p.executions;
		return Time.createTimeSec((includeAllExecutions ? p.sbOnSource : perExecution) * multiplier(g, array));
	}

	public Integer getSBExecutionCount(ScienceGoal g, Array array) throws InvalidObsProgramParametersException {
		if (array == mainArray(g)) {
			return planFor(g, array, true, true, true).executions;
		}
		double total = getTotalRequestedTime(g, array, true, true, true).getContentInUnits(Time.UNIT_S);
		// Other arrays get ceil(total / nominal SB length) executions, at least 1 even for a zero
		// multiplier. Example: 2.5 nominal lengths give 3.
		return Math.max(1, (int) Math.ceil(total / SchedBlockExpert.NOMINAL_SB_LENGTH.getContentInUnits(Time.UNIT_S)));
	}

	/** The number of configurations of the array the goal is observed in. */
	public Integer getNumberOfAntennaConfigurations(ScienceGoal g, RequestedArray array) throws InvalidObsProgramParametersException {
		ScienceGoalConfigurationsView sets = new ScienceGoalConfigurationsView(g);
		// Any array other than TWELVE_M gives 1 when some set has a 7-m configuration, else 0.
		return array == RequestedArray.TWELVE_M ? sets.twelveMetreConfigurations() : sets.has7m() ? 1 : 0;
	}

	public int getWaterVapourContentUsed(ScienceGoal g) {
		Frequency f = g.getRepresentativeFrequencyInSky();
		// An unset frequency counts as 0 GHz and so uses index 6.
		return waterVapour != null ? waterVapour : waterVapourIndex(f == null ? 0 : f.getContentInGHz());
	}

	/** The number of tunings of the spectral setup (several for a spectral scan). */
	public int getNumRetunings(ScienceGoal g) throws InvalidObsProgramParametersException, UnknownEntityException {
		return tunings(g);
	}

	/** The calibration summary of the goal, empty until its times have been computed. */
	public Map<CalType, TimeSummary> getTimeSummary(ScienceGoal g) {
		Map<CalType, TimeSummary> m = timeSummaries.get(g);
		return m == null ? Collections.<CalType, TimeSummary>emptyMap() : Collections.unmodifiableMap(m);
	}

	/**
	 * Total calibration time of the goal with the array; computes the goal's calibration summary.
	 */
	public Time getCalibrationExecutionTimeStats(ScienceGoal g, boolean requestCalibration, Array array, TargetParameters tp,
			boolean allArraysPresent) throws InvalidObsProgramParametersException, SourceNeverVisibleException {
		// Called only to throw when the target never rises; its elevation is not used further.
		transitElevation(tp);
		// Always the full plan, so the goal's summary is filled even when no calibration time is
		// returned.
		Plan p = planFor(g, mainArray(g), true, true, true);
		return Time.createTimeSec(requestCalibration ? p.calibrationTime() * multiplier(g, array) : 0);
	}

	/** The time of the compact 12-m configuration: the compact multiple of the 12-m time, or 0. */
	public Time getTimeForSecond12mCompactArray(ScienceGoal g, Time timeFor12m, boolean requestCalibration, boolean requestAtmCal)
			throws InvalidObsProgramParametersException {
		for (ConfigurationSet s : Configuration.getConfigurationsToBeScheduled(g)) {
			// The first set with a second 12-m configuration decides; the multiple is applied
			// once.
			if (s.getTM2Configuration().isPresent()) {
				return timeFor12m.multiply(Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.COMPACT12M, g));
			}
		}
		return Time.createTimeSec(0.0);
	}

	/**
	 * Overheads of the kinds asked for, over all executions, for the array. The subset alone
	 * chooses what is summed; requestCalibration is accepted for the interface's sake.
	 */
	public Time getOverheadTimes(ScienceGoal g, Boolean requestCalibration, EnumSet<Overheads> subset, Array array)
			throws InvalidObsProgramParametersException {
		Plan p = planFor(g, mainArray(g), true, true, true);
		double s = 0;
		for (Overheads o : subset) {
			switch (o) {
			case ONSOURCEOVERHEADS: s += p.onSourceOverheads; break;
			case CALIBRATIONEXECTIMES: s += p.calibrationTime(); break;
			case CALIBRATIONOVERHEADS: s += p.calibrationOverheads; break;
			case CALIBRATIONSLEWTIME: s += p.calibrationSlew; break;
			}
		}
		return Time.createTimeSec(s * multiplier(g, array));
	}

	// ------------------------------------------------------------------ the builder's goal

	public Time getTotalRequestedTime(Array configuration, Boolean includeExtraTime, Boolean requestCalibration, Boolean includeAtmCalTime)
			throws InvalidObsProgramParametersException {
		// Here a null flag counts as false, unlike the per-goal overload, where a null
		// requestCalibration counts as true.
		return getTotalRequestedTime(scienceGoal, configuration, Boolean.TRUE.equals(includeExtraTime),
				Boolean.TRUE.equals(requestCalibration), Boolean.TRUE.equals(includeAtmCalTime));
	}

	public Time getTotalRequestedTime(Array arrayConfiguration) throws InvalidObsProgramParametersException {
		return getTotalRequestedTime(scienceGoal, arrayConfiguration, true, true, true);
	}

	/**
	 * The time of all arrays of the goal. A dedicated session books each array's executions at the
	 * full nominal SB length.
	 */
	public Time getTotalTimeForScienceGoal(Boolean requestCalibration, Boolean includeSecond12mCompactArray, Boolean includeExtraTime,
			Boolean requiresDedicatedSession) throws UnableToCalculateTimeEstimateException {
		try {
			// A null requestCalibration counts as true, a null includeExtraTime as false, and a
			// null includeSecond12mCompactArray counts as included.
			boolean cal = !Boolean.FALSE.equals(requestCalibration);
			boolean extra = Boolean.TRUE.equals(includeExtraTime);
			ScienceGoalConfigurationsView sets = new ScienceGoalConfigurationsView(scienceGoal);
			double total = 0;
			for (Array a : Array.values()) {
				// The main array plus 7-m and TP where configured. 12-m is skipped when the main
				// array is 7-m.
				if (a == mainArray(scienceGoal) || (a == Array.ARRAY_7M && sets.has7m()) || (a == Array.ARRAY_TP && sets.hasTP())) {
					double t = getTotalRequestedTime(scienceGoal, a, extra, cal, true).getContentInUnits(Time.UNIT_S);
					if (Boolean.TRUE.equals(requiresDedicatedSession)) {
						// A dedicated session books whole nominal SB lengths, e.g. 3 executions
						// book 3 nominal lengths however short each execution is.
						t = getSBExecutionCount(scienceGoal, a) * SchedBlockExpert.NOMINAL_SB_LENGTH.getContentInUnits(Time.UNIT_S);
					}
					total += t;
					if (a == Array.ARRAY_12M && !Boolean.FALSE.equals(includeSecond12mCompactArray)) {
						// The compact time scales t after any dedicated-session booking.
						total += getTimeForSecond12mCompactArray(scienceGoal, Time.createTimeSec(t), cal, true).getContentInUnits(Time.UNIT_S);
					}
				}
			}
			// The polarisation minimum applies to the total over all arrays, not to each array.
			return adjustForFullPolarization(Time.createTimeSec(total));
		} catch (InvalidObsProgramParametersException e) {
			throw new UnableToCalculateTimeEstimateException("Unable to calculate the time of " + scienceGoal.getNameOrDefault()
					+ ": " + e.getMessage(), e);
		}
	}

	public Time getTotalTimeForScienceGoal(Boolean includeExtraTime) throws UnableToCalculateTimeEstimateException {
		return getTotalTimeForScienceGoal(true, true, includeExtraTime, false);
	}

	public Time getCalibrationExecutionTimeStats(Boolean requestCalibration, Array configuration, TargetParameters targetName,
			boolean allArraysPresent) throws InvalidObsProgramParametersException, SourceNeverVisibleException {
		return getCalibrationExecutionTimeStats(scienceGoal, Boolean.TRUE.equals(requestCalibration), configuration, targetName, allArraysPresent);
	}

	/**
	 * Peak rate of correlated data: all baselines and autocorrelations, every channel of the
	 * goal's windows (or all four basebands at the finest resolution), the polarisation products,
	 * 8 bytes each, every integration quantum.
	 */
	public DataRate getPeakDataRate(Array configuration, boolean fullBandwidth) throws UnableToDetermineInstantaneousDataRateException {
		try {
			SpectralSetupParameters ssp = scienceGoal.getSpectralSetupParameters();
			// Double.MAX_VALUE marks "no window seen".
			double channels = 0, finest = Double.MAX_VALUE;
			for (ScienceSpectralWindow w : ssp.getScienceSpectralWindow()) {
				double res = w.getSpectralResolution().getContentInUnits(Frequency.UNIT_HZ);
				double bw = w.getEffectiveBandwidth().getContentInUnits(Frequency.UNIT_HZ);
				// Channels per window, bw / resolution rounded up: 1.875 GHz at 0.5 MHz gives
				// 3750.
				channels += Math.ceil(bw / res);
				finest = Math.min(finest, res);
			}
			if (fullBandwidth && finest < Double.MAX_VALUE) {
				// Four basebands of 2 GHz each at the finest resolution; only applied when the
				// goal has at least one window.
				channels = SpectralSetupParameters.MAX_BASEBANDS * Math.ceil(2.0e9 / finest);
			}
			int n = numberOfAntennas(configuration);
			// Full polarisation has four correlation products; otherwise there are one or two.
			double products = ssp.isFullPolarisation() ? 4 : polarisations(scienceGoal);
			// Cross- and autocorrelations: 43 antennas give 903 + 43 = 946. Eight bytes per
			// channel and product, once per 6.048 s quantum, then converted to MB/s.
			double bytes = (n * (n - 1) / 2.0 + n) * channels * products * 8;
			return DataRate.createDataRate(bytes / INTEGRATION_QUANTUM_S / 1e6, DataRate.UNIT_MB_S);
		} catch (RuntimeException e) {
			throw new UnableToDetermineInstantaneousDataRateException("Unable to determine the data rate: " + e.getMessage(), e);
		}
	}

	/** Peak data rate times the time on source. */
	public StorageVolume getDataVolume(Array configuration) throws InvalidObsProgramParametersException, ToBeSupportedException {
		if (configuration == Array.ARRAY_TP) {
			throw new ToBeSupportedException("Data volumes of the total power array");
		}
		try {
			double mbps = getPeakDataRate(configuration, false).getContentInUnits(DataRate.UNIT_MB_S);
			// Uses the unrounded on-source time without calibration.
			double seconds = getTotalOnSourceTime(configuration, false).getContentInUnits(Time.UNIT_S);
			return StorageVolume.createStorageVolume(mbps * seconds, StorageVolume.UNIT_MB);
		} catch (UnableToDetermineInstantaneousDataRateException e) {
			throw new InvalidObsProgramParametersException(e.getMessage(), e);
		}
	}

	public Time getOnSourceOverheadsTime(Boolean includeCalibration, Array configuration) throws InvalidObsProgramParametersException {
		// A null includeCalibration counts as false.
		EnumSet<Overheads> set = Boolean.TRUE.equals(includeCalibration) ? EnumSet.of(Overheads.ONSOURCEOVERHEADS,
				Overheads.CALIBRATIONOVERHEADS, Overheads.CALIBRATIONSLEWTIME) : EnumSet.of(Overheads.ONSOURCEOVERHEADS);
		return getOverheadTimes(scienceGoal, includeCalibration, set, configuration);
	}

	public Time getOnTheoreticalOnSourceTimeForArray(Array configuration) throws InvalidObsProgramParametersException {
		return getTotalOnSourceTime(scienceGoal, configuration, false);
	}

	/** Set-up and slew of one calibration scan. */
	public Time getOverheadTimeForCalObs() {
		// 20 + 15 = 35 s.
		return Time.createTimeSec(CAL_SCAN_OVERHEAD_S + CAL_SLEW_S);
	}

	public Time getOverheadTimes(Boolean requestCalibration, EnumSet<Overheads> subset, Array arrayConfiguration, TargetParameters targetNames)
			throws InvalidObsProgramParametersException {
		return getOverheadTimes(scienceGoal, requestCalibration, subset, arrayConfiguration);
	}

	/** The array's time, with the compact 12-m time and, if all arrays are present, 7-m and TP. */
	public Time getRequestedTimeForAllConfigurations(Array configuration, boolean allArraysPresent) throws InvalidObsProgramParametersException {
		Time t = getTotalRequestedTime(configuration);
		// Only 12-m gets the compact-configuration time added.
		Time ret = configuration == Array.ARRAY_12M ? t.plus(getTimeForSecond12mCompactArray(t, true)) : t;
		if (allArraysPresent && configuration == mainArray(scienceGoal)) {
			ScienceGoalConfigurationsView sets = new ScienceGoalConfigurationsView(scienceGoal);
			// When the main array is 7-m, its time is already in ret and is not added again.
			if (sets.has7m() && configuration != Array.ARRAY_7M) {
				ret = ret.plus(getTotalRequestedTime(Array.ARRAY_7M));
			}
			if (sets.hasTP()) {
				ret = ret.plus(getTotalRequestedTime(Array.ARRAY_TP));
			}
		}
		return ret;
	}

	public Time getTimeForSecond12mCompactArray(Time timeFor12m, boolean requestCalibration) throws InvalidObsProgramParametersException {
		return getTimeForSecond12mCompactArray(scienceGoal, timeFor12m, requestCalibration, true);
	}

	public Time getTimeForSecond12mCompactArray(Time timeFor12m, boolean requestCalibration, boolean requestAtmCal)
			throws InvalidObsProgramParametersException {
		return getTimeForSecond12mCompactArray(scienceGoal, timeFor12m, requestCalibration, requestAtmCal);
	}

	public Time getTotalOnSourceTime(Array arrayConfiguration, boolean requestCalibration) throws InvalidObsProgramParametersException {
		return getTotalOnSourceTime(scienceGoal, arrayConfiguration, requestCalibration);
	}

	/** Whether the main array's executions run in sessions; false when the time cannot be planned. */
	public boolean isSBToBeExecutedUsingSessions() {
		try {
			return fullPlan(scienceGoal).sessions;
		} catch (InvalidObsProgramParametersException | InvalidFrequencyException | SourceNeverVisibleException e) {
			// Any failure to plan counts as no sessions.
			return false;
		}
	}

	/** Polarisation goals take at least the policy's minimum polarisation SB time. */
	public Time adjustForFullPolarization(Time initialTime) {
		if (scienceGoal.isPolarizationObservation()) {
			return Time.max(initialTime, AlmaPolicies.getInstance().getMinTimeForPolarisationSB());
		}
		return initialTime.deepCopy();
	}

	// ------------------------------------------------------------------ others

	/** Time on source of one pointing on the target with the array (radiometer equation, shadowing). */
	public Time singlePointOnSourceTime(Array array, TargetParameters tp, boolean applyShadowing)
			throws InvalidObsProgramParametersException, InvalidFrequencyException, SourceNeverVisibleException {
		return singlePointOnSourceTime(scienceGoal, array, tp, applyShadowing);
	}

	/** The sensitivity reached on the target at the frequency in the time on source. */
	public Sensitivity singlePointOnSourceSensitivity(Array array, Time timeOnSource, TargetParameters tp, Frequency frequency)
			throws InvalidObsProgramParametersException, InvalidFrequencyException, SourceNeverVisibleException {
		double t = timeOnSource.getContentInUnits(Time.UNIT_S);
		// Rejects zero, negative and NaN times.
		if (!(t > 0)) {
			throw new InvalidObsProgramParametersException("The time on source must be positive");
		}
		// Uses the given frequency for the system temperature and water vapour, but the goal's
		// bandwidth for sensitivity.
		double sigma = noiseOneSecond(scienceGoal, array, tp, frequency.getContentInGHz(), bandwidthHz(scienceGoal)) / Math.sqrt(t);
		return Sensitivity.createSensitivity(sigma, Sensitivity.UNIT_JY).convertToFriendlyUnit();
	}

	/**
	 * Science integration time of the SBs of the array under the OUS (all executions); without an
	 * OUS, the planned time on source of the goal.
	 */
	public Time getTotalArraySBScienceIntegrationTime(boolean includeAllExecutions, Array array)
			throws InvalidObsProgramParametersException, UnknownEntityException {
		if (obsUnitSet == null) {
			return getTotalExtendedArraySBScienceIntegrationTime(includeAllExecutions, scienceGoal, array);
		}
		Time ret = Time.createTimeSec(0.0);
		addScienceIntegration(obsUnitSet, array, includeAllExecutions, ret);
		return ret;
	}

	private static void addScienceIntegration(ObsUnitSet ous, Array array, boolean allExecutions, Time sum) throws UnknownEntityException {
		// Nested sets are summed first, then this set's own SBs.
		for (ObsUnitSet nested : ous.getObsUnitSet()) {
			addScienceIntegration(nested, array, allExecutions, sum);
		}
		for (SchedBlock sb : ous.getSchedBlock()) {
			// An SB matches when its requested array text equals the array's name; TP
			// amplitude-calibration SBs never count.
			if (array.name.toString().equals(sb.getObsUnitControl().getArrayRequested()) && !sb.isTotalPowerAmpcalSB()) {
				Time t = SBTimeEstimateHelper.getScienceTimeOnSource(sb);
				// For all executions, one execution's science time is multiplied by the SB's
				// execution count.
				sum.aggregate(allExecutions ? t.multiply(sb.getSchedBlockControl().getExecutionCount()) : t);
			}
		}
	}

	/** Time of one execution of the SB. */
	public static Time getExecutionTimeForSB(SchedBlock sb, ScienceGoal scienceGoal)
			throws InvalidObsProgramParametersException, SBTimeEstimateHelper.UnknownObservingGroupTypeException, UnknownEntityException {
		return SBTimeEstimateHelper.getExecutionTime(sb);
	}

	/** Time on source of one execution of the SB: science only, or with calibration scans. */
	public static Time getTotalTOSTimeForSB(SchedBlock sb, boolean scienceOnly) throws SBTimeEstimateHelper.UnknownObservingGroupTypeException {
		return SBTimeEstimateHelper.getTimeOnSource(sb, scienceOnly);
	}

	/** The configurations the goal is observed with, as far as the estimates need them. */
	static final class ScienceGoalConfigurationsView {
		private boolean sevenM, tp;
		private int twelveM;

		/**
		 * 7-m and TP count as present if any set has them. The 12-m count is the largest number of
		 * 12-m configurations in one set (0 to 2), e.g. sets {TM1} and {TM1, TM2} give 2.
		 */
		ScienceGoalConfigurationsView(ScienceGoal g) throws InvalidObsProgramParametersException {
			for (ConfigurationSet s : Configuration.getConfigurationsToBeScheduled(g)) {
				sevenM |= s.get7MConfiguration().isPresent();
				tp |= s.getTPConfiguration().isPresent();
				twelveM = Math.max(twelveM, (s.getTM1Configuration().isPresent() ? 1 : 0) + (s.getTM2Configuration().isPresent() ? 1 : 0));
			}
		}

		boolean has7m() {
			return sevenM;
		}

		boolean hasTP() {
			return tp;
		}

		int twelveMetreConfigurations() {
			return twelveM;
		}
	}
}
