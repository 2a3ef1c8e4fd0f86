/*
 * Wraps a SidebandRatioCalParametersT storage object as a kind of observing parameters. The
 * factory wraps a fresh storage object and then calls initAsNew, which the constructor alone does
 * not do.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.SidebandRatioCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The sideband ratio calibration parameters.
 */
public class SidebandRatioCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public SidebandRatioCalParameters(SidebandRatioCalParametersT castorObject) {
		super(castorObject);
	}

	public static SidebandRatioCalParameters createSidebandRatioCalParameters() {
		SidebandRatioCalParameters ret = new SidebandRatioCalParameters(new SidebandRatioCalParametersT());
		ret.initAsNew();
		return ret;
	}

	public SidebandRatioCalParametersT getCastorObject() {
		// Narrows the inherited storage object; the constructor only accepts a
		// SidebandRatioCalParametersT.
		return (SidebandRatioCalParametersT) storageObject;
	}

	public SidebandRatioCalParameters deepCopy() throws CopyException {
		return (SidebandRatioCalParameters) super.deepCopy();
	}

	protected SidebandRatioCalParameters invokeCreateUnitialized() {
		// Returns an instance that has not been through initAsNew.
		return new SidebandRatioCalParameters(new SidebandRatioCalParametersT());
	}
}
