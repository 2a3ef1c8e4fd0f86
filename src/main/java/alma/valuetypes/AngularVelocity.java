/*
 * Typed angular-velocity value over its generated storage type. Its default unit is whichever unit
 * the unit map names as default.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.valuetypes.data.AngularVelocityData;

/**
 * An angular velocity.
 */
public class AngularVelocity extends AngularVelocityData<AngularVelocity> {

	private static final long serialVersionUID = 1L;

	public AngularVelocity(AngularVelocityT val) {
		super(val);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}
}
