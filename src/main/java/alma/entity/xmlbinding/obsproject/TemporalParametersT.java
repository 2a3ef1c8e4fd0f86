/*
 * Describes one time window with start and end times kept as unparsed strings, a TimeT margin and
 * a free-text note. The setters assign as given, so the strings are not checked for format or
 * order.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.TimeT;

/**
 * Castor XML binding for one time window in which a science goal may be observed.
 */
public class TemporalParametersT implements java.io.Serializable {

	private String _startTime;
	private String _endTime;
	private TimeT _allowedMargin;
	private String _note;

	public TemporalParametersT() {
		super();
	}

	public String getStartTime() {
		return this._startTime;
	}

	public void setStartTime(String value) {
		this._startTime = value;
	}

	public String getEndTime() {
		return this._endTime;
	}

	public void setEndTime(String value) {
		this._endTime = value;
	}

	public TimeT getAllowedMargin() {
		return this._allowedMargin;
	}

	public void setAllowedMargin(TimeT value) {
		this._allowedMargin = value;
	}

	public String getNote() {
		return this._note;
	}

	public void setNote(String value) {
		this._note = value;
	}
}
