package alma.obsprep.guiutil.jsky.catalog.astrocat;

import jsky.catalog.astrocat.AstroCatConfig;

/**
 * The configuration of the image servers the spatial editor can query.
 */
public class AlmaAstroCatConfig extends AstroCatConfig {

	/**
	 * One shared instance for the whole application, created when the class loads.
	 */
	private static final AlmaAstroCatConfig configFile = new AlmaAstroCatConfig();

	public static AlmaAstroCatConfig getConfigFile() {
		return configFile;
	}
}
