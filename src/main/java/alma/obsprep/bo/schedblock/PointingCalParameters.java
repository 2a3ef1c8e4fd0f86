/*
 * Wraps a stored pointing calibration parameter set as observing parameters, with a factory, a
 * typed binding getter and a deep copy cast to this class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.PointingCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The pointing calibration parameters.
 */
public class PointingCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public PointingCalParameters(PointingCalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * Makes a new wrapper on an empty binding object, then runs initAsNew, the step that
	 * invokeCreateUnitialized omits.
	 */
	public static PointingCalParameters createPointingCalParameters() {
		PointingCalParameters ret = new PointingCalParameters(new PointingCalParametersT());
		ret.initAsNew();
		return ret;
	}

	public PointingCalParametersT getCastorObject() {
		return (PointingCalParametersT) storageObject;
	}

	/**
	 * The cast narrows the inherited copy to this class.
	 */
	public PointingCalParameters deepCopy() throws CopyException {
		return (PointingCalParameters) super.deepCopy();
	}

	protected PointingCalParameters invokeCreateUnitialized() {
		return new PointingCalParameters(new PointingCalParametersT());
	}
}
