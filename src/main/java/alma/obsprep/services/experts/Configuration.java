package alma.obsprep.services.experts;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.ot.models.sciencegoals.AngularResolutionMode;
import alma.obsprep.ot.models.sciencegoals.SfiControlParameterModel;
import alma.obsprep.services.etc.SourceClusterDetector;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Length;
import alma.valuetypes.UserAngle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * An antenna configuration of one of the arrays. Angular resolution and maximum recoverable
 * scale scale with 1/frequency from their values at 100 GHz; the resolution also grows with the
 * beam elongation of a source that transits low (geometric mean, sqrt(1/sin(elevation))).
 */
public class Configuration implements Comparable<Configuration> {

	/** No configuration answers the question asked. */
	public static class UnableToDetermineConfigurationException extends Exception {
		private static final long serialVersionUID = 1L;

		public UnableToDetermineConfigurationException(String message) {
			super(message);
		}
	}

	public enum DesiredAngularResolution { FINEST, COARSEST }

	/** Time of an array relative to the time of the goal's main array. */
	public enum MultiplierEnumType { COMPACT12M, ACA7M, ACATP }

	private static final double REFERENCE_FREQUENCY_GHZ = 100.0;
	/** Time of TP relative to the 7-m array. */
	static final double TP_TO_7M_TIME = 1.7;
	/** Time of the 7-m array relative to the most compact 12-m configuration. */
	static final double ACA7M_TO_12M_TIME = 5.0;
	/** Time of the compact 12-m configuration relative to the extended one. */
	static final double COMPACT_TO_EXTENDED_TIME = 0.22;
	/** The compact 12-m configuration is this many steps more compact than the extended one. */
	static final int COMPACT_STEP = 3;
	/** The most extended configuration ACA is combined with. */
	static final String MOST_EXTENDED_ACA_PARTNER = "C43-3";
	static final String MOST_EXTENDED_ANY = "C43-6";

	private final String name;
	private final RequestedArray array;
	private final int index;
	private final double maxBaselineM;
	private final double minBaselineM;
	private final double resolution100;
	private final double mrs100;
	/** Elevation (deg) below which the array starts to shadow itself; 0 for none. */
	private final double shadowingOnsetDeg;

	Configuration(String name, RequestedArray array, int index, double maxBaselineM, double minBaselineM,
			double resolution100, double mrs100, double shadowingOnsetDeg) {
		this.name = name;
		this.array = array;
		this.index = index;
		this.maxBaselineM = maxBaselineM;
		this.minBaselineM = minBaselineM;
		this.resolution100 = resolution100;
		this.mrs100 = mrs100;
		this.shadowingOnsetDeg = shadowingOnsetDeg;
	}

	/**
	 * Both sentinels have a null array, so checkUsable rejects them and compareTo sorts them
	 * before every real configuration.
	 */
	public static final Configuration ILLEGAL_CONFIG = new Configuration("Illegal", null, -1, 0, 0, 0, 0, 0);
	public static final Configuration NO_CONFIG = new Configuration("None", null, -1, 0, 0, 0, 0, 0);

	/**
	 * Columns: name, array, index, longest and shortest baseline (m), resolution and maximum
	 * recoverable scale at 100 GHz (arcsec), shadowing onset (deg). Rows must stay most compact
	 * first with index equal to position + 1. getCompactPartner, getMostCompactConfiguration and
	 * getMostExtendedConfiguration depend on that.
	 */
	private static final List<Configuration> TWELVE_M = Collections.unmodifiableList(Arrays.asList(
			new Configuration("C43-1", RequestedArray.TWELVE_M, 1, 161, 15, 3.38, 28.5, 30),
			new Configuration("C43-2", RequestedArray.TWELVE_M, 2, 314, 15, 2.30, 22.6, 20),
			new Configuration("C43-3", RequestedArray.TWELVE_M, 3, 500, 15, 1.42, 16.2, 0),
			new Configuration("C43-4", RequestedArray.TWELVE_M, 4, 784, 15, 0.918, 11.2, 0),
			new Configuration("C43-5", RequestedArray.TWELVE_M, 5, 1400, 15, 0.545, 6.7, 0),
			new Configuration("C43-6", RequestedArray.TWELVE_M, 6, 2500, 15, 0.306, 4.11, 0),
			new Configuration("C43-7", RequestedArray.TWELVE_M, 7, 3600, 64, 0.211, 2.58, 0),
			new Configuration("C43-8", RequestedArray.TWELVE_M, 8, 8500, 110, 0.096, 1.42, 0),
			new Configuration("C43-9", RequestedArray.TWELVE_M, 9, 13900, 368, 0.057, 0.814, 0),
			new Configuration("C43-10", RequestedArray.TWELVE_M, 10, 16200, 244, 0.042, 0.496, 0)));
	private static final Configuration SEVEN_M = new Configuration("7M", RequestedArray.SEVEN_M, 1, 45, 9, 12.5, 66.7, 40);
	/**
	 * An infinite maximum recoverable scale means no largest angular scale ever exceeds it.
	 */
	private static final Configuration TP = new Configuration("TP", RequestedArray.TP, 1, 0, 0, 58.0, Double.POSITIVE_INFINITY, 0);
	private static final List<String> LONG_BASELINE = Arrays.asList("C43-8", "C43-9", "C43-10");

