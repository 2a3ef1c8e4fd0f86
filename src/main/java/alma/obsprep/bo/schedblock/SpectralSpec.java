package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.SpectralSpecT;
import alma.obsprep.bo.enumerations.ArrayRequested;
import alma.obsprep.bo.schedblock.data.SpectralSpecData;
import alma.valuetypes.DataRate;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.List;

/**
 * A spectral spec of a scheduling block: the frequency setup (receiver band, first LO, baseband
 * specifications, source velocity) and the correlator configuration that targets observe with.
 */
public class SpectralSpec extends SpectralSpecData {

	private static final long serialVersionUID = 1L;

	/** The side bands of a receiver. */
	public enum SideBand { LSB, USB }

	/** Which spectral window frequency getFilteredSpectralWindow picks. */
	public enum FilteringCriteria { HIGHESTFREQUENCY, LOWESTFREQUENCY }

	/**
	 * Thrown when the correlator setup lacks what is asked of it (e.g. any spectral window in use).
	 */
	public static class IncompleteCorrelatorSetupFoundException extends Exception {
		private static final long serialVersionUID = 1L;

		public IncompleteCorrelatorSetupFoundException(String message) {
			super(message);
		}
	}

	public SpectralSpec(SpectralSpecT castorObject) {
		super(castorObject);
	}

	/**
	 * This spectral spec.
	 */
	public SpectralSpec getSpectralSpec() {
		return this;
	}

	/**
	 * The correlator configuration, or null; the same as getAbstractCorrelatorConfiguration.
	 */
	public AbstractCorrelatorConfiguration getCorrelatorConfiguration() {
		return getAbstractCorrelatorConfiguration();
	}

	/**
	 * The baseband setups of the correlator configuration; none without one.
	 */
	public AbstractBaseBandConfig[] getBaseBandConfig() {
		AbstractCorrelatorConfiguration c = getAbstractCorrelatorConfiguration();
		// Returns an empty array rather than null, so callers can loop without a check.
		return (c == null) ? new AbstractBaseBandConfig[0] : c.getBaseBandConfig();
	}

	/**
	 * The sky centre frequency of the spectral windows in use that the criteria picks: the
	 * highest or the lowest.
	 *
	 * @throws IncompleteCorrelatorSetupFoundException if no spectral window is in use
	 */
	public Frequency getFilteredSpectralWindow(FilteringCriteria criteria) throws IncompleteCorrelatorSetupFoundException {
		List<Frequency> frequencies = new ArrayList<Frequency>();
		for (AbstractBaseBandConfig bbc : getBaseBandConfig()) {
			for (AbstractSpectralWindow w : bbc.getAbstractSpectralWindow()) {
				// Windows whose use flag is off are ignored, even when they have a sky frequency.
				if (w.getUseThisSpectralWindow()) {
					frequencies.add(w.getSkyFrequency());
				}
			}
		}
		if (frequencies.isEmpty()) {
			throw new IncompleteCorrelatorSetupFoundException("No spectral window in use in spectral spec " + getName());
		}
		// The scan starts from the first window. Because the comparison is strict, ties keep the
		// earliest. For example, 100, 97.5 and 102 GHz give 102 as highest and 97.5 as lowest.
		Frequency ret = frequencies.get(0);
		for (Frequency f : frequencies) {
			if (FilteringCriteria.HIGHESTFREQUENCY.equals(criteria) ? f.isGreaterThan(ret) : f.isLessThan(ret)) {
				ret = f;
			}
		}
		return ret;
	}

	/**
	 * The data rate of the correlator configuration as last computed by its data rate calculator;
	 * if it never was, it is computed for the array of the correlator (12 m for the baseline
	 * correlator, else 7 m). Zero without a correlator configuration.
	 */
	public DataRate getInstantaneousDataRate() {
		AbstractCorrelatorConfiguration c = getAbstractCorrelatorConfiguration();
		if (c == null) {
			return DataRate.createDataRate(0.0, DataRate.UNIT_MB_S);
		}
		// The rate is computed only when none is set on the configuration yet. A stored rate is
		// returned as it is, even if the setup has changed since.
		if (c.getInstantaneousDataRate() == null) {
			c.getDataRateCalculator().updateDataRateForConfig(c,
					(c instanceof BLCorrelatorConfiguration) ? ArrayRequested.TWELVE_M : ArrayRequested.SEVEN_M);
		}
		return c.getInstantaneousDataRate();
	}
}
