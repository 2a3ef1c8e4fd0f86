package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.ControlBlockTArrayRequestedType;
import alma.entity.xmlbinding.valuetypes.TimeT;

/**
 * Castor XML binding for the control block of an observing unit: the array it asks for and its
 * estimated execution time.
 */
public class ObsUnitControlT implements java.io.Serializable {

	/**
	 * Each instance starts as TWELVE-M rather than null; the setter may still store null.
	 */
	private ControlBlockTArrayRequestedType _arrayRequested = ControlBlockTArrayRequestedType.valueOf("TWELVE-M");

	/**
	 * Has no default, unlike the requested array, so it stays null until set.
	 */
	private TimeT _estimatedExecutionTime;

	public ObsUnitControlT() {
		super();
	}

	public ControlBlockTArrayRequestedType getArrayRequested() {
		return this._arrayRequested;
	}

	public void setArrayRequested(ControlBlockTArrayRequestedType arrayRequested) {
		this._arrayRequested = arrayRequested;
	}

	public TimeT getEstimatedExecutionTime() {
		return this._estimatedExecutionTime;
	}

	public void setEstimatedExecutionTime(TimeT estimatedExecutionTime) {
		this._estimatedExecutionTime = estimatedExecutionTime;
	}
}
