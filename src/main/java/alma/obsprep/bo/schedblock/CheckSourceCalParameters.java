/*
 * Wraps a stored check source calibration parameter set as observing parameters, with creation,
 * typed binding access and typed copying.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.CheckSourceCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The check source calibration parameters.
 */
public class CheckSourceCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public CheckSourceCalParameters(CheckSourceCalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new set is built on an empty binding object and passed through initAsNew before it is
	 * returned.
	 */
	public static CheckSourceCalParameters createCheckSourceCalParameters() {
		CheckSourceCalParameters ret = new CheckSourceCalParameters(new CheckSourceCalParametersT());
		ret.initAsNew();
		return ret;
	}

	public CheckSourceCalParametersT getCastorObject() {
		return (CheckSourceCalParametersT) storageObject;
	}

	public CheckSourceCalParameters deepCopy() throws CopyException {
		return (CheckSourceCalParameters) super.deepCopy();
	}

	/**
	 * Yields an instance on an empty binding object without calling initAsNew.
	 */
	protected CheckSourceCalParameters invokeCreateUnitialized() {
		return new CheckSourceCalParameters(new CheckSourceCalParametersT());
	}
}
