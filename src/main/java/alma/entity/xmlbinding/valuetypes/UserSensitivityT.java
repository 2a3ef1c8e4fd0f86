package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a sensitivity entered by the user. The value is kept in content/unit; userUnit names the unit
 * the user chose to see it in, which may be a derived one.
 */
public class UserSensitivityT extends SensitivityT implements java.io.Serializable {
	/**
	 * Display choice only: getContent and getUnit ignore it, and it may stay null.
	 */
	private String _userUnit;

	public UserSensitivityT() {
		super();
	}

	public java.lang.String getUserUnit() {
		return this._userUnit;
	}

	public void setUserUnit(java.lang.String userUnit) {
		this._userUnit = userUnit;
	}
}
