package alma.obsprep.services.generator.refactored;

import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;

import java.util.EnumSet;

/**
 * Makes each SchedBlock execution observe whole passes over the pointings of its mosaics.
 */
public interface IntegerMosaicEnforcerInterface {

	/**
	 * Adjusts sub-scan durations and integration times of the mosaic science targets; true when
	 * every science target is such a mosaic, so no further quantization is needed.
	 */
	boolean enforceCompleteMosaicScansPerSBExec(SchedBlock sb, RequestedArray requestedArray,
			EnumSet<SBGeneratorTemplate.SBGenerationSchema> schema);
}
