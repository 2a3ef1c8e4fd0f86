package alma.observatorycharacteristics.capabilities;

import alma.common.sensitivitycalculatorcore.capabilities.BasicAlmaArrayCapabilities;

/**
 * What the observatory offers: the sensitivity core's array capabilities (bands, baselines,
 * antenna numbers) plus the correlator limits the OT needs.
 */
public class AlmaCapabilities extends BasicAlmaArrayCapabilities {

	/** Spectral windows per baseband. */
	public static final int MAX_SW_PER_BASEBAND = 4;
	public static final int NUMBER_OF_BASEBANDS = 4;

	private static AlmaCapabilities instance;

	public static synchronized AlmaCapabilities getInstance() {
		if (instance == null) {
			// Created on first use; getInstance is synchronized, so only one instance is ever
			// made.
			instance = new AlmaCapabilities();
		}
		return instance;
	}

	/** The largest number of spectral windows of a spectral setup. */
	public int getMaxNumberSw() {
		// 4 windows per baseband times 4 basebands gives 16.
		return MAX_SW_PER_BASEBAND * NUMBER_OF_BASEBANDS;
	}
}