	public String getName() {
		return name;
	}

	public RequestedArray getArray() {
		return array;
	}

	/** Position from the most compact (1) outwards. */
	public int getIndex() {
		return index;
	}

	public Length getMaxBaseline() {
		return Length.createLength(maxBaselineM, Length.UNIT_M);
	}

	public Length getMinBaseline() {
		return Length.createLength(minBaselineM, Length.UNIT_M);
	}

	/** The configurations of an array, most compact first. */
	public static List<Configuration> getConfigurations(RequestedArray array) {
		// A null array throws NullPointerException here. ACA maps to the 7-m list, and every array
		// not named (TP included) maps to TP.
		switch (array) {
		case TWELVE_M: return TWELVE_M;
		case SEVEN_M:
		case ACA: return Collections.singletonList(SEVEN_M);
		default: return Collections.singletonList(TP);
		}
	}

	/**
	 * An unknown name gives NO_CONFIG, never null. Names are searched in 12-m, 7-m, TP order.
	 */
	public static Configuration getConfiguration(String name) {
		for (RequestedArray a : new RequestedArray[] { RequestedArray.TWELVE_M, RequestedArray.SEVEN_M, RequestedArray.TP }) {
			for (Configuration c : getConfigurations(a)) {
				if (c.name.equals(name)) {
					return c;
				}
			}
		}
		return NO_CONFIG;
	}

	public static Configuration getMostCompactConfiguration(RequestedArray array) throws UnableToDetermineConfigurationException {
		List<Configuration> l = getConfigurations(array);
		if (l.isEmpty()) {
			throw new UnableToDetermineConfigurationException("No configurations for " + array);
		}
		return l.get(0);
	}

	public static Configuration getMostExtendedConfiguration(RequestedArray array) {
		List<Configuration> l = getConfigurations(array);
		// Every list from getConfigurations has at least one element, so this index is never -1.
		return l.get(l.size() - 1);
	}

	/** The most extended 12-m configuration scheduled for goals that accept any resolution. */
	public static Configuration getMostExtendedAnyConfiguration() {
		return getConfiguration(MOST_EXTENDED_ANY);
	}

	public static Collection<Configuration> getLongBaseLineConfigurations() {
		List<Configuration> ret = new ArrayList<Configuration>();
		for (String n : LONG_BASELINE) {
			ret.add(getConfiguration(n));
		}
		return ret;
	}

	public static boolean isLongBaselineConfiguration(Configuration c) {
		// The array is checked as well as the name, so a name match alone does not count.
		return c != null && c.array == RequestedArray.TWELVE_M && LONG_BASELINE.contains(c.name);
	}

	public boolean isLongBaselineConfiguration() {
		return isLongBaselineConfiguration(this);
	}

	/** The compact partner of this extended 12-m configuration, if any. */
	Optional<Configuration> getCompactPartner() {
		// The partner is COMPACT_STEP positions more compact. For example, C43-4 (index 4) maps to
		// TWELVE_M.get(0), which is C43-1. C43-1 to C43-3 have no partner.
		if (array != RequestedArray.TWELVE_M || index - COMPACT_STEP < 1) {
			return Optional.empty();
		}
		return Optional.of(TWELVE_M.get(index - COMPACT_STEP - 1));
	}

