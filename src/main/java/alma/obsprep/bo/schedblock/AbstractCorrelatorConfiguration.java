package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AbstractCorrelatorConfigurationT;
import alma.obsprep.bo.schedblock.data.AbstractCorrelatorConfigurationData;
import alma.valuetypes.DataRate;

/**
 * The correlator configuration of a spectral spec: dump and averaging times, Walsh switching and
 * the setup of each baseband.
 */
public abstract class AbstractCorrelatorConfiguration extends AbstractCorrelatorConfigurationData {

	private static final long serialVersionUID = 1L;

	/** The most channels a window has in time division mode (TDM). */
	public static final int TDM_MAX_CHANNELS = 256;

	/**
	 * One calculator is shared by every configuration.
	 */
	private static final DataRateCalculator dataRateCalculator = new DataRateCalculator();

	/** The data rate last computed for this configuration; not stored. */
	private transient DataRate instantaneousDataRate = null;

	protected AbstractCorrelatorConfiguration(AbstractCorrelatorConfigurationT castorObject) {
		super(castorObject);
	}

	/**
	 * Whether the correlator runs in time division mode: every spectral window (there is at least
	 * one) has at most TDM_MAX_CHANNELS channels; otherwise it runs in frequency division mode.
	 */
	public boolean isTDM() {
		// A configuration with no spectral windows at all counts as not TDM. One window over 256
		// channels is enough to make it FDM.
		boolean any = false;
		for (AbstractBaseBandConfig bbc : getBaseBandConfig()) {
			for (AbstractSpectralWindow w : bbc.getAbstractSpectralWindow()) {
				if (w.getEffectiveNumberOfChannels() > TDM_MAX_CHANNELS) {
					return false;
				}
				any = true;
			}
		}
		return any;
	}

	public DataRateCalculator getDataRateCalculator() {
		return dataRateCalculator;
	}

	/**
	 * The data rate last computed by the data rate calculator, or null.
	 */
	public DataRate getInstantaneousDataRate() {
		return instantaneousDataRate;
	}

	/**
	 * This is package-private so that only DataRateCalculator in this package sets it.
	 */
	void setInstantaneousDataRate(DataRate instantaneousDataRate) {
		this.instantaneousDataRate = instantaneousDataRate;
	}
}
