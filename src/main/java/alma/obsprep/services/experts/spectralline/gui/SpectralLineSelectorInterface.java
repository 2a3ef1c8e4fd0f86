package alma.obsprep.services.experts.spectralline.gui;

import alma.obsprep.services.experts.spectralline.SpectralLine;

/**
 * Something that takes a line picked in the catalogue controls.
 */
public interface SpectralLineSelectorInterface {

	/**
	 * Called with the line the user picked in the catalogue controls.
	 */
	void lineSelected(SpectralLine line);
}
