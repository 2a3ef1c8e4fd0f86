/*
 * Presents a stored optical pointing parameter set as observing parameters, with a factory for new
 * sets, typed binding access and a typed deep copy.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.OpticalPointingParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The optical pointing parameters.
 */
public class OpticalPointingParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public OpticalPointingParameters(OpticalPointingParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * Runs initAsNew on the new wrapper around an empty binding object.
	 */
	public static OpticalPointingParameters createOpticalPointingParameters() {
		OpticalPointingParameters ret = new OpticalPointingParameters(new OpticalPointingParametersT());
		ret.initAsNew();
		return ret;
	}

	public OpticalPointingParametersT getCastorObject() {
		return (OpticalPointingParametersT) storageObject;
	}

	public OpticalPointingParameters deepCopy() throws CopyException {
		return (OpticalPointingParameters) super.deepCopy();
	}

	/**
	 * Makes the same wrapper as the factory, but initAsNew is not called.
	 */
	protected OpticalPointingParameters invokeCreateUnitialized() {
		return new OpticalPointingParameters(new OpticalPointingParametersT());
	}
}
