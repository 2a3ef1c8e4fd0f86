package alma.obsprep.services.losolutions.wrappers;

import alma.Control.LOSolutions.SidebandSelect;

/**
 * A sideband choice as the LO solver takes it.
 */
public class SidebandSelectWrapper {

	private final SidebandSelect sidebandSelect;

	public SidebandSelectWrapper(SidebandSelect sidebandSelect) {
		// The choice is kept as given, and null is accepted.
		this.sidebandSelect = sidebandSelect;
	}

	public SidebandSelect getNativeSidebandSelect() {
		return sidebandSelect;
	}
}
