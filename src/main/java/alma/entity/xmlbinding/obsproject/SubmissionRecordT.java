package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for one submission of a project: when and by whom.
 */
public class SubmissionRecordT implements java.io.Serializable {
	/**
	 * The time is kept as the string read from XML. Nothing here parses it or checks its format.
	 */
	private java.lang.String _submissionTime;

	private java.lang.String _submitter;

	public SubmissionRecordT() {
		super();
	}

	public java.lang.String getSubmissionTime() {
		return this._submissionTime;
	}

	public java.lang.String getSubmitter() {
		return this._submitter;
	}

	public void setSubmissionTime(java.lang.String submissionTime) {
		this._submissionTime = submissionTime;
	}

	public void setSubmitter(java.lang.String submitter) {
		this._submitter = submitter;
	}
}
