package alma.obsprep.services.experts;

import alma.valuetypes.Angle;

/**
 * A configuration and the angular resolution it gives for the goal it was matched to.
 */
public class MatchedConfiguration {

	private final Configuration configuration;
	/**
	 * The resolution is computed when the configuration is matched and is not recomputed later.
	 */
	private final Angle configurationAR;

	public MatchedConfiguration(Configuration configuration, Angle configurationAR) {
		this.configuration = configuration;
		this.configurationAR = configurationAR;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public Angle getConfigurationAR() {
		return configurationAR;
	}

	@Override
	public String toString() {
		// Requires a non-null configuration.
		return configuration.getName() + " (" + configurationAR + ")";
	}
}
