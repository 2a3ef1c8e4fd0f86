/*
 * Castor data holder for a monitoring constraint: a start time as a string, a fixed-start flag,
 * and two TimeT values for margin and length. Only isFixedStart is primitive, so it carries a
 * has-flag that setIsFixedStart raises and deleteIsFixedStart lowers.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.TimeT;

/**
 * Castor XML binding for one continuous-monitoring session of a science goal.
 */
public class MonitoringConstraintT implements java.io.Serializable {

	private String _startTime;
	private boolean _isFixedStart;
	private boolean _has_isFixedStart;
	private TimeT _allowedMargin;
	private TimeT _monitoringLength;

	public MonitoringConstraintT() {
		super();
	}

	public String getStartTime() {
		return this._startTime;
	}

	public void setStartTime(String value) {
		this._startTime = value;
	}

	public boolean getIsFixedStart() {
		return this._isFixedStart;
	}

	public void setIsFixedStart(boolean value) {
		this._isFixedStart = value;
		// Setting any value, including false, marks the flag as present.
		this._has_isFixedStart = true;
	}

	public boolean hasIsFixedStart() {
		return this._has_isFixedStart;
	}

	/**
	 * Leaves _isFixedStart unchanged, so getIsFixedStart keeps returning the last value set.
	 */
	public void deleteIsFixedStart() {
		this._has_isFixedStart = false;
	}

	public TimeT getAllowedMargin() {
		return this._allowedMargin;
	}

	public void setAllowedMargin(TimeT value) {
		this._allowedMargin = value;
	}

	public TimeT getMonitoringLength() {
		return this._monitoringLength;
	}

	public void setMonitoringLength(TimeT value) {
		this._monitoringLength = value;
	}
}
