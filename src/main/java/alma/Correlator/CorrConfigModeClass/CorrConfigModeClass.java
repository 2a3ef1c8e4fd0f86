package alma.Correlator.CorrConfigModeClass;

import alma.CorrConfigModeErr.wrappers.AcsJInvalidKeyEx;
import alma.CorrConfigModeErr.wrappers.AcsJInvalidModeEx;
import alma.CorrelationBitMod.CorrelationBit;
import alma.Correlator.ConfigMode;
import alma.Correlator.eFilterMode;
import alma.Correlator.eFraction;
import alma.Correlator.ePolarization;
import alma.StokesParameterMod.StokesParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of correlator modes, numbered in the order they are added. The default table holds
 * the TDM modes (2000 MHz) and the full-bandwidth FDM modes at each halving of the bandwidth.
 */
public class CorrConfigModeClass {
	private final List<ConfigMode> modes = new ArrayList<ConfigMode>();

	public CorrConfigModeClass() {
		ePolarization[] tdmPols = {ePolarization.POLZ_SINGLE_X, ePolarization.POLZ_SINGLE_Y, ePolarization.POLZ_DOUBLE, ePolarization.POLZ_FULL};
		// Channels per TDM polarization, by index. Single X and Y have 256, double has 128, full
		// has 64.
		int[] tdmChannels = {256, 256, 128, 64};
		for (int i = 0; i < tdmPols.length; i++)
			modes.add(new ConfigMode(2000f, tdmChannels[i], CorrelationBit.BITS_2x2, false, tdmPols[i], eFilterMode.FILTER_TDM));
		// Halving is exact in float. This yields 1875, 937.5, 468.75, 234.375, 117.1875 and
		// 58.59375. Then 29.296875 ends the loop, so these are modes 4..9.
		for (float bw = 1875f; bw > 50f; bw /= 2)
			modes.add(new ConfigMode(bw, 3840, CorrelationBit.BITS_2x2, false, ePolarization.POLZ_DOUBLE, eFilterMode.FILTER_FDM));
	}

	/**
	 * @return the number of the mode with these parameters
	 * @throws AcsJInvalidModeEx if no mode has them
	 */
	public int findModeFromResolution(float bandwidthMHz, int channels, CorrelationBit bits, boolean overSampled,
			StokesParameter[] polnProducts, eFraction fraction) throws AcsJInvalidModeEx {
		ePolarization pol = polarization(polnProducts);
		for (int i = 0; i < modes.size(); i++) {
			ConfigMode m = modes.get(i);
			// The table holds only non-oversampled modes, so overSampled true never matches, and
			// any fraction other than FRACTION_FULL always throws. The bandwidth must equal the
			// table value exactly.
			if (m.bandWidth == bandwidthMHz && m.channels == channels && m.bits == bits
					&& m.overSampled == overSampled && m.polarizationProducts == pol && fraction == eFraction.FRACTION_FULL)
				return i;
		}
		throw new AcsJInvalidModeEx("No correlator mode for " + bandwidthMHz + " MHz, " + channels + " channels, "
				+ bits + ", " + pol + ", " + fraction);
	}

	/**
	 * @throws AcsJInvalidKeyEx for a number not in the table
	 */
	public ConfigMode getMode(int modeNumber) throws AcsJInvalidKeyEx {
		// Valid numbers are 0 up to modes.size() - 1, which is 0..9 for the default table.
		if (modeNumber < 0 || modeNumber >= modes.size())
			throw new AcsJInvalidKeyEx("No correlator mode number " + modeNumber);
		return modes.get(modeNumber);
	}

	/** One product is a single polarization (XX or YY), two are XX and YY, four are full. */
	private static ePolarization polarization(StokesParameter[] products) {
		// A null array throws NullPointerException. An empty array, or three or more products,
		// counts as full.
		switch (products.length) {
		case 1:
			// A single product other than YY is taken as X.
			return products[0] == StokesParameter.YY ? ePolarization.POLZ_SINGLE_Y : ePolarization.POLZ_SINGLE_X;
		case 2:
			return ePolarization.POLZ_DOUBLE;
		default:
			return ePolarization.POLZ_FULL;
		}
	}
}
