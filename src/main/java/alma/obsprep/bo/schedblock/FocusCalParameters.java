/*
 * Wraps a stored focus calibration parameter set as observing parameters, adding a factory, typed
 * access to its binding object and a typed deep copy.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.FocusCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The focus calibration parameters.
 */
public class FocusCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public FocusCalParameters(FocusCalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * The binding object starts empty; initAsNew then runs on the wrapper, a call that
	 * invokeCreateUnitialized leaves out.
	 */
	public static FocusCalParameters createFocusCalParameters() {
		FocusCalParameters ret = new FocusCalParameters(new FocusCalParametersT());
		ret.initAsNew();
		return ret;
	}

	public FocusCalParametersT getCastorObject() {
		return (FocusCalParametersT) storageObject;
	}

	public FocusCalParameters deepCopy() throws CopyException {
		return (FocusCalParameters) super.deepCopy();
	}

	protected FocusCalParameters invokeCreateUnitialized() {
		return new FocusCalParameters(new FocusCalParametersT());
	}
}
