package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType;

/**
 * Castor XML binding for an observing unit, the base of an observing unit set and of a
 * scheduling block: its name, its life-cycle status, its control block and its dependencies on other units.
 */
public class ObsUnitT implements java.io.Serializable {

	private java.lang.String _name;

	/**
	 * New units start in NewPhase1; the lookup by name runs each time an instance is built.
	 */
	private ObsUnitTStatusType _status = ObsUnitTStatusType.valueOf("NewPhase1");

	/**
	 * The control block and the dependencies stay null until set.
	 */
	private ObsUnitControlT _obsUnitControl;

	private alma.entity.xmlbinding.schedblock.UnitDependenciesT _unitDependencies;

	public ObsUnitT() {
		super();
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public ObsUnitTStatusType getStatus() {
		return this._status;
	}

	/**
	 * No transition rules are checked; any status, or null, replaces the current one.
	 */
	public void setStatus(ObsUnitTStatusType status) {
		this._status = status;
	}

	public ObsUnitControlT getObsUnitControl() {
		return this._obsUnitControl;
	}

	public void setObsUnitControl(ObsUnitControlT obsUnitControl) {
		this._obsUnitControl = obsUnitControl;
	}

	public alma.entity.xmlbinding.schedblock.UnitDependenciesT getUnitDependencies() {
		return this._unitDependencies;
	}

	public void setUnitDependencies(alma.entity.xmlbinding.schedblock.UnitDependenciesT unitDependencies) {
		this._unitDependencies = unitDependencies;
	}
}
