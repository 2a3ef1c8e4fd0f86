package alma.obsprep.services.generator.refactored.spectralspec;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.schedblock.ACACorrelatorConfiguration;
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.AbstractSpectralWindow;
import alma.obsprep.bo.schedblock.BLCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.BaseBandSpecification;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.List;
import java.util.Optional;

/**
 * Makes the spectral specs of the generated targets from the spectral setup of a science goal:
 * one baseband per group of science windows, centred on them and in the side band of the LO1,
 * on the baseline correlator for the 12-m array and on the ACA correlator otherwise. Bandpass
 * references and pointing use a TDM (continuum) version of the tuning; the other intents use the
 * science windows.
 */
public class SpectralSpecFactory {

	/** The continuum window of a TDM spectral spec: a whole baseband in 128 channels. */
	public static final double TDM_BANDWIDTH_GHZ = 1.875;
	/**
	 * 1.875 GHz over 128 channels is about 14.6 MHz per channel.
	 */
	public static final int TDM_CHANNELS = 128;

	/** Side of the total power amplitude calibration map, in primary beams. */
	public static final double AMPLITUDE_MAP_BEAMS = 3.0;

	private final SBGenerationContext sbContext;

	/**
	 * Null is rejected at construction, so every later call can read the context.
	 */
	public SpectralSpecFactory(SBGenerationContext sbContext) {
		if (sbContext == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: sbContext");
		this.sbContext = sbContext;
	}

	/**
	 * Builds one spec for one intent. Pointing always uses TDM, and bandpass uses TDM only when
	 * the setup needs it on this array.
	 */
	public SpectralSpec getSpectralSpec(SpectralSetupParameters ssp, Velocity sourceVelocity, ObsType obsType) {
		final boolean tdm = obsType == ObsType.POINTING
				|| (obsType == ObsType.BANDPASS && ssp.needsTDMSpec(sbContext.getArray()));
		final SpectralSpec ss = SpectralSpec.createSpectralSpec();
		ss.setName(name(obsType, tdm));
		if (ssp.getReceiverBand() != null) ss.setReceiverBand(ssp.getReceiverBand().getName());
		ss.setSourceVelocity(sourceVelocity);
		final Frequency lo1 = ssp.getLO1Frequency();
		if (lo1 != null) ss.setLO1Frequency(lo1.deepCopy());
		final AbstractCorrelatorConfiguration cc = RequestedArray.TWELVE_M.equals(sbContext.getArray())
				? BLCorrelatorConfiguration.createBLCorrelatorConfiguration()
				: ACACorrelatorConfiguration.createACACorrelatorConfiguration();
		ss.setAbstractCorrelatorConfiguration(cc);
		final String polnProducts = SpectralSetupParameters.POLARISATION_FULL.equals(ssp.getPolarisation()) ? "XX,XY,YX,YY"
				: SpectralSetupParameters.POLARISATION_DOUBLE.equals(ssp.getPolarisation()) ? "XX,YY" : "XX";
		// Walsh switching applies only to non-TDM specs on an interferometric array whose context
		// holds a goal. All other specs get the default timings.
		final boolean walsh = ssp.isWalshSwitching() && !tdm && sbContext.getArray().isInterferometeric()
				&& sbContext.getGoal() != null;
		int bbNumber = 0;
		for (List<ScienceSpectralWindow> windows : ssp.getBasebands().values()) {
			// Basebands are numbered from 1 in the map's iteration order. The one past
			// MAX_BASEBANDS throws, and the partly built spec is dropped.
			if (++bbNumber > SpectralSetupParameters.MAX_BASEBANDS)
				throw new WizardSBGenerationException("More basebands than the receiver provides");
			// The baseband spans the union of its windows' sky ranges. For example, 100 GHz with 2
			// GHz and 101.5 GHz with 1 GHz span 99 to 102, centre 100.5. An empty list leaves both
			// bounds at their extremes, giving a centre of 0.
			double low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
			for (ScienceSpectralWindow w : windows) {
				double c = w.getCenterFrequencySky().getContentInGHz();
				double half = 0.5 * w.getEffectiveBandwidth().getContentInGHz();
				low = Math.min(low, c - half);
				high = Math.max(high, c + half);
			}
			final double centreGHz = 0.5 * (low + high);
			// With no LO1 the upper side band is used. A centre exactly at LO1 gives the lower
			// side band.
			final boolean usb = lo1 == null || centreGHz > lo1.getContentInGHz();
			final BaseBandSpecification bbs = BaseBandSpecification.createBaseBandSpecification();
			bbs.setBaseBandName("BB_" + bbNumber);
			bbs.setCenterFrequency(Frequency.createFrequencyGHZ(centreGHz));
			bbs.setUseUSB(usb);
			ss.addBaseBandSpecification(bbs);
			final AbstractBaseBandConfig bbc = AbstractBaseBandConfig.createAbstractBaseBandConfig();
			bbc.setBaseBandSpecification(bbs);
			cc.addBaseBandConfig(bbc);
			// TDM ignores the science windows' resolutions: one continuum window at offset 0
			// covers the baseband.
			if (tdm) {
				bbc.addAbstractSpectralWindow(window("SPW-" + bbNumber + " (TDM)", 0.0, TDM_BANDWIDTH_GHZ,
						TDM_CHANNELS, usb, polnProducts, null));
			} else {
				int n = 0;
				for (ScienceSpectralWindow w : windows) {
					double bw = w.getEffectiveBandwidth().getContentInGHz();
					// For example, 0.5 GHz at 0.001 GHz resolution gives 500 channels. A
					// resolution coarser than the bandwidth still gives 1.
					int channels = (int) Math.max(1, Math.round(bw / w.getSpectralResolution().getContentInGHz()));
					// Offsets are taken from the baseband centre and negated in the lower side
					// band, so a window 0.3 GHz below centre in LSB gets +0.3.
					double offset = (w.getCenterFrequencySky().getContentInGHz() - centreGHz) * (usb ? 1 : -1);
					// For example, the first window of the second baseband is SPW-2.1.
					String name = "SPW-" + bbNumber + "." + (++n);
					bbc.addAbstractSpectralWindow(window(name, offset, bw, channels, usb, polnProducts, w));
					// 90-degree Walsh switching chooses one of a lower/upper side band pair
					if (walsh) bbc.addAbstractSpectralWindow(window(name, offset, bw, channels, !usb, polnProducts, w));
				}
			}
		}
		// Walsh timings and default timings are exclusive. The defaults follow the correlator's
		// own TDM flag, not the local tdm.
		if (walsh) {
			Walsh90DegConfiguratorFactory.getConfigurator(cc).configureSpectralSpec(sbContext, ss);
		} else {
			BLSpectralSpecWorker.setDefaultTimings(cc, cc.isTDM());
		}
		return ss;
	}

	/**
	 * The averaging factor is fixed at 1 and the window is always enabled. The science window may
	 * be null, as it is for TDM.
	 */
	private static AbstractSpectralWindow window(String name, double offsetGHz, double bandwidthGHz, int channels,
			boolean usb, String polnProducts, ScienceSpectralWindow scienceWindow) {
		AbstractSpectralWindow w = AbstractSpectralWindow.createAbstractSpectralWindow();
		w.setName(name);
		w.setSideBand(usb ? AbstractSpectralWindow.SIDEBAND_USB : AbstractSpectralWindow.SIDEBAND_LSB);
		w.setCenterFrequency(Frequency.createFrequencyGHZ(offsetGHz));
		w.setEffectiveBandwidth(Frequency.createFrequencyGHZ(bandwidthGHz));
		w.setEffectiveNumberOfChannels(channels);
		w.setSpectralAveragingFactor(1);
		w.setPolnProducts(polnProducts);
		w.setUseThisSpectralWindow(true);
		w.setScienceSpectralWindow(scienceWindow);
		return w;
	}

	/**
	 * Underscores become spaces and the rest is lower case, so BANDPASS gives "Bandpass setup" or
	 * "Bandpass (TDM) setup".
	 */
	private static String name(ObsType obsType, boolean tdm) {
		String n = obsType.name().charAt(0) + obsType.name().substring(1).toLowerCase().replace('_', ' ');
		return n + (tdm ? " (TDM) setup" : " setup");
	}

	/**
	 * Sets the default dump, channel average and integration durations of a TDM correlator
	 * configuration; with force the defaults are set whatever the mode.
	 */
	public static void calculateTDMTimeAndDurations(boolean force, SpectralSpec spectralSpec, SBGenerationContext sbContext) {
		if (spectralSpec == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: spectralSpec");
		AbstractCorrelatorConfiguration cc = spectralSpec.getAbstractCorrelatorConfiguration();
		// A null correlator configuration is left as it is. Even with force, the TDM timing values
		// are the ones applied.
		if (cc != null && (force || cc.isTDM())) {
			BLSpectralSpecWorker.setDefaultTimings(cc, true);
		}
	}

	/**
	 * The length L of a total power on-the-fly map: the long side of the rectangle (or the
	 * override) for science maps, and three 12-m primary beams at the highest frequency of the
	 * spectral spec for amplitude calibrators. Returned in arcsec.
	 */
	public static ValueUnitPair getL(Rectangle rectangle, SpectralSpec spectralSpec, ObsType obsType, Optional<Angle> override) {
		// An override wins over everything else and is returned in arcsec.
		if (override.isPresent()) {
			return Angle.createAngle(override.get().getContentInUnits(Angle.UNIT_ARCSEC), Angle.UNIT_ARCSEC);
		}
		// Amplitude maps ignore the rectangle. The other intents fall back to the beam only when
		// no rectangle is given.
		if (obsType != ObsType.AMPLITUDE && rectangle != null) {
			return Angle.createAngle(rectangle.getLong().getContentInUnits(Angle.UNIT_ARCSEC), Angle.UNIT_ARCSEC);
		}
		Frequency highest;
		try {
			highest = spectralSpec.getFilteredSpectralWindow(SpectralSpec.FilteringCriteria.HIGHESTFREQUENCY);
		} catch (SpectralSpec.IncompleteCorrelatorSetupFoundException e) {
			throw new WizardSBGenerationException(e);
		}
		// For example, a 30 arcsec beam gives a 90 arcsec map.
		double beam = Antenna.ANTENNA_12M.getBeamSize(highest).getContentInUnits(Angle.UNIT_ARCSEC);
		return Angle.createAngle(AMPLITUDE_MAP_BEAMS * beam, Angle.UNIT_ARCSEC);
	}
}
