package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a source velocity: a speed with its reference system and the doppler
 * convention it was computed with.
 */
public class VelocityT implements java.io.Serializable {
	/**
	 * Held by reference, so later changes to the SpeedT show here; null until set.
	 */
	private SpeedT _centerVelocity;

	/**
	 * Reference system and doppler type are free strings, not checked against any list.
	 */
	private String _referenceSystem;

	private String _dopplerCalcType;

	public VelocityT() {
		super();
	}

	public SpeedT getCenterVelocity() {
		return this._centerVelocity;
	}

	public java.lang.String getDopplerCalcType() {
		return this._dopplerCalcType;
	}

	public java.lang.String getReferenceSystem() {
		return this._referenceSystem;
	}

	public void setCenterVelocity(SpeedT centerVelocity) {
		this._centerVelocity = centerVelocity;
	}

	public void setDopplerCalcType(java.lang.String dopplerCalcType) {
		this._dopplerCalcType = dopplerCalcType;
	}

	public void setReferenceSystem(java.lang.String referenceSystem) {
		this._referenceSystem = referenceSystem;
	}
}
