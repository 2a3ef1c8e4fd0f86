/*
 * Wraps a stored phase calibration parameter set as observing parameters; it can be created new,
 * copied deeply and asked for its binding object in its own type.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.PhaseCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The phase calibration parameters.
 */
public class PhaseCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public PhaseCalParameters(PhaseCalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * Only this creator calls initAsNew; invokeCreateUnitialized stops at the empty binding
	 * object.
	 */
	public static PhaseCalParameters createPhaseCalParameters() {
		PhaseCalParameters ret = new PhaseCalParameters(new PhaseCalParametersT());
		ret.initAsNew();
		return ret;
	}

	public PhaseCalParametersT getCastorObject() {
		return (PhaseCalParametersT) storageObject;
	}

	public PhaseCalParameters deepCopy() throws CopyException {
		return (PhaseCalParameters) super.deepCopy();
	}

	protected PhaseCalParameters invokeCreateUnitialized() {
		return new PhaseCalParameters(new PhaseCalParametersT());
	}
}
