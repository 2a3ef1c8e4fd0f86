/*
 * Wraps a RadiometricPointingParametersT storage object as a kind of observing parameters. It has
 * a factory for new instances and overrides that narrow the storage getter and deep copy to this
 * type.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.RadiometricPointingParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The radiometric pointing parameters.
 */
public class RadiometricPointingParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public RadiometricPointingParameters(RadiometricPointingParametersT castorObject) {
		super(castorObject);
	}

	public static RadiometricPointingParameters createRadiometricPointingParameters() {
		RadiometricPointingParameters ret = new RadiometricPointingParameters(new RadiometricPointingParametersT());
		ret.initAsNew();
		return ret;
	}

	public RadiometricPointingParametersT getCastorObject() {
		// The cast relies on the constructor having passed a RadiometricPointingParametersT to the
		// superclass.
		return (RadiometricPointingParametersT) storageObject;
	}

	public RadiometricPointingParameters deepCopy() throws CopyException {
		return (RadiometricPointingParameters) super.deepCopy();
	}

	protected RadiometricPointingParameters invokeCreateUnitialized() {
		// Builds an instance without initAsNew.
		return new RadiometricPointingParameters(new RadiometricPointingParametersT());
	}
}
