/*
 * Stores one baseband's identifier, name, centre frequency and side-band choice as plain settable
 * fields. The string and frequency fields read null until set. The boolean side-band choice
 * carries a has-flag, so an unset choice differs from an explicit false.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a baseband of a frequency setup: its name, sky centre frequency and side band.
 */
public class BaseBandSpecificationT implements java.io.Serializable {
	private java.lang.String _entityPartId;

	private java.lang.String _baseBandName;

	private alma.entity.xmlbinding.valuetypes.FrequencyT _centerFrequency;

	private boolean _useUSB;
	private boolean _has_useUSB;

	public BaseBandSpecificationT() {
		super();
	}

	public java.lang.String getEntityPartId() {
		return this._entityPartId;
	}

	public void setEntityPartId(java.lang.String entityPartId) {
		this._entityPartId = entityPartId;
	}

	public java.lang.String getBaseBandName() {
		return this._baseBandName;
	}

	public void setBaseBandName(java.lang.String baseBandName) {
		this._baseBandName = baseBandName;
	}

	public alma.entity.xmlbinding.valuetypes.FrequencyT getCenterFrequency() {
		return this._centerFrequency;
	}

	public void setCenterFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT centerFrequency) {
		this._centerFrequency = centerFrequency;
	}

	public boolean getUseUSB() {
		return this._useUSB;
	}

	public boolean hasUseUSB() {
		return this._has_useUSB;
	}

	/**
	 * Only lowers the flag; getUseUSB() keeps returning the last value set, so callers check
	 * hasUseUSB() first.
	 */
	public void deleteUseUSB() {
		this._has_useUSB = false;
	}

	public void setUseUSB(boolean useUSB) {
		this._useUSB = useUSB;
		this._has_useUSB = true;
	}
}
