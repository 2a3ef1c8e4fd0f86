/*
 * Adds an integration time and a sensitivity goal to the shared observing parameters; each is
 * stored by reference and is null until set.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the science observing parameters.
 */
public class ScienceParametersT extends alma.entity.xmlbinding.schedblock.ObservingParametersT implements java.io.Serializable {
	private alma.entity.xmlbinding.valuetypes.IntTimeSourceT _integrationTime;

	private alma.entity.xmlbinding.valuetypes.SensitivityT _sensitivityGoal;

	public ScienceParametersT() {
		super();
	}

	public alma.entity.xmlbinding.valuetypes.IntTimeSourceT getIntegrationTime() {
		return this._integrationTime;
	}

	/**
	 * No check links the two values, so setting one leaves the other as it was.
	 */
	public void setIntegrationTime(alma.entity.xmlbinding.valuetypes.IntTimeSourceT integrationTime) {
		this._integrationTime = integrationTime;
	}

	public alma.entity.xmlbinding.valuetypes.SensitivityT getSensitivityGoal() {
		return this._sensitivityGoal;
	}

	public void setSensitivityGoal(alma.entity.xmlbinding.valuetypes.SensitivityT sensitivityGoal) {
		this._sensitivityGoal = sensitivityGoal;
	}
}
