/*
 * Represents a review record as an object that the Castor library turns into XML and back. Besides
 * what it inherits, it carries a schema version, a revision, a type tag, an entity and a project
 * reference. Callers fill it through the setters, then write it with marshal or read one with the
 * static unmarshalObsReview. validate and isValid check the object with Castor's Validator.
 */
package alma.entity.xmlbinding.obsreview;

import alma.entity.xmlbinding.obsproject.ObsPhaseT;
import alma.entity.xmlbinding.obsproject.ObsProjectRefT;

public class ObsReview extends ObsPhaseT implements java.io.Serializable {
	private String _schemaVersion = "13";

	private String _revision = "24";

	private String _almatype = "APDM::ObsReview";

	private ObsReviewEntityT _obsReviewEntity;

	private ObsProjectRefT _obsProjectRef;

	/**
	 * The three tag fields already start with these literals; calling the setters here repeats
	 * them. Any later setter call replaces them, and marshal writes whatever values they hold at
	 * that moment.
	 */
	public ObsReview() {
		super();
		setSchemaVersion("13");
		setRevision("24");
		setAlmatype("APDM::ObsReview");
	}

	public java.lang.String getAlmatype() {
		return this._almatype;
	}

	public alma.entity.xmlbinding.obsproject.ObsProjectRefT getObsProjectRef() {
		return this._obsProjectRef;
	}

	public alma.entity.xmlbinding.obsreview.ObsReviewEntityT getObsReviewEntity() {
		return this._obsReviewEntity;
	}

	public java.lang.String getRevision() {
		return this._revision;
	}

	public java.lang.String getSchemaVersion() {
		return this._schemaVersion;
	}

	/**
	 * Turns a ValidationException from validate into false, so callers get a yes/no answer without
	 * catching. Any other runtime exception raised during validation still propagates.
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
	 * Both marshal overloads hand the whole object to Castor's static Marshaller, so every field
	 * set so far is written. A ValidationException can surface here as well as from validate.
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

	public void setObsProjectRef(
			alma.entity.xmlbinding.obsproject.ObsProjectRefT obsProjectRef) {
		this._obsProjectRef = obsProjectRef;
	}

	public void setObsReviewEntity(
			alma.entity.xmlbinding.obsreview.ObsReviewEntityT obsReviewEntity) {
		this._obsReviewEntity = obsReviewEntity;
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
	public static alma.entity.xmlbinding.obsreview.ObsReview unmarshalObsReview(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (alma.entity.xmlbinding.obsreview.ObsReview) org.exolab.castor.xml.Unmarshaller
				.unmarshal(alma.entity.xmlbinding.obsreview.ObsReview.class,
						reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
