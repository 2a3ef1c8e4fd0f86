package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ScienceSpectralWindowT;
import alma.obsprep.bo.obsproject.data.ScienceSpectralWindowData;
import alma.valuetypes.Frequency;

import java.util.UUID;

/**
 * A spectral window of a spectral setup: centre frequency (in the frame of its setup), bandwidth
 * and spectral resolution, the share of its baseband's correlator resources it takes, and a UUID
 * that the SchedBlock windows made from it carry.
 */
public class ScienceSpectralWindow extends ScienceSpectralWindowData {

	private static final long serialVersionUID = 1L;

	/** Wide, coarse (TDM) windows: about 2 GHz with 128 channels. */
	private static final Frequency TDM_MIN_BANDWIDTH = Frequency.createFrequency(1.875, Frequency.UNIT_GHZ);
	private static final Frequency TDM_MIN_RESOLUTION = Frequency.createFrequency(15.625, Frequency.UNIT_MHZ);

	public ScienceSpectralWindow(ScienceSpectralWindowT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// Every new window gets a fresh random UUID.
		setUuid(UUID.randomUUID().toString());
		setCenterFrequency(Frequency.createFrequency(0, Frequency.UNIT_GHZ));
		setTransitionName("");
		// Copies, so the shared limits are never handed to a window that could change them.
		setBandWidth(TDM_MIN_BANDWIDTH.deepCopy());
		setSpectralResolution(TDM_MIN_RESOLUTION.deepCopy());
		setGroupResourceUse(GROUPRESOURCEUSE_FULL);
		setRepresentativeWindow(false);
		setBasebandIndex(0);
		setAdvancedWindowSetup(AdvancedWindowSetup.createAdvancedWindowSetup());
	}

	/**
	 * A new window at centerFrequencyGHz for the line transitionName, of the given bandwidth and
	 * resolution in MHz.
	 */
	public static ScienceSpectralWindow createScienceSpectralWindow(double centerFrequencyGHz, String transitionName,
			double bandWidthMHz, double spectralResolutionMHz) {
		ScienceSpectralWindow ret = createScienceSpectralWindow();
		ret.setCenterFrequency(Frequency.createFrequency(centerFrequencyGHz, Frequency.UNIT_GHZ));
		ret.setTransitionName(transitionName);
		ret.setBandWidth(Frequency.createFrequency(bandWidthMHz, Frequency.UNIT_MHZ));
		ret.setSpectralResolution(Frequency.createFrequency(spectralResolutionMHz, Frequency.UNIT_MHZ));
		return ret;
	}

	public String getUUID() {
		return getUuid();
	}

	/**
	 * The setup this window belongs to, or null.
	 */
	public SpectralSetupParameters getSpectralSetupParameters() {
		return (getParent() instanceof SpectralSetupParameters) ? (SpectralSetupParameters) getParent() : null;
	}

	public Frequency getCenterFrequencySky() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		// Without a setup there is no Doppler shift. Both branches give an object other than the
		// stored centre.
		return (ssp == null) ? getCenterFrequency().deepCopy() : ssp.toSky(getCenterFrequency());
	}

	public Frequency getCenterFrequencyRest() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		return (ssp == null) ? getCenterFrequency().deepCopy() : ssp.toRest(getCenterFrequency());
	}

	public Frequency getEffectiveBandwidth() {
		return getBandWidth().deepCopy();
	}

	public boolean isModeFilterTDM() {
		// Both limits are inclusive. A window exactly 1.875 GHz wide at 15.625 MHz is TDM.
		return !getBandWidth().isLessThan(TDM_MIN_BANDWIDTH) && !getSpectralResolution().isLessThan(TDM_MIN_RESOLUTION);
	}

	/**
	 * The share of its baseband's correlator resources the window takes, from 1 (full) to 1/16.
	 */
	public double getGroupResourceFraction() {
		// An unknown or null use counts as the full share, 1.0.
		String use = getGroupResourceUse();
		if (GROUPRESOURCEUSE_HALF.equals(use)) {
			return 0.5;
		} else if (GROUPRESOURCEUSE_QUARTER.equals(use)) {
			return 0.25;
		} else if (GROUPRESOURCEUSE_EIGHTH.equals(use)) {
			return 0.125;
		} else if (GROUPRESOURCEUSE_SIXTEENTH.equals(use)) {
			return 0.0625;
		}
		return 1.0;
	}
}