	private void checkUsable(double frequencyGHz) throws InvalidConfigurationParametersException {
		if (array == null) {
			throw new InvalidConfigurationParametersException("Configuration " + name + " has no resolution");
		}
		// The negated test also rejects NaN, not only zero and negative frequencies.
		if (!(frequencyGHz > 0)) {
			throw new InvalidConfigurationParametersException("Invalid frequency " + frequencyGHz + " GHz for configuration " + name);
		}
	}

	/** Maximum recoverable scale in arcsec at the frequency. */
	public double getMaximumRecoverableScale(double frequencyGHz) throws InvalidConfigurationParametersException {
		checkUsable(frequencyGHz);
		// For example, C43-5 at 200 GHz gives 6.7 * 100 / 200 = 3.35 arcsec.
		return mrs100 * REFERENCE_FREQUENCY_GHZ / frequencyGHz;
	}

	/**
	 * Angular resolution in arcsec at the frequency for the goal's key target (for the array the
	 * resolution is asked for, which must be this configuration's).
	 */
	public double getAchievableResolution(double frequencyGHz, ScienceGoal goal, RequestedArray requestedArray)
			throws InvalidConfigurationParametersException {
		checkUsable(frequencyGHz);
		// indexOf compares with equals, which is not overridden here, so this must be the same
		// table instance. A null array skips the check.
		if (requestedArray != null && getConfigurations(requestedArray).indexOf(this) < 0) {
			throw new InvalidConfigurationParametersException("Configuration " + name + " is not one of " + requestedArray);
		}
		// Without a goal the declination is NaN, and resolution applies no elevation factor.
		return resolution(frequencyGHz, goal == null ? Double.NaN : SchedBlockExpert.getDeclinationDeg(goal.getSoleTargetParameters()));
	}

	private double resolution(double frequencyGHz, double declinationDeg) {
		double res = resolution100 * REFERENCE_FREQUENCY_GHZ / frequencyGHz;
		if (!Double.isNaN(declinationDeg)) {
			// The elevation is clamped to MIN_ELEVATION_DEG so the factor is at most sqrt(1/sin 20
			// deg) = 1.71. For example, declination +47 transits at 19.97 deg and is clamped to
			// 20, so C43-5 at 100 GHz gives 0.545 * 1.71 = 0.932 arcsec.
			double elevation = Math.max(SchedBlockExpert.MIN_ELEVATION_DEG, SchedBlockExpert.getTransitElevationDeg(declinationDeg));
			res *= Math.sqrt(1.0 / Math.sin(Math.toRadians(elevation)));
		}
		return res;
	}

	/**
	 * The finest or coarsest resolution over the source clusters of the goal.
	 */
	public Angle getAchievableAngularResolutionForClusters(ScienceGoal goal, SfiControlParameterModel.RequestAngularResolutionEnum which,
			Frequency frequency, RequestedArray requestedArray) throws InvalidObsProgramParametersException, InvalidConfigurationParametersException {
		// NaN means no cluster has been seen yet. If it is still NaN after the loop, there were no
		// clusters.
		double best = Double.NaN;
		for (ScienceGoal cluster : new SourceClusterDetector(goal).splitScienceGoalIntoSourceClusters()) {
			double r = getAchievableResolution(frequency.getContentInGHz(), cluster, requestedArray);
			if (Double.isNaN(best) || (which == SfiControlParameterModel.RequestAngularResolutionEnum.FINEST ? r < best : r > best)) {
				best = r;
			}
		}
		if (Double.isNaN(best)) {
			throw new InvalidObsProgramParametersException("The science goal has no sources");
		}
		return Angle.createAngleArcsec(best);
	}

	/**
	 * The configuration of the array whose resolution is closest (by ratio) to the one desired;
	 * refused when the desired resolution lies outside those of the array's configurations.
	 */
	public static Configuration getBestConfiguration(UserAngle desiredResolution, Frequency frequency, RequestedArray array,
			ScienceGoal goal) throws InvalidConfigurationParametersException {
		double desired = desiredResolution.getContentInUnits(Angle.UNIT_ARCSEC);
		if (!(desired > 0)) {
			throw new InvalidConfigurationParametersException("The desired angular resolution must be positive");
		}
		Configuration best = null;
		double bestDistance = Double.MAX_VALUE;
		double finest = Double.MAX_VALUE, coarsest = 0;
		for (Configuration c : getConfigurations(array)) {
			double r = c.getAchievableResolution(frequency.getContentInGHz(), goal, array);
			finest = Math.min(finest, r);
			coarsest = Math.max(coarsest, r);
			// The distance is |log(ratio)|, so twice too fine and twice too coarse count the same.
			// For example, desired 0.5 arcsec at 100 GHz: C43-5 gives |log(0.545 / 0.5)| = 0.086
			// and C43-6 gives 0.49, so C43-5 wins.
			double d = Math.abs(Math.log(r / desired));
			if (d < bestDistance) {
				bestDistance = d;
				best = c;
			}
		}
		// The range is checked only after the loop, because finest and coarsest need every
		// configuration.
		if (desired < finest || desired > coarsest) {
			throw new InvalidConfigurationParametersException(String.format(java.util.Locale.ROOT,
					"The desired angular resolution (%.3g arcsec) is outside the range of the configurations (%.3g to %.3g arcsec)", desired, finest, coarsest));
		}
		return best;
	}

