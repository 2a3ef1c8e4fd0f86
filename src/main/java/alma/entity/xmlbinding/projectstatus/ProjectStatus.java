/*
 * Represents the overall status of a project as an object that Castor turns into XML and back. It
 * adds to what it inherits a schema version, revision and type tag, an entity, references to a
 * project, a proposal and a unit-set status, and four plain text fields. None of these fields has
 * a has-flag. An unset field is simply null, and the setters accept null. Callers fill it through
 * setters, then write it with marshal, read one with the static unmarshalProjectStatus, and check
 * it with validate or isValid.
 */
package alma.entity.xmlbinding.projectstatus;

import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.obsproposal.ObsProposalRefT;
import alma.entity.xmlbinding.ousstatus.OUSStatusRefT;

public class ProjectStatus extends alma.entity.xmlbinding.projectstatus.StatusBaseT implements
		java.io.Serializable {
	private String _schemaVersion = "13";

	private String _revision = "24";

	private String _almatype = "APDM::ProjectStatus";

	private ProjectStatusEntityT _projectStatusEntity;

	private ObsProjectRefT _obsProjectRef;

	private ObsProposalRefT _obsProposalRef;

	private OUSStatusRefT _obsProgramStatusRef;

	private java.lang.String _name;

	private java.lang.String _PI;

	/**
	 * Kept as raw text. No setter or getter parses or checks it, so any string, including an empty
	 * one, is stored as given.
	 */
	private java.lang.String _breakpointTime;

	/**
	 * Held as a String rather than a boolean, so whatever text is set is stored and returned
	 * unchanged.
	 */
	private java.lang.String _projectWasTimedOut;

	/**
	 * The three tag fields already start with these literals; calling the setters here repeats
	 * them. Later setter calls replace them, and marshal writes the values current at that time.
	 */
	public ProjectStatus() {
		super();
		setSchemaVersion("13");
		setRevision("24");
		setAlmatype("APDM::ProjectStatus");
	}

	public java.lang.String getAlmatype() {
		return this._almatype;
	}

	public java.lang.String getBreakpointTime() {
		return this._breakpointTime;
	}

	public java.lang.String getName() {
		return this._name;
	}

	public alma.entity.xmlbinding.ousstatus.OUSStatusRefT getObsProgramStatusRef() {
		return this._obsProgramStatusRef;
	}

	public alma.entity.xmlbinding.obsproject.ObsProjectRefT getObsProjectRef() {
		return this._obsProjectRef;
	}

	public alma.entity.xmlbinding.obsproposal.ObsProposalRefT getObsProposalRef() {
		return this._obsProposalRef;
	}

	public java.lang.String getPI() {
		return this._PI;
	}

	public alma.entity.xmlbinding.projectstatus.ProjectStatusEntityT getProjectStatusEntity() {
		return this._projectStatusEntity;
	}

	public java.lang.String getProjectWasTimedOut() {
		return this._projectWasTimedOut;
	}

	public java.lang.String getRevision() {
		return this._revision;
	}

	public java.lang.String getSchemaVersion() {
		return this._schemaVersion;
	}

	/**
	 * Turns a ValidationException from validate into false. Any other runtime exception still
	 * propagates.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Both marshal overloads pass the whole object to Castor's static Marshaller, so every field
	 * set so far is written. A ValidationException can surface here too.
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void setAlmatype(java.lang.String almatype) {
		this._almatype = almatype;
	}

	public void setBreakpointTime(java.lang.String breakpointTime) {
		this._breakpointTime = breakpointTime;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public void setObsProgramStatusRef(
			alma.entity.xmlbinding.ousstatus.OUSStatusRefT obsProgramStatusRef) {
		this._obsProgramStatusRef = obsProgramStatusRef;
	}

	public void setObsProjectRef(
			alma.entity.xmlbinding.obsproject.ObsProjectRefT obsProjectRef) {
		this._obsProjectRef = obsProjectRef;
	}

	public void setObsProposalRef(
			alma.entity.xmlbinding.obsproposal.ObsProposalRefT obsProposalRef) {
		this._obsProposalRef = obsProposalRef;
	}

	public void setPI(java.lang.String PI) {
		this._PI = PI;
	}

	public void setProjectStatusEntity(
			alma.entity.xmlbinding.projectstatus.ProjectStatusEntityT projectStatusEntity) {
		this._projectStatusEntity = projectStatusEntity;
	}

	public void setProjectWasTimedOut(java.lang.String projectWasTimedOut) {
		this._projectWasTimedOut = projectWasTimedOut;
	}

	public void setRevision(java.lang.String revision) {
		this._revision = revision;
	}

	public void setSchemaVersion(java.lang.String schemaVersion) {
		this._schemaVersion = schemaVersion;
	}

	/**
	 * Static, so an instance can be built straight from a reader. The cast is needed because
	 * Unmarshaller.unmarshal returns Object.
	 */
	public static alma.entity.xmlbinding.projectstatus.ProjectStatus unmarshalProjectStatus(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (alma.entity.xmlbinding.projectstatus.ProjectStatus) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						alma.entity.xmlbinding.projectstatus.ProjectStatus.class,
						reader);
	}

	/**
	 * Runs Castor's Validator over the whole object and throws ValidationException on failure.
	 * isValid is the form that reports this as false instead.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
