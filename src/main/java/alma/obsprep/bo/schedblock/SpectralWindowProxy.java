package alma.obsprep.bo.schedblock;

import alma.obsprep.bo.annotations.SpectralWindowI;
import alma.obsprep.bo.enumerations.SideBandUse;
import alma.obsprep.bo.obsproject.ExpectedSpectralLine;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.EnumSet;

/**
 * A spectral window of a baseband seen in both side bands: the window of each side band (either
 * may be missing, e.g. for a single side band receiver), whose use flags give the side band use.
 * The two windows share their setup (offset, bandwidth, channels).
 */
public class SpectralWindowProxy implements SpectralWindowI {

	private final AbstractSpectralWindow lsb;
	private final AbstractSpectralWindow usb;

	public SpectralWindowProxy(AbstractSpectralWindow lsb, AbstractSpectralWindow usb) {
		// At least one side band window is required, because any() must always find a window.
		if (lsb == null && usb == null) {
			throw new NullPointerException("Illegal argument. The arguments cannot both be null: lsb, usb");
		}
		this.lsb = lsb;
		this.usb = usb;
	}

	/** A window of either side band. */
	private AbstractSpectralWindow any() {
		return (lsb != null) ? lsb : usb;
	}

	private AbstractSpectralWindow window(SpectralSpec.SideBand sideBand) {
		return SpectralSpec.SideBand.LSB.equals(sideBand) ? lsb : usb;
	}

	public Frequency getEffectiveBandwidth() {
		return any().getEffectiveBandwidth();
	}

	public int getSpectralAveragingFactor() {
		return any().getSpectralAveragingFactor();
	}

	public ScienceSpectralWindow getScienceSpectralWindow() {
		// The LSB window's science window is preferred. The USB one is used only when LSB has none
		// or is missing.
		return (lsb != null && lsb.getScienceSpectralWindow() != null) ? lsb.getScienceSpectralWindow()
				: (usb != null) ? usb.getScienceSpectralWindow() : null;
	}

	public SideBandUse getSideBandUse() {
		// For example, a used LSB window and a missing USB window give LSB use only.
		return SideBandUse.SIDEBANDUSE_NONE.enableLSB(lsb != null && lsb.getUseThisSpectralWindow())
				.enableUSB(usb != null && usb.getUseThisSpectralWindow());
	}

	/**
	 * @throws IllegalArgumentException if use asks for a side band that has no window
	 */
	public void changeSideBandUse(SideBandUse use) {
		// The choice is checked before any flag is written, so a rejected use changes nothing.
		if (!isValidSideBandUseChoice(use)) {
			throw new IllegalArgumentException("No window for side band use " + use);
		}
		if (lsb != null) {
			lsb.setUseThisSpectralWindow(use.isLSB());
		}
		if (usb != null) {
			usb.setUseThisSpectralWindow(use.isUSB());
		}
	}

	public boolean isValidSideBandUseChoice(SideBandUse use) {
		// A use that enables no side band is always valid.
		return (!use.isLSB() || lsb != null) && (!use.isUSB() || usb != null);
	}

	public AbstractSpectralWindow getLSB() {
		return lsb;
	}

	public AbstractSpectralWindow getUSB() {
		return usb;
	}

	public Frequency getRestFrequencyLSB() {
		// Either window will do, because both share their setup and so give the same side band sky
		// frequencies.
		return toRest(any().getSkyFrequencyLSB());
	}

	public Frequency getRestFrequencyUSB() {
		return toRest(any().getSkyFrequencyUSB());
	}

	/** The sky frequency shifted back to the rest frame of the spectral spec's source velocity. */
	private Frequency toRest(Frequency sky) {
		SpectralSpec ss = any().findSpectralSpec();
		Velocity v = (ss == null) ? null : ss.gettrueSourceVelocity();
		// Without a spectral spec or a source velocity, the sky frequency is returned unshifted.
		return (v == null) ? sky : v.reverseShift(sky);
	}

	/**
	 * Adds the expected line, by its rest frequency, to the window of the side band.
	 */
	public void addExpectedRestFrequencySpectralLine(ExpectedSpectralLine line, SpectralSpec.SideBand sideBand) {
		// Only the rest frequency, in GHz, is filled in; the other line fields are left empty or
		// at -1.
		addSpectralLine(sideBand, new SpectralLine(0, 0, "", "", line.getRestFrequency().getContentInGHz(), "", -1, null, -1,
				EnumSet.noneOf(SpectralLine.Environment.class), false));
	}

	public void addSpectralLine(SpectralSpec.SideBand sideBand, SpectralLine line) {
		// The side band must have a window, since the result of window() is used without a check.
		window(sideBand).addSpectralLine(line);
	}

	public void clearSpectralLines(SpectralSpec.SideBand sideBand) {
		// A missing window means there is nothing to clear.
		if (window(sideBand) != null) {
			window(sideBand).clearSpectralLine();
		}
	}
}
