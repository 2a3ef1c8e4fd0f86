/*
 * Wraps a PolarizationCalParametersT storage object as a kind of observing parameters. It offers a
 * factory for new instances and overrides that narrow the storage getter and deep copy to this
 * type.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.PolarizationCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The polarization calibration parameters.
 */
public class PolarizationCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public PolarizationCalParameters(PolarizationCalParametersT castorObject) {
		super(castorObject);
	}

	public static PolarizationCalParameters createPolarizationCalParameters() {
		PolarizationCalParameters ret = new PolarizationCalParameters(new PolarizationCalParametersT());
		// Initialises the fresh instance as new. The public constructor skips this step.
		ret.initAsNew();
		return ret;
	}

	public PolarizationCalParametersT getCastorObject() {
		return (PolarizationCalParametersT) storageObject;
	}

	public PolarizationCalParameters deepCopy() throws CopyException {
		return (PolarizationCalParameters) super.deepCopy();
	}

	protected PolarizationCalParameters invokeCreateUnitialized() {
		// Like the factory, but without initAsNew.
		return new PolarizationCalParameters(new PolarizationCalParametersT());
	}
}
