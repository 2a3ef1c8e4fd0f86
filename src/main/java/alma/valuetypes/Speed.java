/*
 * Typed speed value over its generated storage type, with its default unit taken from the unit
 * map.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.SpeedT;
import alma.valuetypes.data.SpeedData;

/**
 * A speed.
 */
public class Speed extends SpeedData<Speed> {

	private static final long serialVersionUID = 1L;

	public Speed(SpeedT val) {
		super(val);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}
}
