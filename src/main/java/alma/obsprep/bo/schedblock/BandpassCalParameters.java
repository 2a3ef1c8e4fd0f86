/*
 * Wraps a stored bandpass calibration parameter set as observing parameters; new sets come from
 * the factory, copies from deepCopy, and the binding object is read back through getCastorObject.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.BandpassCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The bandpass calibration parameters.
 */
public class BandpassCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public BandpassCalParameters(BandpassCalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * Creates the binding object empty and runs initAsNew, which invokeCreateUnitialized does not.
	 */
	public static BandpassCalParameters createBandpassCalParameters() {
		BandpassCalParameters ret = new BandpassCalParameters(new BandpassCalParametersT());
		ret.initAsNew();
		return ret;
	}

	public BandpassCalParametersT getCastorObject() {
		return (BandpassCalParametersT) storageObject;
	}

	public BandpassCalParameters deepCopy() throws CopyException {
		return (BandpassCalParameters) super.deepCopy();
	}

	protected BandpassCalParameters invokeCreateUnitialized() {
		return new BandpassCalParameters(new BandpassCalParametersT());
	}
}
