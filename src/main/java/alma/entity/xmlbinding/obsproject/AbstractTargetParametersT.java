/*
 * Castor data holder for a target source, extended by CalibrationTargetParametersT. Most fields
 * are object references that stay null until set. The one primitive, nonSiderealMotion, is paired
 * with a has-flag so that an unset value can be told apart from false. Getters return the stored
 * objects themselves, so changing a returned coordinate or velocity object changes this target.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.entity.xmlbinding.valuetypes.VelocityT;

/**
 * Castor XML binding for a source: name, position, velocity, proper motion, parallax and, for
 * solar system objects, their ephemeris.
 */
public class AbstractTargetParametersT implements java.io.Serializable {

	private String _entityPartId;
	private String _sourceName;
	private SkyCoordinatesT _sourceCoordinates;
	private VelocityT _sourceVelocity;
	private AngularVelocityT _pmRA;
	private AngularVelocityT _pmDec;
	private AngleT _parallax;
	private boolean _nonSiderealMotion;
	/**
	 * Becomes true only through setNonSiderealMotion; it tells an unset value apart from an
	 * explicit false.
	 */
	private boolean _has_nonSiderealMotion;
	private String _solarSystemObject;
	private String _sourceEphemeris;

	public AbstractTargetParametersT() {
		super();
	}

	public String getEntityPartId() {
		return this._entityPartId;
	}

	public void setEntityPartId(String value) {
		this._entityPartId = value;
	}

	public String getSourceName() {
		return this._sourceName;
	}

	public void setSourceName(String value) {
		this._sourceName = value;
	}

	public SkyCoordinatesT getSourceCoordinates() {
		return this._sourceCoordinates;
	}

	public void setSourceCoordinates(SkyCoordinatesT value) {
		this._sourceCoordinates = value;
	}

	public VelocityT getSourceVelocity() {
		return this._sourceVelocity;
	}

	public void setSourceVelocity(VelocityT value) {
		this._sourceVelocity = value;
	}

	public AngularVelocityT getPmRA() {
		return this._pmRA;
	}

	public void setPmRA(AngularVelocityT value) {
		this._pmRA = value;
	}

	public AngularVelocityT getPmDec() {
		return this._pmDec;
	}

	public void setPmDec(AngularVelocityT value) {
		this._pmDec = value;
	}

	public AngleT getParallax() {
		return this._parallax;
	}

	public void setParallax(AngleT value) {
		this._parallax = value;
	}

	public boolean getNonSiderealMotion() {
		return this._nonSiderealMotion;
	}

	public void setNonSiderealMotion(boolean value) {
		this._nonSiderealMotion = value;
		// Any set, even to false, marks the value as present.
		this._has_nonSiderealMotion = true;
	}

	public boolean hasNonSiderealMotion() {
		return this._has_nonSiderealMotion;
	}

	/**
	 * Only clears the flag: the old boolean stays in the field. E.g. set(true) then delete gives
	 * hasNonSiderealMotion false while getNonSiderealMotion still returns true.
	 */
	public void deleteNonSiderealMotion() {
		this._has_nonSiderealMotion = false;
	}

	public String getSolarSystemObject() {
		return this._solarSystemObject;
	}

	public void setSolarSystemObject(String value) {
		this._solarSystemObject = value;
	}

	public String getSourceEphemeris() {
		return this._sourceEphemeris;
	}

	public void setSourceEphemeris(String value) {
		this._sourceEphemeris = value;
	}
}
