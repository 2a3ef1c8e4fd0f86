package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.UserSensitivityT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;

/**
 * A sensitivity as the user gave it; the storage object also names the unit the user chose.
 */
public class UserSensitivity extends Sensitivity {

	private static final long serialVersionUID = 1L;

	public UserSensitivity(UserSensitivityT val) {
		super(val);
	}

	/**
	 * A new user sensitivity of content in unit, which also becomes the user unit.
	 */
	public static UserSensitivity createUserSensitivity(double content, String unit) {
		UserSensitivity ret = new UserSensitivity(new UserSensitivityT());
		ret.initAsNew();
		ret.setContentAndUnit(content, unit);
		// The unit given is recorded as the user's choice as well as the storage unit.
		ret.getCastorObject().setUserUnit(unit);
		return ret;
	}

	public UserSensitivityT getCastorObject() {
		return (UserSensitivityT) storageObject;
	}

	@Override
	public UserSensitivity deepCopy() throws CopyException {
		return (UserSensitivity) super.deepCopy();
	}

	@Override
	protected UserSensitivity invokeCreateUnitialized() {
		return new UserSensitivity(new UserSensitivityT());
	}

	@Override
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		// The user unit is copied explicitly after the base value, so the copy reports the same
		// user unit as the original.
		getCastorObject().setUserUnit(((UserSensitivity) original).getCastorObject().getUserUnit());
	}
}
