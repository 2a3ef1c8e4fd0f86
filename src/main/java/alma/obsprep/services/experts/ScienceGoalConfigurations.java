package alma.obsprep.services.experts;

import alma.obsprep.bo.obsproject.ScienceGoal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * The configuration sets to be scheduled for a goal, most compact extended configuration first.
 * <p>
 * The elements are ConfigurationSets whatever T is, and the members callers use are declared
 * here with non-generic types, so that code holding the raw type still sees typed elements,
 * streams and configurations.
 */
public class ScienceGoalConfigurations<T extends ConfigurationSet> extends ArrayList<ConfigurationSet> {

	private static final long serialVersionUID = 1L;

	/** A stream of configuration sets. */
	public interface ConfigurationSetStream extends Stream<ConfigurationSet> {
	}

	private boolean configurationsTruncated;

	@Override
	public ConfigurationSet get(int index) {
		return super.get(index);
	}

	@Override
	public ConfigurationSetStream stream() {
		final Stream<ConfigurationSet> s = super.stream();
		// Every Stream method is forwarded to the list's own stream, so intermediate operations
		// return that plain stream, not another ConfigurationSetStream.
		return (ConfigurationSetStream) Proxy.newProxyInstance(ConfigurationSetStream.class.getClassLoader(),
				new Class<?>[] { ConfigurationSetStream.class }, (proxy, method, args) -> {
					try {
						return method.invoke(s, args);
					} catch (InvocationTargetException e) {
						// Reflection wraps what the stream throws in InvocationTargetException;
						// rethrowing the cause gives callers the stream's own exception.
						throw e.getCause();
					}
				});
	}

	/** Whether configurations the goal's range allows were left out. */
	public boolean isConfigurationsTruncated() {
		return configurationsTruncated;
	}

	void setConfigurationsTruncated(boolean truncated) {
		configurationsTruncated = truncated;
	}

	/** The extended (TM1) configurations of the sets, in order. */
	public ConfigurationList getExtendedConfigurations() {
		ConfigurationList ret = new ConfigurationList();
		for (ConfigurationSet s : this) {
			s.getTM1Configuration().ifPresent(ret::add);
		}
		return ret;
	}

	/**
	 * Compares by getIndex. Ties keep the set met first, since the comparison is strict. Sets for
	 * which which yields nothing are skipped.
	 */
	private Configuration extreme(Function<ConfigurationSet, Optional<Configuration>> which, boolean mostExtended)
			throws Configuration.UnableToDetermineConfigurationException {
		Configuration ret = null;
		for (ConfigurationSet s : this) {
			Configuration c = which.apply(s).orElse(null);
			if (c != null && (ret == null || (mostExtended ? c.getIndex() > ret.getIndex() : c.getIndex() < ret.getIndex()))) {
				ret = c;
			}
		}
		// Also reached when the list is empty.
		if (ret == null) {
			throw new Configuration.UnableToDetermineConfigurationException("No such configuration to be scheduled");
		}
		return ret;
	}

	public Configuration getMostExtendedTM1Configuration() throws Configuration.UnableToDetermineConfigurationException {
		return extreme(ConfigurationSet::getTM1Configuration, true);
	}

	public Configuration getMostCompactTM1Configuration() throws Configuration.UnableToDetermineConfigurationException {
		return extreme(ConfigurationSet::getTM1Configuration, false);
	}

	/** Sets without a compact configuration count with their extended one. */
	public Configuration getMostExtendedTM2Configuration() throws Configuration.UnableToDetermineConfigurationException {
		// A set with only a TM1 configuration still takes part, with that configuration.
		return extreme(s -> s.getTM2Configuration().isPresent() ? s.getTM2Configuration() : s.getTM1Configuration(), true);
	}

	/** Sets without a compact configuration count with their extended one. */
	public Configuration getMostCompactTM2Configuration() throws Configuration.UnableToDetermineConfigurationException {
		return extreme(s -> s.getTM2Configuration().isPresent() ? s.getTM2Configuration() : s.getTM1Configuration(), false);
	}

	/**
	 * The set that needs the most time: the main array's time plus the times the compact 12-m,
	 * 7-m and TP arrays add as multiples of it; ties go to the more extended set.
	 */
	public Optional<ConfigurationSet> getMostTimeDemandingSolutionSet(ScienceGoal goal) {
		// The relative time counts the main array as 1.0. TP is weighted by ACA7M_TO_12M_TIME *
		// TP_TO_7M_TIME because its time is a multiple of the 7-m time.
		ConfigurationSet best = null;
		// Every t is at least 1.0, so the first set always beats this start value.
		double bestTime = -1;
		// A null goal is treated as not stand-alone ACA.
		boolean saca = goal != null && goal.isStandAloneACA();
		for (ConfigurationSet s : this) {
			double t;
			if (saca) {
				// For stand-alone ACA the 7-m array is the main array, so only TP adds time.
				t = 1.0 + (s.getTPConfiguration().isPresent() ? Configuration.TP_TO_7M_TIME : 0.0);
			} else {
				t = 1.0 + (s.getTM2Configuration().isPresent() ? Configuration.COMPACT_TO_EXTENDED_TIME : 0.0)
						+ (s.get7MConfiguration().isPresent() ? Configuration.ACA7M_TO_12M_TIME : 0.0)
						+ (s.getTPConfiguration().isPresent() ? Configuration.ACA7M_TO_12M_TIME * Configuration.TP_TO_7M_TIME : 0.0);
			}
			// >= lets a later set win a tie, which with the compact-first order is the more
			// extended one.
			if (t >= bestTime) {
				bestTime = t;
				best = s;
			}
		}
		// Empty only when the list is empty.
		return Optional.ofNullable(best);
	}
}
