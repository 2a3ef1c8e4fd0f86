package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for a calibrator chosen by the user, with its intended use.
 */
public class CalibrationTargetParametersT extends AbstractTargetParametersT implements java.io.Serializable {

	/**
	 * How the calibrator is used, added to the source fields. Null until set.
	 */
	private String _intendedUse;

	public CalibrationTargetParametersT() {
		super();
	}

	public String getIntendedUse() {
		return this._intendedUse;
	}

	public void setIntendedUse(String value) {
		this._intendedUse = value;
	}
}
