/*
 * Holds a start and an end time as raw strings and an allowed margin as a TimeT; no parsing or
 * ordering check is done, so an end before the start is stored as given.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a time window in which a scheduling block may run.
 */
public class TemporalConstraintsT implements java.io.Serializable {
	private java.lang.String _startTime;

	private java.lang.String _endTime;

	/**
	 * A value with a unit, null until set.
	 */
	private alma.entity.xmlbinding.valuetypes.TimeT _allowedMargin;

	public TemporalConstraintsT() {
		super();
	}

	public java.lang.String getStartTime() {
		return this._startTime;
	}

	public void setStartTime(java.lang.String startTime) {
		this._startTime = startTime;
	}

	public java.lang.String getEndTime() {
		return this._endTime;
	}

	public void setEndTime(java.lang.String endTime) {
		this._endTime = endTime;
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getAllowedMargin() {
		return this._allowedMargin;
	}

	public void setAllowedMargin(alma.entity.xmlbinding.valuetypes.TimeT allowedMargin) {
		this._allowedMargin = allowedMargin;
	}
}
