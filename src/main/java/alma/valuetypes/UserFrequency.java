package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.UserFrequencyT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;

/**
 * A frequency as the user gave it. The storage object keeps the frequency in a frequency unit
 * (content and unit) and the unit the user chose (userUnit).
 */
public class UserFrequency extends Frequency {

	private static final long serialVersionUID = 1L;

	public UserFrequency(UserFrequencyT val) {
		super(val);
	}

	/**
	 * A new user frequency of zero in the default unit.
	 */
	public static UserFrequency createUserFrequency() {
		// initAsNew runs on the fresh storage object; no user unit is set, so getUserUnit falls
		// back to the frequency unit.
		UserFrequency ret = new UserFrequency(new UserFrequencyT());
		ret.initAsNew();
		return ret;
	}

	public UserFrequencyT getCastorObject() {
		return (UserFrequencyT) storageObject;
	}

	/**
	 * The unit the user chose; the frequency unit if none was stored.
	 */
	public String getUserUnit() {
		String ret = getCastorObject().getUserUnit();
		// Without a stored user unit, the value counts as given in its frequency unit.
		return (ret == null) ? getUnit() : ret;
	}

	/**
	 * Whether the user unit is a frequency unit.
	 */
	public boolean inModelUnit() {
		return unitMap().isKnownUnit(getUserUnit());
	}

	/**
	 * The value in the user unit. A user unit that is no frequency unit cannot be converted to
	 * here and throws IllegalArgumentException.
	 */
	public double getUserContent() {
		// Check inModelUnit before calling this if the user unit may not be a frequency unit.
		return getContentInUnits(getUserUnit());
	}

	@Override
	public UserFrequency deepCopy() throws CopyException {
		return (UserFrequency) super.deepCopy();
	}

	@Override
	protected UserFrequency invokeCreateUnitialized() {
		return new UserFrequency(new UserFrequencyT());
	}

	@Override
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		// The user unit is kept beside content and unit in the storage object and is copied here
		// explicitly. Without this, a copy would report the frequency unit instead.
		getCastorObject().setUserUnit(((UserFrequency) original).getCastorObject().getUserUnit());
	}
}
