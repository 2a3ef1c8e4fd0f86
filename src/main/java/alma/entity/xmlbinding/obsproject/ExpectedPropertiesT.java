package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.UserFrequencyT;

/**
 * Castor XML binding for what the user expects of a target, e.g. its line width.
 */
public class ExpectedPropertiesT implements java.io.Serializable {

	/**
	 * Null until set; nothing checks the unit or the value.
	 */
	private UserFrequencyT _expectedLineWidth;

	public ExpectedPropertiesT() {
		super();
	}

	public UserFrequencyT getExpectedLineWidth() {
		return this._expectedLineWidth;
	}

	public void setExpectedLineWidth(UserFrequencyT value) {
		this._expectedLineWidth = value;
	}
}
