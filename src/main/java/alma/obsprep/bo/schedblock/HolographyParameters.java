/*
 * Wraps a stored holography parameter set as observing parameters, with a factory, a binding
 * getter of its own type and a deep copy of its own type.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.HolographyParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The holography parameters.
 */
public class HolographyParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public HolographyParameters(HolographyParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * An empty binding object plus initAsNew; invokeCreateUnitialized builds the same wrapper
	 * without that call.
	 */
	public static HolographyParameters createHolographyParameters() {
		HolographyParameters ret = new HolographyParameters(new HolographyParametersT());
		ret.initAsNew();
		return ret;
	}

	public HolographyParametersT getCastorObject() {
		return (HolographyParametersT) storageObject;
	}

	public HolographyParameters deepCopy() throws CopyException {
		return (HolographyParameters) super.deepCopy();
	}

	protected HolographyParameters invokeCreateUnitialized() {
		return new HolographyParameters(new HolographyParametersT());
	}
}
