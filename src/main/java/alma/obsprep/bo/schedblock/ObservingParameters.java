package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ObservingParametersT;
import alma.obsprep.bo.schedblock.data.ObservingParametersData;

/**
 * Observing parameters (science or calibration) of a scheduling block, which targets refer to.
 */
public abstract class ObservingParameters extends ObservingParametersData {

	private static final long serialVersionUID = 1L;

	/**
	 * This is protected, so instances are made only through concrete subclasses, each with its own
	 * factory.
	 */
	protected ObservingParameters(ObservingParametersT castorObject) {
		super(castorObject);
	}
}
