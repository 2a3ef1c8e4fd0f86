/*
 * Typed length value over its generated storage type, with its default unit taken from the unit
 * map.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.LengthT;
import alma.valuetypes.data.LengthData;

/**
 * A length.
 */
public class Length extends LengthData<Length> {

	private static final long serialVersionUID = 1L;

	public Length(LengthT val) {
		super(val);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}
}
