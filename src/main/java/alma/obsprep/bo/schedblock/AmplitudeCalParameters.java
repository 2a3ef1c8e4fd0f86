/*
 * Wraps a stored amplitude calibration parameter set as one kind of observing parameters, offering
 * a factory for new sets, typed access to the binding object and a typed deep copy.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The amplitude calibration parameters.
 */
public class AmplitudeCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public AmplitudeCalParameters(AmplitudeCalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * New sets get a fresh, empty binding object and then initAsNew, a step that
	 * invokeCreateUnitialized below skips.
	 */
	public static AmplitudeCalParameters createAmplitudeCalParameters() {
		AmplitudeCalParameters ret = new AmplitudeCalParameters(new AmplitudeCalParametersT());
		ret.initAsNew();
		return ret;
	}

	public AmplitudeCalParametersT getCastorObject() {
		return (AmplitudeCalParametersT) storageObject;
	}

	public AmplitudeCalParameters deepCopy() throws CopyException {
		return (AmplitudeCalParameters) super.deepCopy();
	}

	protected AmplitudeCalParameters invokeCreateUnitialized() {
		return new AmplitudeCalParameters(new AmplitudeCalParametersT());
	}
}
