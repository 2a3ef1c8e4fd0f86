/*
 * Base class holding the settings shared by every parameters type: an entity part id, a name and
 * three timing values, each a plain reference that is null until set. The calibration and pointing
 * parameter subclasses in this package add only a constructor. Which kind of parameters an object
 * holds is therefore carried by its runtime class alone.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding shared by the observing parameters (science and calibration) of a scheduling block.
 */
public class ObservingParametersT implements java.io.Serializable {
	private java.lang.String _entityPartId;

	private java.lang.String _name;

	/**
	 * Stored as the given TimeT object, with no check of its value or of how it relates to the
	 * cycle and integration times.
	 */
	private alma.entity.xmlbinding.valuetypes.TimeT _subScanDuration;

	private alma.entity.xmlbinding.valuetypes.TimeT _cycleTime;

	private alma.entity.xmlbinding.valuetypes.TimeT _defaultIntegrationTime;

	public ObservingParametersT() {
		super();
	}

	public java.lang.String getEntityPartId() {
		return this._entityPartId;
	}

	public void setEntityPartId(java.lang.String entityPartId) {
		this._entityPartId = entityPartId;
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getSubScanDuration() {
		return this._subScanDuration;
	}

	public void setSubScanDuration(alma.entity.xmlbinding.valuetypes.TimeT subScanDuration) {
		this._subScanDuration = subScanDuration;
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getCycleTime() {
		return this._cycleTime;
	}

	public void setCycleTime(alma.entity.xmlbinding.valuetypes.TimeT cycleTime) {
		this._cycleTime = cycleTime;
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getDefaultIntegrationTime() {
		return this._defaultIntegrationTime;
	}

	public void setDefaultIntegrationTime(alma.entity.xmlbinding.valuetypes.TimeT defaultIntegrationTime) {
		this._defaultIntegrationTime = defaultIntegrationTime;
	}
}
