package alma.obsprep.ot.models.valuetypes;

import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;

/**
 * Model of a value the user gives in a unit of his choice (UserAngle, UserFrequency,
 * UserSensitivity), shown in that user unit, e.g. a spacing as a fraction of the main beam.
 */
public class UserUnitValueUnitPairModel extends AbstractValueUnitPairModel {

	public UserUnitValueUnitPairModel(AbstractDoubleWithUnit<?> document, FieldID valueFID, FieldID unitFID) {
		super(document, valueFID, unitFID);
	}

	@Override
	protected double getShownContent() {
		// The stored content is converted into the shown unit; the stored unit itself stays as it
		// is.
		return getValue().getContentInUnits(getShownUnit());
	}

	@Override
	protected String getShownUnit() {
		String ret = null;
		if (getValue() instanceof UserAngle) {
			ret = ((UserAngle) getValue()).getCastorObject().getUserUnit();
			// The conversion is only tried, to learn whether the user unit can be shown now; its
			// result is dropped.
			try {
				getValue().getContentInUnits(ret == null ? getValue().getUnit() : ret);
			} catch (IllegalStateException e) {
				ret = null; // a fraction of the main beam while no frequency is known is shown as the stored angle
			}
		} else if (getValue() instanceof UserFrequency) {
			ret = ((UserFrequency) getValue()).getCastorObject().getUserUnit();
		} else if (getValue() instanceof UserSensitivity) {
			ret = ((UserSensitivity) getValue()).getCastorObject().getUserUnit();
		}
		// Without a user unit, or for any other value type, the unit the value is stored in is
		// shown.
		return ret == null ? getValue().getUnit() : ret;
	}

	/**
	 * In a unit of the value type the value is stored in that unit; in another user unit (e.g. a
	 * fraction of the main beam) it is scaled by the size of that unit.
	 */
	@Override
	protected void setShownContent(double content) {
		AbstractDoubleWithUnit<?> v = getValue();
		String unit = getShownUnit();
		if (isTypeUnit(unit)) {
			v.setContentAndUnit(content, unit);
		} else {
			// one holds 1.0 in the stored unit, so its content in unit is the size of one stored
			// unit in user units: if that is 0.5, a shown 2.0 is stored as 4.0.
			AbstractDoubleWithUnit<?> one = v.deepCopy();
			one.setContent(1.0);
			v.setContent(content / one.getContentInUnits(unit));
		}
	}

	/** Whether unit is a unit of the value type itself (not only a user unit). */
	private boolean isTypeUnit(String unit) {
		// The probe works on a copy, so the value is not changed.
		AbstractDoubleWithUnit<?> one = getValue().deepCopy();
		try {
			one.setContentAndUnit(1.0, unit);
			one.getContentInDefaultUnits();
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	protected void setShownUnit(String unit) {
		AbstractDoubleWithUnit<?> v = getValue();
		if (v instanceof UserAngle) {
			v.getContentInUnits(unit); // a unit the angle cannot be shown in is refused before it is stored
			((UserAngle) v).getCastorObject().setUserUnit(unit);
		} else if (v instanceof UserFrequency) {
			((UserFrequency) v).getCastorObject().setUserUnit(unit);
		} else if (v instanceof UserSensitivity) {
			((UserSensitivity) v).getCastorObject().setUserUnit(unit);
		}
		// Only a unit of the type converts the stored value; a user-only unit is just a display
		// unit over the stored one.
		if (isTypeUnit(unit)) {
			v.convertToUnit(unit);
		}
	}
}