	/**
	 * The configuration the goal's resolution settings ask for at the frequency: the most
	 * compact one of a stand-alone ACA goal or another array, the most extended "any" one, the
	 * closest to the desired resolution, or, for a range, the one closest to the middle of the
	 * range among those inside it (ILLEGAL_CONFIG if none is).
	 */
	public static Configuration getBestConfiguration(double frequencyGHz, RequestedArray array, ScienceGoal goal)
			throws InvalidConfigurationParametersException, UnableToDetermineConfigurationException, InvalidObsProgramParametersException {
		PerformanceParameters pp = goal.getPerformanceParameters();
		AngularResolutionMode mode = pp.getAngularResolutionMode();
		// For SACA on the 12-m array, the 7-m array's configuration is returned instead.
		if (array != RequestedArray.TWELVE_M || mode == AngularResolutionMode.SACA) {
			return getMostCompactConfiguration(array == RequestedArray.TWELVE_M ? RequestedArray.SEVEN_M : array);
		}
		if (mode == AngularResolutionMode.Any) {
			return getMostExtendedAnyConfiguration();
		}
		Frequency f = Frequency.createFrequencyGHZ(frequencyGHz);
		if (mode == AngularResolutionMode.Single) {
			return getBestConfiguration(pp.getDesiredAngularResolution(), f, array, goal);
		}
		// The range is always taken over the 12-m configurations, whatever the array.
		List<Configuration> inRange = getConfigurationsInRange(goal, f);
		if (inRange.isEmpty()) {
			return ILLEGAL_CONFIG;
		}
		// The middle is the geometric mean; for example, 0.2 and 0.8 arcsec give 0.4.
		double middle = Math.sqrt(pp.getDesiredAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC)
				* pp.getAcceptableAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC));
		Configuration best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Configuration c : inRange) {
			// Distance here uses the key target's resolution, while membership of the range used
			// every cluster.
			double d = Math.abs(Math.log(c.getAchievableResolution(frequencyGHz, goal, array) / middle));
			if (d < bestDistance) {
				bestDistance = d;
				best = c;
			}
		}
		return best;
	}

	/**
	 * The 12-m configurations whose resolution, over all source clusters, lies inside the goal's
	 * range between desired and acceptable resolution.
	 */
	static List<Configuration> getConfigurationsInRange(ScienceGoal goal, Frequency frequency)
			throws InvalidConfigurationParametersException, InvalidObsProgramParametersException {
		PerformanceParameters pp = goal.getPerformanceParameters();
		double a = pp.getDesiredAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC);
		double b = pp.getAcceptableAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC);
		// Desired and acceptable resolution may come in either order.
		double min = Math.min(a, b), max = Math.max(a, b);
		List<Configuration> ret = new ArrayList<Configuration>();
		for (Configuration c : TWELVE_M) {
			double fine = c.getAchievableAngularResolutionForClusters(goal, SfiControlParameterModel.RequestAngularResolutionEnum.FINEST,
					frequency, RequestedArray.TWELVE_M).getArcsec();
			double coarse = c.getAchievableAngularResolutionForClusters(goal, SfiControlParameterModel.RequestAngularResolutionEnum.COARSEST,
					frequency, RequestedArray.TWELVE_M).getArcsec();
			// A configuration qualifies only when every cluster's resolution lies inside the
			// range.
			if (fine >= min && coarse <= max) {
				ret.add(c);
			}
		}
		return ret;
	}

	public static ScienceGoalConfigurations<ConfigurationSet> getConfigurationsToBeScheduled(ScienceGoal goal)
			throws InvalidObsProgramParametersException {
		return getConfigurationsToBeScheduled(goal, goal.isStandAloneACA() ? RequestedArray.SEVEN_M : RequestedArray.TWELVE_M);
	}

	/**
	 * The configuration sets the goal needs, with the given main array. For the 12-m array each
	 * set has an extended configuration (one per configuration the resolution mode allows; in a
	 * range, long-baseline ones are left out when others fit, which marks the result truncated),
	 * a compact one when the largest angular scale exceeds the extended one's maximum recoverable
	 * scale, and the 7-m and TP arrays when the goal uses them. For the 7-m array the one set has
	 * 7-m and, if used, TP.
	 */
	public static ScienceGoalConfigurations<ConfigurationSet> getConfigurationsToBeScheduled(ScienceGoal goal, RequestedArray mainArray)
			throws InvalidObsProgramParametersException {
		PerformanceParameters pp = goal.getPerformanceParameters();
		// A null flag counts as false.
		boolean useACA = Boolean.TRUE.equals(pp.gettrueUseACA());
		boolean useTP = Boolean.TRUE.equals(pp.gettrueUseTP());
		ScienceGoalConfigurations<ConfigurationSet> ret = new ScienceGoalConfigurations<ConfigurationSet>();
		if (mainArray != RequestedArray.TWELVE_M) {
			// The 7-m main array needs no frequency. TP follows useTP alone here, not useACA.
			ret.add(new ConfigurationSet(null, null, SEVEN_M, useTP ? TP : null));
			return ret;
		}
		Frequency frequency = goal.getRepresentativeFrequencyInSky();
		double fGHz = frequency.getContentInGHz();
		// The negated test rejects NaN as well as zero.
		if (!(fGHz > 0)) {
			throw new InvalidObsProgramParametersException("The representative frequency is not set");
		}
		List<Configuration> extended = new ArrayList<Configuration>();
		try {
			switch (pp.getAngularResolutionMode()) {
			case Any:
				for (Configuration c : TWELVE_M) {
					// Any: every configuration from C43-1 up to MOST_EXTENDED_ANY.
					if (c.index <= getMostExtendedAnyConfiguration().index) {
						extended.add(c);
					}
				}
				break;
			case Range:
				List<Configuration> inRange = getConfigurationsInRange(goal, frequency);
				for (Configuration c : inRange) {
					if (!isLongBaselineConfiguration(c)) {
						extended.add(c);
					}
				}
				// When only long-baseline configurations fit, they are kept. When none fits at
				// all, the closest to the desired resolution is used, which throws if that lies
				// outside every configuration.
				if (extended.isEmpty()) {
					extended.addAll(inRange);
				} else if (extended.size() < inRange.size()) {
					ret.setConfigurationsTruncated(true);
				}
				if (extended.isEmpty()) {
					extended.add(getBestConfiguration(pp.getDesiredAngularResolution(), frequency, RequestedArray.TWELVE_M, goal));
				}
				break;
			default:
				extended.add(getBestConfiguration(pp.getDesiredAngularResolution(), frequency, RequestedArray.TWELVE_M, goal));
			}
			// A missing largest angular scale counts as 0, so no compact configuration is added.
			double las = pp.getDesiredLargestScale() == null ? 0 : pp.getDesiredLargestScale().getContentInUnits(Angle.UNIT_ARCSEC);
			for (Configuration tm1 : extended) {
				Configuration tm2 = null;
				// The comparison is strict. A needed partner may still be absent (C43-1 to C43-3),
				// leaving tm2 null.
				if (las > tm1.getMaximumRecoverableScale(fGHz)) {
					tm2 = tm1.getCompactPartner().orElse(null);
				}
				// With a 12-m main array, TP is added only together with ACA.
				ret.add(new ConfigurationSet(tm1, tm2, useACA ? SEVEN_M : null, useACA && useTP ? TP : null));
			}
		} catch (InvalidConfigurationParametersException e) {
			// Configuration errors are rethrown as the goal-level exception, keeping the cause.
			throw new InvalidObsProgramParametersException(e.getMessage(), e);
		}
		// Sets are ordered by their extended configuration, most compact first.
		Collections.sort(ret);
		return ret;
	}

	/**
	 * The time of the array (compact 12-m, ACA 7-m or TP) relative to the goal's main array; for
	 * a stand-alone ACA goal TP is relative to the 7-m array.
	 */
	public static double getArrayTimeMultiplier(MultiplierEnumType type, ScienceGoal goal) throws InvalidObsProgramParametersException {
		if (goal.isStandAloneACA()) {
			switch (type) {
			// In a stand-alone ACA goal, the 7-m array is the main array.
			case ACA7M: return 1.0;
			case ACATP: return TP_TO_7M_TIME;
			default: throw new InvalidObsProgramParametersException("A stand-alone ACA goal has no 12-m array");
			}
		}
		ScienceGoalConfigurations<ConfigurationSet> sets = getConfigurationsToBeScheduled(goal);
		if (type == MultiplierEnumType.COMPACT12M) {
			for (ConfigurationSet s : sets) {
				if (s.getTM2Configuration().isPresent()) {
					// The first set with a compact configuration fixes the answer; the ratio does
					// not depend on which one.
					return COMPACT_TO_EXTENDED_TIME;
				}
			}
			throw new InvalidObsProgramParametersException("No compact 12-m configuration is needed");
		}
		Configuration mostCompact = null;
		for (ConfigurationSet s : sets) {
			// The compact configuration is preferred, so this finds the most compact 12-m
			// configuration over all sets. It must be no more extended than
			// MOST_EXTENDED_ACA_PARTNER.
			Configuration c = s.getTM2Configuration().orElse(s.getTM1Configuration().orElse(null));
			if (c != null && (mostCompact == null || c.index < mostCompact.index)) {
				mostCompact = c;
			}
		}
		if (mostCompact == null || mostCompact.index > getConfiguration(MOST_EXTENDED_ACA_PARTNER).index) {
			throw new InvalidObsProgramParametersException("ACA invalid with this configuration");
		}
		// 7-m: 5.0; TP: 5.0 * 1.7 = 8.5.
		return type == MultiplierEnumType.ACA7M ? ACA7M_TO_12M_TIME : ACA7M_TO_12M_TIME * TP_TO_7M_TIME;
	}

	/** Fraction (0 to 0.5) of the data lost to shadowing for the goal's key target. */
	private static double shadowedFraction(Array array, ScienceGoal goal) throws InvalidObsProgramParametersException {
		double onset;
		if (array == Array.ARRAY_7M) {
			onset = SEVEN_M.shadowingOnsetDeg;
		} else if (array == Array.ARRAY_12M) {
			onset = 0;
			for (ConfigurationSet s : getConfigurationsToBeScheduled(goal)) {
				for (Optional<Configuration> c : Arrays.asList(s.getTM1Configuration(), s.getTM2Configuration())) {
					if (c.isPresent()) {
						// For the 12-m array, the largest onset over every scheduled configuration
						// is used.
						onset = Math.max(onset, c.get().shadowingOnsetDeg);
					}
				}
			}
		} else {
			return 0;
		}
		// A NaN declination gives elevation 90, so nothing is shadowed.
		double elevation = SchedBlockExpert.getTransitElevationDeg(SchedBlockExpert.getDeclinationDeg(goal.getSoleTargetParameters()));
		if (onset <= 0 || elevation >= onset) {
			return 0;
		}
		// Linear from 0 at the onset up to 0.5 at elevation 0. For example, 7-m (onset 40) at
		// elevation 25 gives 0.5 * 15 / 40 = 0.1875, which is 18.75% and a multiplier of 1.23.
		return Math.min(0.5, 0.5 * (onset - Math.max(0, elevation)) / onset);
	}

	/** The factor by which shadowing lengthens the on-source time (1 for none). */
	public static double getShadowMultiplierForArray(Array array, ScienceGoal goal) throws InvalidObsProgramParametersException {
		// The fraction is capped at 0.5, so the multiplier is between 1 and 2.
		return 1.0 / (1.0 - shadowedFraction(array, goal));
	}

	public static double getShadowingPercentage(Array array, ScienceGoal goal) throws InvalidObsProgramParametersException {
		return 100.0 * shadowedFraction(array, goal);
	}

	public int compareTo(Configuration o) {
		// Null arrays sort first, then by array ordinal, then by index.
		int a = array == null ? -1 : array.ordinal();
		int b = o.array == null ? -1 : o.array.ordinal();
		return a != b ? Integer.compare(a, b) : Integer.compare(index, o.index);
	}

	@Override
	public String toString() {
		return name;
	}
}
