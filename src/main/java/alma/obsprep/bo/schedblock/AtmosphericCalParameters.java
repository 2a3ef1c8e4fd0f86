/*
 * Gives a stored atmospheric calibration parameter set the behaviour of observing parameters, with
 * a factory, a typed binding getter and a typed deep copy.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AtmosphericCalParametersT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The atmospheric calibration parameters.
 */
public class AtmosphericCalParameters extends ObservingParameters {

	private static final long serialVersionUID = 1L;

	public AtmosphericCalParameters(AtmosphericCalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * Uses the same fresh binding object as invokeCreateUnitialized, but initAsNew is run before
	 * the set is returned.
	 */
	public static AtmosphericCalParameters createAtmosphericCalParameters() {
		AtmosphericCalParameters ret = new AtmosphericCalParameters(new AtmosphericCalParametersT());
		ret.initAsNew();
		return ret;
	}

	public AtmosphericCalParametersT getCastorObject() {
		return (AtmosphericCalParametersT) storageObject;
	}

	/**
	 * Narrows the type of the inherited copy by a cast.
	 */
	public AtmosphericCalParameters deepCopy() throws CopyException {
		return (AtmosphericCalParameters) super.deepCopy();
	}

	protected AtmosphericCalParameters invokeCreateUnitialized() {
		return new AtmosphericCalParameters(new AtmosphericCalParametersT());
	}
}
