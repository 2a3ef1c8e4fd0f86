package alma.Control.LOSolutions;

import alma.Control.DSBbasebandSpec;
import alma.Control.SSBbasebandSpec;
import alma.Control.TuningParameters;
import alma.ReceiverBandMod.ReceiverBand;

import java.util.List;

/**
 * Finds the local oscillator settings (LO1 and one LO2 per baseband) that place the requested
 * baseband sky frequencies in the receiver's IF.
 */
public interface LOSolutionsInterface {

	/** Solution for sideband-separating receivers; the band is the one of the first frequency. */
	TuningParameters computeSSBSolution(List<SSBbasebandSpec> basebands) throws LOSolutionsException;

	/** As above, in the given band (for frequencies two bands share). */
	TuningParameters computeSSBSolution(List<SSBbasebandSpec> basebands, ReceiverBand band) throws LOSolutionsException;

	/** Solution for double-sideband receivers. */
	TuningParameters computeDSBSolution(List<DSBbasebandSpec> basebands) throws LOSolutionsException;

	/** The LO1 frequency in Hz of a solution. */
	double LO1Freq(TuningParameters tuning);

	/** A description of the hardware limits used. */
	String getHardwareParameters();
}
