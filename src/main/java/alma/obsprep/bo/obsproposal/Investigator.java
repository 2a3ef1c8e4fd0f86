/*
 * Keeps an investigator's name, e-mail, telephone, mobile, organisation and executive in an
 * InvestigatorT. Each setter writes the value and then fires an event named PROP plus the
 * property. ProposalFeedback.fill reads the principal investigator's executive when choosing whom
 * to charge. initAttribsAndPartsFrom copies every field through the setters into a blank instance.
 */
package alma.obsprep.bo.obsproposal;

import alma.entity.xmlbinding.obsproposal.InvestigatorT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;

/**
 * An investigator of a proposal with the contact details shown for them.
 */
@SuppressWarnings("serial")
public class Investigator extends BusinessObject implements IBusinessObject {

	/**
	 * Event names are this prefix plus the property, for example "...Investigator.EMail", which
	 * keeps the getter's capital E.
	 */
	private static final String PROP = "alma.obsprep.bo.obsproposal.Investigator.";

	public Investigator(InvestigatorT castorObject) {
		super(castorObject);
	}

	public static Investigator createInvestigator() {
		// initAsNew applies defaults before the new investigator is returned.
		Investigator ret = new Investigator(new InvestigatorT());
		ret.initAsNew();
		return ret;
	}

	public InvestigatorT getCastorObject() {
		return (InvestigatorT) storageObject;
	}

	public String getFullName() {
		return getCastorObject().getFullName();
	}

	public void setFullName(String newValue) {
		getCastorObject().setFullName(newValue);
		firePropertyChangeEvent(this, PROP + "fullName", newValue);
	}

	public String getEMail() {
		return getCastorObject().getEMail();
	}

	public void setEMail(String newValue) {
		getCastorObject().setEMail(newValue);
		firePropertyChangeEvent(this, PROP + "EMail", newValue);
	}

	public String getTelephone() {
		return getCastorObject().getTelephone();
	}

	public void setTelephone(String newValue) {
		getCastorObject().setTelephone(newValue);
		firePropertyChangeEvent(this, PROP + "telephone", newValue);
	}

	public String getMobile() {
		return getCastorObject().getMobile();
	}

	public void setMobile(String newValue) {
		getCastorObject().setMobile(newValue);
		firePropertyChangeEvent(this, PROP + "mobile", newValue);
	}

	public String getOrganisation() {
		return getCastorObject().getOrganisation();
	}

	public void setOrganisation(String newValue) {
		getCastorObject().setOrganisation(newValue);
		firePropertyChangeEvent(this, PROP + "organisation", newValue);
	}

	/** The executive the investigator belongs to, one of ExecutiveFraction.getKnownNameList(). */
	public String getAssociatedExec() {
		return getCastorObject().getAssociatedExec();
	}

	public void setAssociatedExec(String newValue) {
		// Stored as given; fill only charges time to it when it equals one of the known names
		// exactly, case included.
		getCastorObject().setAssociatedExec(newValue);
		firePropertyChangeEvent(this, PROP + "associatedExec", newValue);
	}

	/**
	 * Blank instance over a fresh InvestigatorT, without initAsNew.
	 */
	protected Investigator invokeCreateUnitialized() throws CopyException {
		return new Investigator(new InvestigatorT());
	}

	/**
	 * Each of the six fields is copied through its setter, so the copy fires six events.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		Investigator orig = (Investigator) original;
		setFullName(orig.getFullName());
		setEMail(orig.getEMail());
		setTelephone(orig.getTelephone());
		setMobile(orig.getMobile());
		setOrganisation(orig.getOrganisation());
		setAssociatedExec(orig.getAssociatedExec());
	}

	public String getNameOrDefault() {
		String name = getFullName();
		// Example: null or "" gives "Investigator", while "  " is not empty and is returned
		// unchanged.
		return name == null || name.isEmpty() ? "Investigator" : name;
	}
}
