package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ScienceParametersT;
import alma.obsprep.bo.schedblock.data.ScienceParametersData;

/**
 * The science observing parameters: the integration time on source and the sensitivity goal.
 */
public class ScienceParameters extends ScienceParametersData {

	private static final long serialVersionUID = 1L;

	public ScienceParameters(ScienceParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * Whether the integration time may be adjusted to meet an execution time: not in a total power
	 * amplitude calibration block, whose integration time follows from its scanning pattern.
	 */
	public boolean isIntegrationTimeChangeable() {
		// Only a SchedBlock parent is checked. With no parent, or any other parent, the time
		// counts as changeable.
		return !(getParent() instanceof SchedBlock && ((SchedBlock) getParent()).isTotalPowerAmpcalSB());
	}
}
