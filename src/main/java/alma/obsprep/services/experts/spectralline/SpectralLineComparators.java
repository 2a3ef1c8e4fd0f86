package alma.obsprep.services.experts.spectralline;

import java.util.Comparator;

/**
 * Orderings of spectral lines.
 */
public class SpectralLineComparators {

	/** By rest frequency, then by line id. */
	public static final Comparator<SpectralLine> FREQUENCY_COMPARATOR = Comparator
			.comparingDouble(SpectralLine::getRestFrequencyGHz).thenComparingInt(SpectralLine::getLineId);

	/** By transition title, ignoring case. */
	public static final Comparator<SpectralLine> TRANSITION_COMPARATOR = Comparator
			.comparing(SpectralLine::getTransition, String.CASE_INSENSITIVE_ORDER);
}
