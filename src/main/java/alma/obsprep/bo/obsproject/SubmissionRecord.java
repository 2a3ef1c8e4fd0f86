/*
 * Wraps a SubmissionRecordT storage object as a business object with two string fields, the
 * submission time and the submitter. Each setter writes to the storage object first and then fires
 * a property change event named from PROP. Copying runs in two steps: invokeCreateUnitialized
 * makes a blank record, then initAttribsAndPartsFrom fills both fields from the original.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.SubmissionRecordT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;

/**
 * One submission of a project: when and by whom.
 */
@SuppressWarnings("serial")
public class SubmissionRecord extends BusinessObject implements IBusinessObject {

	/**
	 * Prefix of the event property names, e.g. PROP + "submitter".
	 */
	private static final String PROP = "alma.obsprep.bo.obsproject.SubmissionRecord.";

	public SubmissionRecord(SubmissionRecordT castorObject) {
		super(castorObject);
	}

	public static SubmissionRecord createSubmissionRecord() {
		// The public constructor wraps a given storage object; this factory instead builds a fresh
		// one and then calls initAsNew on it.
		SubmissionRecord ret = new SubmissionRecord(new SubmissionRecordT());
		ret.initAsNew();
		return ret;
	}

	public SubmissionRecordT getCastorObject() {
		// The cast holds because both constructors only take a SubmissionRecordT.
		return (SubmissionRecordT) storageObject;
	}

	public String getSubmissionTime() {
		return getCastorObject().getSubmissionTime();
	}

	public void setSubmissionTime(String newValue) {
		getCastorObject().setSubmissionTime(newValue);
		firePropertyChangeEvent(this, PROP + "submissionTime", newValue);
	}

	public String getSubmitter() {
		return getCastorObject().getSubmitter();
	}

	public void setSubmitter(String newValue) {
		getCastorObject().setSubmitter(newValue);
		firePropertyChangeEvent(this, PROP + "submitter", newValue);
	}

	protected SubmissionRecord invokeCreateUnitialized() throws CopyException {
		return new SubmissionRecord(new SubmissionRecordT());
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		SubmissionRecord orig = (SubmissionRecord) original;
		// Copying through the setters means the copy also fires a change event for each field.
		setSubmissionTime(orig.getSubmissionTime());
		setSubmitter(orig.getSubmitter());
	}
}
