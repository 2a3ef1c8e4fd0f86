/*
 * Holds one investigator's name, contact fields, organisation and associated executive as six
 * independent strings. Every field starts null and each setter stores its argument as given, with
 * no check for null, empty text or format, so readers must handle missing values.
 */
package alma.entity.xmlbinding.obsproposal;

/**
 * Castor XML binding for an investigator of a proposal and the contact details shown for them.
 */
public class InvestigatorT implements java.io.Serializable {
	private java.lang.String _fullName;

	/**
	 * Email address kept as raw text; nothing here checks that it is well formed.
	 */
	private java.lang.String _EMail;

	private java.lang.String _telephone;

	private java.lang.String _mobile;

	private java.lang.String _organisation;

	/**
	 * A plain name string, not a reference object, and not checked against any list of executives.
	 */
	private java.lang.String _associatedExec;

	public InvestigatorT() {
		super();
	}

	public java.lang.String getFullName() {
		return this._fullName;
	}

	public java.lang.String getEMail() {
		return this._EMail;
	}

	public java.lang.String getTelephone() {
		return this._telephone;
	}

	public java.lang.String getMobile() {
		return this._mobile;
	}

	public java.lang.String getOrganisation() {
		return this._organisation;
	}

	public java.lang.String getAssociatedExec() {
		return this._associatedExec;
	}

	public void setFullName(java.lang.String fullName) {
		this._fullName = fullName;
	}

	public void setEMail(java.lang.String EMail) {
		this._EMail = EMail;
	}

	public void setTelephone(java.lang.String telephone) {
		this._telephone = telephone;
	}

	public void setMobile(java.lang.String mobile) {
		this._mobile = mobile;
	}

	public void setOrganisation(java.lang.String organisation) {
		this._organisation = organisation;
	}

	public void setAssociatedExec(java.lang.String associatedExec) {
		this._associatedExec = associatedExec;
	}
}
