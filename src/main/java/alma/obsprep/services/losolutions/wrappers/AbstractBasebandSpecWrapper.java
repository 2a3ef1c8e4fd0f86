package alma.obsprep.services.losolutions.wrappers;

import alma.valuetypes.Frequency;

/**
 * A baseband as the LO solver takes it, over the solver's own structure.
 */
public abstract class AbstractBasebandSpecWrapper {

	/** Requests the baseband centre at this sky frequency. */
	public abstract void setOneSkyFrequency(Frequency skyFrequency);

	/** The solver's structure for this baseband. */
	public abstract Object exportNativeBasebandSpec();
}
