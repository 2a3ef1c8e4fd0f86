package alma.obsprep.services.experts.spectralline.gui;

import alma.obsprep.bo.obsproject.SpectralSetupParameters;

import java.util.Optional;

/**
 * An interface used by objects that can provide a filter-type rule for non-observable spectral lines
 */
public interface NonObservableLinesFilterMethodInterface {
	/**
	 * A type associated with one of the different ways to filter non-observable lines
	 */
	public enum NonObservableLinesFilterType {
		/**
		 * To filter for non-observable lines that would be excluded from a given SPW
		 */
		SPW,
		
		/**
		 * To filter for non-observable lines with respect to a set of rest frequencies
		 */
		RESTFREQUENCIES,
		
		/**
		 * To filter for non-observable lines that would overlap a given line overlay
		 */
		OVERLAY;
	}
	
	/**
	 * @return the associated NonObservableLinesFilterType of the filter-type
	 */
	public NonObservableLinesFilterType getFilterType();
	
	/**
	 * @return the spectral setup parameters of the filter-type
	 */
	public Optional<SpectralSetupParameters> getSSP();
	
}
