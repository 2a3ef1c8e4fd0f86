package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.RequestedArray;

/**
 * Creates the SBs of the 7-m array.
 */
public class SevenMetreSBGenerator extends InterferometrySchedBlockGenerator {

	/**
	 * The super constructor runs first and fixes the array as SEVEN_M, so only the SB type is
	 * chosen here.
	 */
	public SevenMetreSBGenerator() {
		super(RequestedArray.SEVEN_M);
		sbContext.setSBType(SBGeneratorTemplate.SchedBlockType.ACA7M);
	}

	/** The compact 7-m array shadows itself at low elevation; the time grows accordingly. */
	@Override
	public double getAntennaMultiplier(final ScienceGoal goal) throws InvalidObsProgramParametersException {
		// A failed lookup reaches the caller as InvalidObsProgramParametersException.
		return Configuration.getShadowMultiplierForArray(Array.ARRAY_7M, goal);
	}
}
