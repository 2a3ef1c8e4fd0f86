package alma.obsprep.services.experts;

import alma.obsprep.services.generator.refactored.RequestedArray;

import java.util.Arrays;
import java.util.Optional;

/**
 * The configurations observed together for one solution of a goal: the extended (TM1) and
 * compact (TM2) 12-m configurations and the 7-m and TP arrays, each possibly absent. Sets are
 * ordered by their extended configuration, most compact first.
 */
public class ConfigurationSet implements Comparable<ConfigurationSet> {

	private final Configuration tm1;
	private final Configuration tm2;
	private final Configuration sevenM;
	private final Configuration tp;

	public ConfigurationSet(Configuration tm1, Configuration tm2, Configuration sevenM, Configuration tp) {
		this.tm1 = tm1;
		this.tm2 = tm2;
		this.sevenM = sevenM;
		this.tp = tp;
	}

	public Optional<Configuration> getTM1Configuration() {
		return Optional.ofNullable(tm1);
	}

	public Optional<Configuration> getTM2Configuration() {
		return Optional.ofNullable(tm2);
	}

	public Optional<Configuration> get7MConfiguration() {
		return Optional.ofNullable(sevenM);
	}

	public Optional<Configuration> getTPConfiguration() {
		return Optional.ofNullable(tp);
	}

	/**
	 * Whether the configuration is one of the array's configurations named.
	 */
	public static boolean isConfigurationInSet(Configuration configuration, RequestedArray array, String... names)
			throws Configuration.UnableToDetermineConfigurationException {
		// Sentinels without an array throw, rather than answer false.
		if (configuration == null || configuration.getArray() == null) {
			throw new Configuration.UnableToDetermineConfigurationException("No configuration determined");
		}
		// Names must match exactly, including case.
		return configuration.getArray() == array && Arrays.asList(names).contains(configuration.getName());
	}

	public int compareTo(ConfigurationSet o) {
		// A set without TM1 (7-m only) sorts as index 0, before every 12-m set.
		int a = tm1 == null ? 0 : tm1.getIndex();
		int b = o.tm1 == null ? 0 : o.tm1.getIndex();
		return Integer.compare(a, b);
	}

	@Override
	public String toString() {
		return "[TM1=" + tm1 + ", TM2=" + tm2 + ", 7M=" + sevenM + ", TP=" + tp + "]";
	}
}
