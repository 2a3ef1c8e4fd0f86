/*
 * Gives a Glazed Lists text filter the strings to match for a spectral line: its transition and,
 * when set, its chemical name.
 */
package alma.obsprep.services.experts.spectralline.gui.filters;

import alma.obsprep.services.experts.spectralline.SpectralLine;

import ca.odell.glazedlists.TextFilterator;

import java.util.List;

/**
 * Text filtering on the transition title and the chemical name.
 */
public class TransitionTitleAndDescriptionFilterator implements TextFilterator<SpectralLine> {

	public void getFilterStrings(List<String> baseList, SpectralLine line) {
		baseList.add(line.getTransition());
		// A null chemical name is skipped, not added.
		if (line.getChemicalName() != null) {
			baseList.add(line.getChemicalName());
		}
	}
}
