package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.TimeT;

/**
 * Castor XML binding for one visit of a multiple-visit science goal: a start time, fixed or
 * relative, with a margin.
 */
public class VisitConstraintT implements java.io.Serializable {

	/**
	 * The start is kept as text whether it is fixed or relative.
	 */
	private String _startTime;
	private boolean _isFixedStart;
	/**
	 * Set by setIsFixedStart and cleared by deleteIsFixedStart, which keeps the old value. Without
	 * this flag, an unset flag and false would look the same.
	 */
	private boolean _has_isFixedStart;
	private TimeT _allowedMargin;

	public VisitConstraintT() {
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
		this._has_isFixedStart = true;
	}

	public boolean hasIsFixedStart() {
		return this._has_isFixedStart;
	}

	public void deleteIsFixedStart() {
		this._has_isFixedStart = false;
	}

	public TimeT getAllowedMargin() {
		return this._allowedMargin;
	}

	public void setAllowedMargin(TimeT value) {
		this._allowedMargin = value;
	}
}
