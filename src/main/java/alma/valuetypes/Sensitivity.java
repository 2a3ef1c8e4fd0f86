/*
 * Typed flux-density sensitivity value over its generated storage type, with its default unit
 * taken from the unit map.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.SensitivityT;
import alma.valuetypes.data.SensitivityData;

/**
 * A flux density sensitivity.
 */
public class Sensitivity extends SensitivityData<Sensitivity> {

	private static final long serialVersionUID = 1L;

	public Sensitivity(SensitivityT val) {
		super(val);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}
}
