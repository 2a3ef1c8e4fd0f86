package alma.obsprep.bo.annotations;

import alma.obsprep.bo.enumerations.SideBandUse;
import alma.obsprep.bo.obsproject.ExpectedSpectralLine;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.schedblock.AbstractSpectralWindow;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Frequency;

/**
 * A spectral window of a correlator baseband as seen in both side bands: one window per side
 * band, of which the side band use tells which are in use.
 */
public interface SpectralWindowI {

	Frequency getEffectiveBandwidth();

	int getSpectralAveragingFactor();

	ScienceSpectralWindow getScienceSpectralWindow();

	SideBandUse getSideBandUse();

	/**
	 * Sets which side bands are in use; isValidSideBandUseChoice tells whether a given value is
	 * allowed.
	 */
	void changeSideBandUse(SideBandUse use);

	/** Whether the window may be set to use the given side bands. */
	boolean isValidSideBandUseChoice(SideBandUse use);

	/**
	 * The window of the lower side band; getUSB gives the one of the upper.
	 */
	AbstractSpectralWindow getLSB();

	AbstractSpectralWindow getUSB();

	Frequency getRestFrequencyLSB();

	Frequency getRestFrequencyUSB();

	void addExpectedRestFrequencySpectralLine(ExpectedSpectralLine line, SpectralSpec.SideBand sideBand);

	/**
	 * Adds a catalogue line to the window of the given side band; clearSpectralLines removes them
	 * again.
	 */
	void addSpectralLine(SpectralSpec.SideBand sideBand, SpectralLine line);

	void clearSpectralLines(SpectralSpec.SideBand sideBand);
}
