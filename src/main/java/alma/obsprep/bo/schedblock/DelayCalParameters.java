/*
 * Turns a stored delay calibration parameter set into an observing parameters object with a
 * factory, a typed binding getter and a typed copy.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.DelayCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The delay calibration parameters.
 */
public class DelayCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public DelayCalParameters(DelayCalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * Differs from invokeCreateUnitialized only in calling initAsNew on the new instance.
	 */
	public static DelayCalParameters createDelayCalParameters() {
		DelayCalParameters ret = new DelayCalParameters(new DelayCalParametersT());
		ret.initAsNew();
		return ret;
	}

	/**
	 * Returns the inherited storageObject cast to the delay binding type.
	 */
	public DelayCalParametersT getCastorObject() {
		return (DelayCalParametersT) storageObject;
	}

	public DelayCalParameters deepCopy() throws CopyException {
		return (DelayCalParameters) super.deepCopy();
	}

	protected DelayCalParameters invokeCreateUnitialized() {
		return new DelayCalParameters(new DelayCalParametersT());
	}
}
