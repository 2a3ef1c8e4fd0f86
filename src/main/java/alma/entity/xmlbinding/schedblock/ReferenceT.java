/*
 * Holds one reference position for a field source: its sky coordinates and three timing values.
 * All four are object references with no has-flags, so null marks an unset value. The class stores
 * and returns exactly the objects it is given.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a reference position (an off-source position) of a field source.
 */
public class ReferenceT implements java.io.Serializable {
	private alma.entity.xmlbinding.valuetypes.SkyCoordinatesT _referenceCoordinates;

	/**
	 * These timing fields are separate from the same-named ones in ObservingParametersT; setting
	 * one does not change the other.
	 */
	private alma.entity.xmlbinding.valuetypes.TimeT _subScanDuration;

	private alma.entity.xmlbinding.valuetypes.TimeT _integrationTime;

	private alma.entity.xmlbinding.valuetypes.TimeT _cycleTime;

	public ReferenceT() {
		super();
	}

	public alma.entity.xmlbinding.valuetypes.SkyCoordinatesT getReferenceCoordinates() {
		return this._referenceCoordinates;
	}

	public void setReferenceCoordinates(alma.entity.xmlbinding.valuetypes.SkyCoordinatesT referenceCoordinates) {
		this._referenceCoordinates = referenceCoordinates;
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getSubScanDuration() {
		return this._subScanDuration;
	}

	public void setSubScanDuration(alma.entity.xmlbinding.valuetypes.TimeT subScanDuration) {
		this._subScanDuration = subScanDuration;
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getIntegrationTime() {
		return this._integrationTime;
	}

	public void setIntegrationTime(alma.entity.xmlbinding.valuetypes.TimeT integrationTime) {
		this._integrationTime = integrationTime;
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getCycleTime() {
		return this._cycleTime;
	}

	public void setCycleTime(alma.entity.xmlbinding.valuetypes.TimeT cycleTime) {
		this._cycleTime = cycleTime;
	}
}
