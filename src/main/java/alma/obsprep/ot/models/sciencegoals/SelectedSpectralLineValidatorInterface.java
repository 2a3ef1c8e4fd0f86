package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.services.experts.spectralline.SpectralLine;

import java.util.Collection;

/**
 * Checks a selection of spectral lines made in a line chooser before it is accepted.
 */
public interface SelectedSpectralLineValidatorInterface {

	/**
	 * @return null if the selection can be accepted, otherwise the reason why not
	 */
	String validateSelection(Collection<SpectralLine> selectedLines);
}
