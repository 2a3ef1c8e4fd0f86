package alma.obsprep.services.experts.spectralline;

import java.util.List;

/**
 * Receives the lines chosen in a spectral line selector.
 */
public interface SpectralLinePublisher {

	/** The chosen lines (possibly empty). */
	void publish(List<SpectralLine> lines);

	/** The selection is over, with or without a publish before. */
	void complete();
}
