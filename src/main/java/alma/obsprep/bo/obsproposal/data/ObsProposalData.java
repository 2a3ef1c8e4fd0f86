package alma.obsprep.bo.obsproposal.data;

import alma.entities.commonentity.EntityT;
import alma.entity.xmlbinding.obsattachment.ObsAttachmentRefT;
import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.obsproposal.InvestigatorT;
import alma.entity.xmlbinding.obsproposal.ObsProposal;
import alma.entity.xmlbinding.obsproposal.ObsProposalEntityT;
import alma.entity.xmlbinding.obsproposal.ObsProposalRefT;
import alma.entity.xmlbinding.obsproposal.ProposalFeedbackT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.bo.EntityProxy;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsattachment.ObsAttachment;
import alma.obsprep.bo.obsproject.ObsPhase;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.Investigator;
import alma.obsprep.bo.obsproposal.ProposalFeedback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Entity public Class ObsProposal.
 */
@SuppressWarnings( { "unchecked", "serial" } )
abstract public class ObsProposalData extends ObsPhase implements IBusinessObject, Entity {

	////////////////////////////////////////////////////////////////////////////
	// REFERENCE Variables 
	////////////////////////////////////////////////////////////////////////////
	private EntityProxy<ObsAttachment> _ObsAttachmentProxy = null;
   	// Proxies stay null while no reference is set; the getters then return null.
   	private EntityProxy<ObsProject> _ObsProjectProxy = null;

	
	////////////////////////////////////////////////////////////////////////////
	// Non-REFERENCE Variables (these are variables representing 1-to-many   //
    //                          relationships) 
	////////////////////////////////////////////////////////////////////////////
	private Investigator boPrincipalInvestigator = null;

	// Kept parallel to the Castor coInvestigator list: same members, same order.
	private ArrayList<Investigator> boCoInvestigator = new ArrayList<Investigator>();

	// Kept parallel to the Castor coPrincipalInvestigator list: same members, same order.
	private ArrayList<Investigator> boCoPrincipalInvestigator = new ArrayList<Investigator>();

	private ProposalFeedback boProposalFeedback = null;

	
	////////////////////////////////////////////////////////////////////////////
	// Constructor  
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Protected version of the constructor to be called only by subclasses 
	 * of this constructor. Only the subclass should directly expose this 
	 * constructor as public (where relevant). Also called by test support code.
	 * 
	 * @param castorObject the wrapped Castor object if this business object.
	 */
	protected ObsProposalData(ObsProposal castorObject) {
		// The wrapper fields and proxies start empty. They are filled only by the wrap methods, so
		// parts and references of a populated Castor object are not visible until wrapObjects
		// runs.
		super(castorObject);
	}

	// Returns the bare Castor object, with no business object wrapper and no entity ID.
	public static ObsProposal testsupport_createObsProposalT() {
		return alma.obsprep.bo.obsproposal.ObsProposal.createObsProposalT();
	}
						

    ////////////////////////////////////////////////////////////////////////////
    // Static Defaulting Method 
    ////////////////////////////////////////////////////////////////////////////    
    protected static final ObsProposal createObsProposalT() {
        // ObsPhase defaults are applied first, so anything patchObsProposal sets takes precedence
        // for shared fields.
        ObsProposal ret = new ObsProposal();
        // defaulting each attribute with DemoValue annotation, or null if missing
        ObsPhase.patchObsPhaseT(ret);
        // defaulting each attribute with DemoValue annotation, or null if missing
        alma.obsprep.bo.obsproposal.ObsProposal.patchObsProposal(ret);
        return ret;
    }


    // ObsProposal-specific defaulting step; here it changes nothing.
    protected static final void patchObsProposal(alma.entity.xmlbinding.obsproposal.ObsProposal castorObject) {
    	// nothing to do there    
    }

    
    ////////////////////////////////////////////////////////////////////////////
    // Static Method Dealing with Business object creation
    // Tied to BusinessObject Interface 
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * Factory method to create objects with default 
	 * and unsetted attributes. It is also used by the 
	 * method clone. 
	 */
	private static final alma.obsprep.bo.obsproposal.ObsProposal createUnitializedObsProposal() {
		// Unlike createObsProposal, this does not call initAsNew, so no entity ID is assigned
		// here. The copier reaches this through invokeCreateUnitialized.
		ObsProposal so = alma.obsprep.bo.obsproposal.ObsProposal.createObsProposalT();
		return new alma.obsprep.bo.obsproposal.ObsProposal(so);  
	}
	
	// Public factory: defaulted Castor object, wrapper, then a fresh entity ID from initAsNew.
	public static alma.obsprep.bo.obsproposal.ObsProposal createObsProposal() {
		ObsProposal so = alma.obsprep.bo.obsproposal.ObsProposal.createObsProposalT();
		alma.obsprep.bo.obsproposal.ObsProposal ret = new alma.obsprep.bo.obsproposal.ObsProposal(so);
		((ObsProposalData)ret).initAsNew();
		return ret;  
	}

		
    ////////////////////////////////////////////////////////////////////////////
    // Entity Interface Implementation 
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * @see Entity#initAsNew()
	 */
	protected void initAsNew() {
		// Superclass initialisation runs before the entity ID is assigned.
		super.initAsNew();
		EntityIDFactory.getFactory().assignUniqueEntityId(this);
	} 
	
	/**
	 * @see Entity#getEntityID()
	 */		    	
	public String getEntityID() {
		// Holds no ID until initAsNew assigns one; objects from createUnitializedObsProposal start
		// without it.
		return getmCastorEntity().getEntityId();
	}

	
	/**
	 * @see Entity#getmCastorEntity()
	 */
	public EntityT getmCastorEntity() {
		// The entity element is created on first access. Even reading the ID of a fresh Castor
		// object adds an empty ObsProposalEntityT to it.
		ObsProposalEntityT ret = getCastorObject().getObsProposalEntity();
		if (null == ret) {
			getCastorObject().setObsProposalEntity(ret = new ObsProposalEntityT());
		}
		return ret;
	}

	/**
	 * @see Entity#getReference()
	 */
	public ObsProposalRefT getReference() {
		// A new reference holding only the entity ID is built on every call.
		ObsProposalRefT ret = new ObsProposalRefT();
		ret.setEntityId(getEntityID());
		return ret;						
	}

	
    ////////////////////////////////////////////////////////////////////////////
    // "Settable" Interface implementation 
    ////////////////////////////////////////////////////////////////////////////
		
	/**
	 * Set method of the property title.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Title: Resubmitted Observing Proposal</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setTitle(String newValue) {
		getCastorObject().setTitle(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.title", newValue);
	}
	/**
	 * Get method of the property title.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Title: Resubmitted Observing Proposal</LI>
	 * </UL>
	 */
	public String gettrueTitle() {
		return getCastorObject().getTitle();
	}
	/**
	 * Null-safe access method for the property title.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Title: Resubmitted Observing Proposal</LI>
	 * </UL>
	 *    	 
 	 */
	public String getTitle() {
		String ret = gettrueTitle();
		// A null title is replaced by "" and stored through setTitle. So this read changes the
		// Castor object and fires a property change event. Use gettrueTitle to read without side
		// effects.
		if (ret == null) {
			ret = "";
			setTitle(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property code.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Code: 2009.1.99890.A</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setCode(String newValue) {
		getCastorObject().setCode(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.code", newValue);
	}
	/**
	 * Get method of the property code.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Code: 2009.1.99890.A</LI>
	 * </UL>
	 */
	public String gettrueCode() {
		return getCastorObject().getCode();
	}
	/**
	 * Null-safe access method for the property code.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Code: 2009.1.99890.A</LI>
	 * </UL>
	 *    	 
 	 */
	public String getCode() {
		String ret = gettrueCode();
		// Same write-back as getTitle: a null code is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setCode(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property abstract.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Abstract: This project aims at resubmitting the Undeniably Best Project
	 * From Nineteen Ninety Nine, now to ALMA!  It really promises
	 * to the deliver the Holy Grail or Bust.</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setAbstract(String newValue) {
		getCastorObject().setAbstract(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.abstract", newValue);
	}
	/**
	 * Get method of the property abstract.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Abstract: This project aims at resubmitting the Undeniably Best Project
	 * From Nineteen Ninety Nine, now to ALMA!  It really promises
	 * to the deliver the Holy Grail or Bust.</LI>
	 * </UL>
	 */
	public String gettrueAbstract() {
		return getCastorObject().getAbstract();
	}
	/**
	 * Null-safe access method for the property abstract.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Abstract: This project aims at resubmitting the Undeniably Best Project
	 * From Nineteen Ninety Nine, now to ALMA!  It really promises
	 * to the deliver the Holy Grail or Bust.</LI>
	 * </UL>
	 *    	 
 	 */
	public String getAbstract() {
		String ret = gettrueAbstract();
		// A null abstract is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setAbstract(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property relatedProposals.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Relatedproposals: 2002.2.9999999.A</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setRelatedProposals(String newValue) {
		getCastorObject().setRelatedProposals(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.relatedProposals", newValue);
	}
	/**
	 * Get method of the property relatedProposals.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Relatedproposals: 2002.2.9999999.A</LI>
	 * </UL>
	 */
	public String gettrueRelatedProposals() {
		return getCastorObject().getRelatedProposals();
	}
	/**
	 * Null-safe access method for the property relatedProposals.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Relatedproposals: 2002.2.9999999.A</LI>
	 * </UL>
	 *    	 
 	 */
	public String getRelatedProposals() {
		String ret = gettrueRelatedProposals();
		// A null value is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setRelatedProposals(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property previousProposals.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Previousproposals: 2005.1.58347, 2006.2.99999, 2007.3.88888, 2008.4.77777</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setPreviousProposals(String newValue) {
		getCastorObject().setPreviousProposals(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.previousProposals", newValue);
	}
	/**
	 * Get method of the property previousProposals.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Previousproposals: 2005.1.58347, 2006.2.99999, 2007.3.88888, 2008.4.77777</LI>
	 * </UL>
	 */
	public String gettruePreviousProposals() {
		return getCastorObject().getPreviousProposals();
	}
	/**
	 * Null-safe access method for the property previousProposals.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Previousproposals: 2005.1.58347, 2006.2.99999, 2007.3.88888, 2008.4.77777</LI>
	 * </UL>
	 *    	 
 	 */
	public String getPreviousProposals() {
		String ret = gettruePreviousProposals();
		// A null value is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setPreviousProposals(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property dateReceived.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] DateReceived: 2006-03-08T00:50:00.000-06:00</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = Date (generated because no specific 
	 * generation data exists)
	 */
	public void setDateReceived(Date newValue) {
		getCastorObject().setDateReceived(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.dateReceived", newValue);
	}
	/**
	 * Get method of the property dateReceived.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] DateReceived: 2006-03-08T00:50:00.000-06:00</LI>
	 * </UL>
	 */
	public Date gettrueDateReceived() {
		return getCastorObject().getDateReceived();
	}
	/**
	 * Access method for the property dateReceived; may return null.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] DateReceived: 2006-03-08T00:50:00.000-06:00</LI>
	 * </UL>
	 *    	 
 	 */
	public Date getDateReceived() {
		// No defaulting here: null means the date was never set.
		return gettrueDateReceived();
	}
	
	/**
	 * Set method of the property cycle.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Cycle: Cycle 0</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setCycle(String newValue) {
		getCastorObject().setCycle(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.cycle", newValue);
	}
	/**
	 * Get method of the property cycle.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Cycle: Cycle 0</LI>
	 * </UL>
	 */
	public String gettrueCycle() {
		return getCastorObject().getCycle();
	}
	/**
	 * Null-safe access method for the property cycle.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Cycle: Cycle 0</LI>
	 * </UL>
	 *    	 
 	 */
	public String getCycle() {
		String ret = gettrueCycle();
		// A null cycle is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setCycle(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property studentProject.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] StudentProject: true</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = boolean (generated because no specific 
	 * generation data exists)
	 */
	public void setStudentProject(boolean newValue) {
		getCastorObject().setStudentProject(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.studentProject", new Boolean(newValue));
	}
	/**
	 * Get method of the property studentProject.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] StudentProject: true</LI>
	 * </UL>
	 */
	public boolean gettrueStudentProject() {
		return getCastorObject().getStudentProject();
	}
	/**
	 * Null-safe access method for the property studentProject.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] StudentProject: true</LI>
	 * </UL>
	 *    	 
 	 */
	public boolean getStudentProject() {
		return gettrueStudentProject();
	}

	/**
	 * Allow checking for not having attribute with bizarre CASTOR "hasXXX" method.
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] StudentProject: true</LI>
	 * </UL>
	 *     	 
 	 */
	public boolean hasStudentProject() {
		// This tells an unset flag from an explicit false, which getStudentProject cannot do. The
		// copier relies on it to avoid setting absent flags.
		return getCastorObject().hasStudentProject();
	}
	
	/**
	 * Set method of the property continuation.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Continuation: true</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = boolean (generated because no specific 
	 * generation data exists)
	 */
	public void setContinuation(boolean newValue) {
		getCastorObject().setContinuation(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.continuation", new Boolean(newValue));
	}
	/**
	 * Get method of the property continuation.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Continuation: true</LI>
	 * </UL>
	 */
	public boolean gettrueContinuation() {
		return getCastorObject().getContinuation();
	}
	/**
	 * Null-safe access method for the property continuation.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Continuation: true</LI>
	 * </UL>
	 *    	 
 	 */
	public boolean getContinuation() {
		return gettrueContinuation();
	}

	/**
	 * Allow checking for not having attribute with bizarre CASTOR "hasXXX" method.
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Continuation: true</LI>
	 * </UL>
	 *     	 
 	 */
	public boolean hasContinuation() {
		// Tells an unset continuation from an explicit false; the copier relies on it.
		return getCastorObject().hasContinuation();
	}
	
	/**
	 * Set method of the property recentPublications.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Recentpublications: foo bar bizz 1.2.3</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setRecentPublications(String newValue) {
		getCastorObject().setRecentPublications(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.recentPublications", newValue);
	}
	/**
	 * Get method of the property recentPublications.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Recentpublications: foo bar bizz 1.2.3</LI>
	 * </UL>
	 */
	public String gettrueRecentPublications() {
		return getCastorObject().getRecentPublications();
	}
	/**
	 * Null-safe access method for the property recentPublications.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Recentpublications: foo bar bizz 1.2.3</LI>
	 * </UL>
	 *    	 
 	 */
	public String getRecentPublications() {
		String ret = gettrueRecentPublications();
		// A null value is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setRecentPublications(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property scientificCategoryCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ScientificCategoryCode: </LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setScientificCategoryCode(String newValue) {
		getCastorObject().setScientificCategoryCode(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.scientificCategoryCode", newValue);
	}
	/**
	 * Get method of the property scientificCategoryCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ScientificCategoryCode: </LI>
	 * </UL>
	 */
	public String gettrueScientificCategoryCode() {
		return getCastorObject().getScientificCategoryCode();
	}
	/**
	 * Null-safe access method for the property scientificCategoryCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ScientificCategoryCode: </LI>
	 * </UL>
	 *    	 
 	 */
	public String getScientificCategoryCode() {
		String ret = gettrueScientificCategoryCode();
		// A null value is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setScientificCategoryCode(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property proposalTypeCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ProposalTypeCode: </LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setProposalTypeCode(String newValue) {
		getCastorObject().setProposalTypeCode(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.proposalTypeCode", newValue);
	}
	/**
	 * Get method of the property proposalTypeCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ProposalTypeCode: </LI>
	 * </UL>
	 */
	public String gettrueProposalTypeCode() {
		return getCastorObject().getProposalTypeCode();
	}
	/**
	 * Null-safe access method for the property proposalTypeCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ProposalTypeCode: </LI>
	 * </UL>
	 *    	 
 	 */
	public String getProposalTypeCode() {
		String ret = gettrueProposalTypeCode();
		// A null value is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setProposalTypeCode(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property scientificCategoryString.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ScientificCategoryString: Protoplanetary, proto binaries, protons goodness gracious!</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setScientificCategoryString(String newValue) {
		getCastorObject().setScientificCategoryString(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.scientificCategoryString", newValue);
	}
	/**
	 * Get method of the property scientificCategoryString.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ScientificCategoryString: Protoplanetary, proto binaries, protons goodness gracious!</LI>
	 * </UL>
	 */
	public String gettrueScientificCategoryString() {
		return getCastorObject().getScientificCategoryString();
	}
	/**
	 * Null-safe access method for the property scientificCategoryString.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ScientificCategoryString: Protoplanetary, proto binaries, protons goodness gracious!</LI>
	 * </UL>
	 *    	 
 	 */
	public String getScientificCategoryString() {
		String ret = gettrueScientificCategoryString();
		// A null value is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setScientificCategoryString(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property proposalTypeString.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ProposalTypeString: Resubmitted Observing Proposal (OPST)</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setProposalTypeString(String newValue) {
		getCastorObject().setProposalTypeString(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.proposalTypeString", newValue);
	}
	/**
	 * Get method of the property proposalTypeString.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ProposalTypeString: Resubmitted Observing Proposal (OPST)</LI>
	 * </UL>
	 */
	public String gettrueProposalTypeString() {
		return getCastorObject().getProposalTypeString();
	}
	/**
	 * Null-safe access method for the property proposalTypeString.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ProposalTypeString: Resubmitted Observing Proposal (OPST)</LI>
	 * </UL>
	 *    	 
 	 */
	public String getProposalTypeString() {
		String ret = gettrueProposalTypeString();
		// A null value is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setProposalTypeString(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the lists keyword.<br> 
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 * 
	 * @param bos The new values of the array.<BR>
	 *   
	 * <br>parameters types one String[] (attribute)
	 */
	public void setKeyword(String[] bos) {
		// bos must not be null, and the current values are cleared before its length is read.
		// Adding at index i onto the emptied list keeps the array order. Every clear and every add
		// fires its own keyword event.
		clearKeyword();
		for (int i=0; i<bos.length; ++i) {
			addKeyword(i, bos[i]);
		}
	}
	/**
	 * Get method of the lists keyword.<br>
	 * <BR>This corresponds to the following UML description<br>
	 * 
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 *   
	 * <br>parameters one String[] (attribute)
	 */
	public String[] gettrueKeyword() {
		// Never null; same result as getKeyword.
		return getKeyword();
	}
	/**
	 * Null-safe access method for the lists keyword.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 *    	 
 	 */
	public String[] getKeyword() {
		// A new array is built on every call. Changing it does not change the proposal, and no
		// keywords gives a zero-length array, never null.
		int size = getKeywordCount();
		String[] ret = new String[size];
		for (int i=0; i<size; ++i) {
			ret[i] = getKeyword(i);
		}
		return ret;
	}
	/**
	 * Add method for adding one new element at the end of the lists keyword.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
	public void addKeyword(String bo) {
		// Inserting at the current count appends.
		addKeyword(getKeywordCount(), bo);
	}
	/**
	 * clear method for the lists keyword.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
	public void clearKeyword() {
		int size = getKeywordCount();
		for (int i=0; i<size; ++i) {
			// The count is taken once because each removal shrinks the list, so the element at
			// index 0 is removed size times. Removal is by value, and every removal fires a
			// keyword event.
			String first = getKeyword(0);
			removeKeyword(first);
		}
	}
	/**
	 * Add method for adding one new element at a given index of the lists keyword.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
    public void addKeyword(int index, String arg) throws IndexOutOfBoundsException {
		getCastorObject().addKeyword(index, arg);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.keyword", arg);    	
    }
	/**
	 * Get method for getting one new element at a given index of the lists keyword.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
    public String getKeyword(int index) throws IndexOutOfBoundsException {
		return getCastorObject().getKeyword(index);    	
    }
   	/**
	 * Remove method for removing one element in the lists keyword.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
    public void removeKeyword(String arg) {
		boolean ok = getCastorObject().removeKeyword(arg);    	
		ok = true; // the Castor result is ignored, the event is always fired
		if (ok == true) {
			// Removal fires the same property name as an add, and the value alone does not tell
			// the two apart.
			firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.keyword", arg); 
		}       	
    }
    /**
	 * Count elements in the lists keyword.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] Keyword: high-z</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
    public int getKeywordCount() {		
		return getCastorObject().getKeywordCount();
    }
	
	/**
	 * Set method of the lists keywordCode.<br> 
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 * 
	 * @param bos The new values of the array.<BR>
	 *   
	 * <br>parameters types one String[] (attribute)
	 */
	public void setKeywordCode(String[] bos) {
		// Same contract as setKeyword: bos must not be null, old codes are cleared first, and each
		// step fires an event.
		clearKeywordCode();
		for (int i=0; i<bos.length; ++i) {
			addKeywordCode(i, bos[i]);
		}
	}
	/**
	 * Get method of the lists keywordCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 * 
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 *   
	 * <br>parameters one String[] (attribute)
	 */
	public String[] gettrueKeywordCode() {
		return getKeywordCode();
	}
	/**
	 * Null-safe access method for the lists keywordCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 *    	 
 	 */
	public String[] getKeywordCode() {
		// A new array on every call, zero-length when empty.
		int size = getKeywordCodeCount();
		String[] ret = new String[size];
		for (int i=0; i<size; ++i) {
			ret[i] = getKeywordCode(i);
		}
		return ret;
	}
	/**
	 * Add method for adding one new element at the end of the lists keywordCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
	public void addKeywordCode(String bo) {
		addKeywordCode(getKeywordCodeCount(), bo);
	}
	/**
	 * clear method for the lists keywordCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
	public void clearKeywordCode() {
		int size = getKeywordCodeCount();
		for (int i=0; i<size; ++i) {
			String first = getKeywordCode(0);
			removeKeywordCode(first);
		}
	}
	/**
	 * Add method for adding one new element at a given index of the lists keywordCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
    public void addKeywordCode(int index, String arg) throws IndexOutOfBoundsException {
		getCastorObject().addKeywordCode(index, arg);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.keywordCode", arg);    	
    }
	/**
	 * Get method for getting one new element at a given index of the lists keywordCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
    public String getKeywordCode(int index) throws IndexOutOfBoundsException {
		return getCastorObject().getKeywordCode(index);    	
    }
   	/**
	 * Remove method for removing one element in the lists keywordCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
    public void removeKeywordCode(String arg) {
		boolean ok = getCastorObject().removeKeywordCode(arg);    	
		ok = true; // the Castor result is ignored, the event is always fired
		if (ok == true) {
			firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.keywordCode", arg); 
		}       	
    }
    /**
	 * Count elements in the lists keywordCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] KeywordCode: FUT.SOURCE.LOWZ</LI>
	 * </UL>
	 *    
	 * <br>parameters either one primitive type, either one business object.
	 */
    public int getKeywordCodeCount() {		
		return getCastorObject().getKeywordCodeCount();
    }
	
	/**
	 * Set method of the property resubmittedProjectCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ResubmittedProjectcode: 2005.1.99767.A</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setResubmittedProjectCode(String newValue) {
		getCastorObject().setResubmittedProjectCode(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.resubmittedProjectCode", newValue);
	}
	/**
	 * Get method of the property resubmittedProjectCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ResubmittedProjectcode: 2005.1.99767.A</LI>
	 * </UL>
	 */
	public String gettrueResubmittedProjectCode() {
		return getCastorObject().getResubmittedProjectCode();
	}
	/**
	 * Null-safe access method for the property resubmittedProjectCode.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] ResubmittedProjectcode: 2005.1.99767.A</LI>
	 * </UL>
	 *    	 
 	 */
	public String getResubmittedProjectCode() {
		String ret = gettrueResubmittedProjectCode();
		// A null value is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setResubmittedProjectCode(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the property isResubmission.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Resubmission: true</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = boolean (generated because no specific 
	 * generation data exists)
	 */
	public void setIsResubmission(boolean newValue) {
		getCastorObject().setIsResubmission(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.isResubmission", new Boolean(newValue));
	}
	/**
	 * Get method of the property isResubmission.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Resubmission: true</LI>
	 * </UL>
	 */
	public boolean gettrueIsResubmission() {
		return getCastorObject().getIsResubmission();
	}
	/**
	 * Null-safe access method for the property isResubmission.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Resubmission: true</LI>
	 * </UL>
	 *    	 
 	 */
	public boolean getIsResubmission() {
		return gettrueIsResubmission();
	}

	/**
	 * Allow checking for not having attribute with bizarre CASTOR "hasXXX" method.
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] Resubmission: true</LI>
	 * </UL>
	 *     	 
 	 */
	public boolean hasIsResubmission() {
		// Tells an unset isResubmission from an explicit false; the copier relies on it.
		return getCastorObject().hasIsResubmission();
	}
	
	/**
	 * Set method of the property duplicateObservationsJustification.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] DuplicateObservations: We need to compare data taken at different times
	 * or different arrays or with different correlator configurations,
	 * So much so that we don't even consider this run to be a sunk cost,
	 * even though the data was reduced with identical TVs and PL Kits.</LI>
	 * </UL>
	 * 
	 * @param newValue
	 * 		The new value of the property   <BR> 
	 * <br>parameter type = String (generated because no specific 
	 * generation data exists)
	 */
	public void setDuplicateObservationsJustification(String newValue) {
		getCastorObject().setDuplicateObservationsJustification(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.duplicateObservationsJustification", newValue);
	}
	/**
	 * Get method of the property duplicateObservationsJustification.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] DuplicateObservations: We need to compare data taken at different times
	 * or different arrays or with different correlator configurations,
	 * So much so that we don't even consider this run to be a sunk cost,
	 * even though the data was reduced with identical TVs and PL Kits.</LI>
	 * </UL>
	 */
	public String gettrueDuplicateObservationsJustification() {
		return getCastorObject().getDuplicateObservationsJustification();
	}
	/**
	 * Null-safe access method for the property duplicateObservationsJustification.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[1] null</LI>
	 * <LI>[2] DuplicateObservations: We need to compare data taken at different times
	 * or different arrays or with different correlator configurations,
	 * So much so that we don't even consider this run to be a sunk cost,
	 * even though the data was reduced with identical TVs and PL Kits.</LI>
	 * </UL>
	 *    	 
 	 */
	public String getDuplicateObservationsJustification() {
		String ret = gettrueDuplicateObservationsJustification();
		// A null justification is stored as "" and fires an event.
		if (ret == null) {
			ret = "";
			setDuplicateObservationsJustification(ret);
		}
		return ret;
	}
	
	/**
	 * Create a new BusinessObject wrapper aroung the 
	 * castor subobject <code>InvestigatorT</code>
	 * from the aggregated property <code>principalInvestigator</code>.
	 */
	private void wrapPrincipalInvestigator() {
		// With no Castor child, the field keeps its current value, so this relies on a fresh
		// wrapper. The new wrapper gets no addedTo.
		InvestigatorT subSo = getCastorObject().getPrincipalInvestigator();
		if (subSo != null) {
        	Investigator subBo = 
            	new Investigator(subSo);
        	boPrincipalInvestigator = subBo;
		}
	}
	
	/**
	 * Get method of the bo <code>principalInvestigator</code>; may return null.
	 */
	public Investigator gettruePrincipalInvestigator() {		
		return boPrincipalInvestigator;
	}
	
	/**
	 * Null-safe access method for the aggregated bo <code>principalInvestigator</code>.
	 */
	public Investigator getPrincipalInvestigator() {
		Investigator ret = gettruePrincipalInvestigator();
		// A missing principal investigator is created and attached through
		// setPrincipalInvestigator, which calls addedTo. This getter never returns null, but a
		// read can change the object.
		if (ret == null) {
			ret = Investigator.createInvestigator();
			setPrincipalInvestigator(ret);
		}
		return ret;
	}
	
	/**
	 * Set method of the bo <code>principalInvestigator</code>.
	 */
	public void setPrincipalInvestigator(Investigator bo) {		
		// The current part is captured before replacement so it can be told it was detached.
		Investigator removed = gettruePrincipalInvestigator();
		// replace IN castor object		
		ObsProposal myCastor = getCastorObject();
		InvestigatorT subCastor = null;
		if (bo != null) {
			subCastor = bo.getCastorObject();
		}
		// The Castor child and the wrapper field both point to bo before any notification, so
		// removedFrom and addedTo run on the new state.
		myCastor.setPrincipalInvestigator(subCastor);
		
       	boPrincipalInvestigator = bo;
		// Setting the same object again still calls removedFrom and then addedTo on it.
		// Single-valued parts pass -1 as the index, where the list methods pass the list position.
		if (removed != null) {
			Referring.By by = Referring.By.UmlComposition ;
			removed.removedFrom(this, by);
		}
		if (bo != null) {
			Referring.By by = Referring.By.UmlComposition;
			bo.addedTo(this, by, -1);
		}   		
	}
	
	/**
	 * Set method of the lists coInvestigator.<br> 
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 * 
	 * @param bos The new values of the array.<BR>
	 */
	public void setCoInvestigator(Investigator[] bos) {
		// bos must not be null. Existing members are removed first with removedFrom. A null
		// element throws in addCoInvestigator after the earlier elements were added.
		clearCoInvestigator();
		for (int i=0; i<bos.length; ++i) {
			addCoInvestigator(i, bos[i]);
		}
	}
	/**
	 * Get method of the lists coInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 * 
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public Investigator[] gettrueCoInvestigator() {
		// Never null; an empty list gives a zero-length array.
		return getCoInvestigator();
	}
	/**
	 * Null-safe access method for the lists coInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 *    	 
 	 */
	public Investigator[] getCoInvestigator() {
		// The length comes from the Castor count and the elements from the wrapper list, so the
		// two lists must stay aligned.
		int size = getCoInvestigatorCount();
		Investigator[] ret = new Investigator[size];
		for (int i=0; i<size; ++i) {
			ret[i] = getCoInvestigator(i);
		}
		return ret;
	}
	/**
	 * Add method for adding one new element at the end of the lists coInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public void addCoInvestigator(Investigator bo) {
		// Inserting at the current count appends.
		addCoInvestigator(getCoInvestigatorCount(), bo);
	}
	/**
	 * clear method for the lists coInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public void clearCoInvestigator() {
		// The count is fixed before the loop because each removal shrinks the list. Each removed
		// part gets removedFrom when the Castor list held it.
		int size = getCoInvestigatorCount();
		for (int i=0; i<size; ++i) {
			Investigator first = getCoInvestigator(0);
			removeCoInvestigator(first);
		}
	}
	/**
	 * Add method for adding one new element at a given index of the lists coInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public void addCoInvestigator(int index, Investigator bo) throws IndexOutOfBoundsException {
		// The Castor list and boCoInvestigator must hold the same members at the same indexes.
		// getCoInvestigatorCount reads the Castor count, while getCoInvestigator reads the wrapper
		// list. A null bo throws NullPointerException before either list changes.
		ObsProposal castorObject = getCastorObject();
		InvestigatorT subCastorObject = bo.getCastorObject();    	
		castorObject.addCoInvestigator(index, subCastorObject);
		boCoInvestigator.add(index, bo);
		Referring.By by = Referring.By.UmlComposition;
		bo.addedTo(this, by, index);		
	}
	/**
	 * Remove method for removing one element in the lists coInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public boolean removeCoInvestigator(Investigator bo) {
        boolean ok = false;
		ObsProposal castorObject = getCastorObject();
		InvestigatorT subCastorObject = bo.getCastorObject();    	
		// The wrapper is taken out of boCoInvestigator whatever Castor returns. removedFrom is
		// called only when the Castor list really held the part, and the returned flag is the
		// Castor result.
		ok = castorObject.removeCoInvestigator(subCastorObject);    	
		boCoInvestigator.remove(bo);
		if (ok == true) {
			Referring.By by = Referring.By.UmlComposition;
			bo.removedFrom(this, by);
		}
		return ok;
	}
	/**
	 * Get method for getting one new element at a given index of the lists coInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public Investigator getCoInvestigator(int index) throws IndexOutOfBoundsException {
		// The index is into the wrapper list. An index at or beyond its size throws
		// IndexOutOfBoundsException.
		return boCoInvestigator.get(index);
	}
	/**
	 * Count elements in the lists coInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public int getCoInvestigatorCount() {		
		return getCastorObject().getCoInvestigatorCount();
	}
	/**
	 * For each castor object <code>InvestigatorT</code> 
	 * from the lists <code>coInvestigator</code>, wrap a new
	 * business object <code>Investigator</code>
	 */
	private void wrapCoInvestigator() {
		// Wrappers are appended, so this must run while boCoInvestigator is empty; a second call
		// would double the list. No addedTo is issued for these wrappers, unlike
		// addCoInvestigator.
		InvestigatorT[] all = getCastorObject().getCoInvestigator(); 
		for (int i=0; i<all.length; ++i) {
			InvestigatorT so = all[i];
			Investigator bo = new Investigator(so);
			boCoInvestigator.add(bo);		
		}
	}
	
	/**
	 * Set method of the lists coPrincipalInvestigator.<br> 
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 * 
	 * @param bos The new values of the array.<BR>
	 */
	public void setCoPrincipalInvestigator(Investigator[] bos) {
		// Same as setCoInvestigator: old members are removed first, and a null element stops the
		// loop partway.
		clearCoPrincipalInvestigator();
		for (int i=0; i<bos.length; ++i) {
			addCoPrincipalInvestigator(i, bos[i]);
		}
	}
	/**
	 * Get method of the lists coPrincipalInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 * 
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public Investigator[] gettrueCoPrincipalInvestigator() {
		return getCoPrincipalInvestigator();
	}
	/**
	 * Null-safe access method for the lists coPrincipalInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 *    	 
 	 */
	public Investigator[] getCoPrincipalInvestigator() {
		int size = getCoPrincipalInvestigatorCount();
		Investigator[] ret = new Investigator[size];
		for (int i=0; i<size; ++i) {
			ret[i] = getCoPrincipalInvestigator(i);
		}
		return ret;
	}
	/**
	 * Add method for adding one new element at the end of the lists coPrincipalInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public void addCoPrincipalInvestigator(Investigator bo) {
		addCoPrincipalInvestigator(getCoPrincipalInvestigatorCount(), bo);
	}
	/**
	 * clear method for the lists coPrincipalInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public void clearCoPrincipalInvestigator() {
		int size = getCoPrincipalInvestigatorCount();
		for (int i=0; i<size; ++i) {
			Investigator first = getCoPrincipalInvestigator(0);
			removeCoPrincipalInvestigator(first);
		}
	}
	/**
	 * Add method for adding one new element at a given index of the lists coPrincipalInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public void addCoPrincipalInvestigator(int index, Investigator bo) throws IndexOutOfBoundsException {
		// Same invariant as coInvestigator: the Castor list and boCoPrincipalInvestigator must
		// grow at the same index. A null bo throws before either list changes.
		ObsProposal castorObject = getCastorObject();
		InvestigatorT subCastorObject = bo.getCastorObject();    	
		castorObject.addCoPrincipalInvestigator(index, subCastorObject);
		boCoPrincipalInvestigator.add(index, bo);
		Referring.By by = Referring.By.UmlComposition;
		bo.addedTo(this, by, index);		
	}
	/**
	 * Remove method for removing one element in the lists coPrincipalInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public boolean removeCoPrincipalInvestigator(Investigator bo) {
        boolean ok = false;
		ObsProposal castorObject = getCastorObject();
		InvestigatorT subCastorObject = bo.getCastorObject();    	
		// The wrapper is removed regardless. removedFrom and the true result happen only when
		// Castor held the part.
		ok = castorObject.removeCoPrincipalInvestigator(subCastorObject);    	
		boCoPrincipalInvestigator.remove(bo);
		if (ok == true) {
			Referring.By by = Referring.By.UmlComposition;
			bo.removedFrom(this, by);
		}
		return ok;
	}
	/**
	 * Get method for getting one new element at a given index of the lists coPrincipalInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public Investigator getCoPrincipalInvestigator(int index) throws IndexOutOfBoundsException {
		return boCoPrincipalInvestigator.get(index);
	}
	/**
	 * Count elements in the lists coPrincipalInvestigator.<br>
	 * <BR>This corresponds to the following UML description<br>
	 *  
	 * <UL>
	 * <LI>[0..*] null</LI>
	 * </UL>
	 */
	public int getCoPrincipalInvestigatorCount() {		
		return getCastorObject().getCoPrincipalInvestigatorCount();
	}
	/**
	 * For each castor object <code>InvestigatorT</code> 
	 * from the lists <code>coPrincipalInvestigator</code>, wrap a new
	 * business object <code>Investigator</code>
	 */
	private void wrapCoPrincipalInvestigator() {
		// Must run while boCoPrincipalInvestigator is empty, because wrappers are appended and get
		// no addedTo.
		InvestigatorT[] all = getCastorObject().getCoPrincipalInvestigator(); 
		for (int i=0; i<all.length; ++i) {
			InvestigatorT so = all[i];
			Investigator bo = new Investigator(so);
			boCoPrincipalInvestigator.add(bo);		
		}
	}
	
	/**
	 * Create a new BusinessObject wrapper aroung the 
	 * castor subobject <code>ProposalFeedbackT</code>
	 * from the aggregated property <code>proposalFeedback</code>.
	 */
	private void wrapProposalFeedback() {
		// With no Castor child, the field is left unchanged; the new wrapper gets no addedTo.
		ProposalFeedbackT subSo = getCastorObject().getProposalFeedback();
		if (subSo != null) {
        	ProposalFeedback subBo = 
            	new ProposalFeedback(subSo);
        	boProposalFeedback = subBo;
		}
	}
	/**
	 * Get method of the aggregated bo <code>proposalFeedback</code>; may return null.
	 */
	public ProposalFeedback gettrueProposalFeedback() {	
		return boProposalFeedback;
	}
	
	/**
	 * Null-safe access method for the aggregated bo <code>proposalFeedback</code>.
	 */
	public ProposalFeedback getProposalFeedback() {
		ProposalFeedback ret = gettrueProposalFeedback();
		// Same as getPrincipalInvestigator: a read with no feedback creates one, attaches it and
		// notifies it through addedTo.
		if (ret == null) {
			
			ret = ProposalFeedback.createProposalFeedback();
			setProposalFeedback(ret);
		}
		return ret;
	}
	public void setProposalFeedback(ProposalFeedback bo) {
		// manage link with removed object
		ProposalFeedback removed = gettrueProposalFeedback();
		// replace IN castor object		
		ObsProposal myCastor = getCastorObject();
		ProposalFeedbackT subCastor = null;
		if (bo != null) {
			subCastor = bo.getCastorObject();
		}
		myCastor.setProposalFeedback(subCastor);
		
       	boProposalFeedback = bo;
		if (removed != null) {
			Referring.By by = Referring.By.UmlComposition ;
			removed.removedFrom(this, by);
		}
		if (bo != null) {
			Referring.By by = Referring.By.UmlComposition;
			bo.addedTo(this, by, -1);
		}   		
	}
	

	
	// Same as getDocuments, including the exception for an unresolvable target.
	public ObsAttachment gettrueDocuments() throws UnknownEntityException {
		return getDocuments();
	}
	/**
	 * Access method for the reference <code>documents</code>; returns null
	 * when no reference is set.
	 * The referenced object is published by supplying the appropriate type 
	 * ObsAttachment
	 */
	public ObsAttachment getDocuments() throws UnknownEntityException {
		// A null proxy means no reference is set. A proxy whose target cannot be found throws
		// UnknownEntityException instead of returning null.
		if (_ObsAttachmentProxy == null) {
			return null;
		}
		else {
			return _ObsAttachmentProxy.getEntity(); // throws UnknownEntityException
		}
	}

    /**
	 * Set method of the reference <code>documents</code>.
	 */
	public void setDocuments(ObsAttachment bo) {
		ObsProposal castorObject = getCastorObject();
		// may not be readable as those objects can be lazy (ref + proxy) !!!
		ObsAttachmentRefT ref = null;
		if (bo == null) {
			ref = null;
		}
		else {
			ref = bo.getReference();
		}

		// managing link with removed object		
		ObsAttachment removed = null;
		// If the old target cannot be resolved, removed stays null and that entity gets no
		// removedFrom call.
		try {
			removed = gettrueDocuments();
		} catch (UnknownEntityException exc) {
			// just ignore it we have to link with another one < the bo>
		}
		
		if (bo == null) {
			_ObsAttachmentProxy = null;
		}
		else {
			// Systematically replace the underlying proxy
			if (_ObsAttachmentProxy == null) {
				_ObsAttachmentProxy = new EntityProxy<ObsAttachment>(ref);
			}
			_ObsAttachmentProxy.setReference(bo);
		}
		// The Castor ref is written after the proxy, so both describe bo, or both are cleared when
		// bo is null.
		castorObject.setDocumentsRef(ref);

		// manage links with BOdisconnected objects  
		if (removed != null) {
			Referring.By byRef = Referring.By.UmlUnidir;
			removed.removedFrom(this, byRef);
		}
		if (bo != null) {
			Referring.By byRef = Referring.By.UmlUnidir;
			bo.addedTo(this, byRef, -1);
		}
	}
	
	/**
	 * Attempts to resolve proxies which references Business Object <code>ObsAttachment</code>.
	 */
	public void wrapDocuments(
			ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		ObsAttachmentRefT ref = getCastorObject().getDocumentsRef();
		if (ref != null) {
			// A new proxy is built on every call, replacing any earlier one.
			_ObsAttachmentProxy = new EntityProxy<ObsAttachment>(ref);
			BusinessObject bo =
				referencedObjects.get(ref.getEntityId(), null);
			// An object stored under the same entity ID but of another type is not linked. The
			// proxy is then queued in referrers, as if the target were absent.
			if (bo != null && bo instanceof ObsAttachment) {
				_ObsAttachmentProxy.setReference((ObsAttachment)bo);
			}
			else {
				// The unresolved proxy is handed back through referrers, so getDocuments throws
				// UnknownEntityException until it is resolved.
				referrers.add(_ObsAttachmentProxy);
			}
		}
	}
			// Same as getObsProject, including the exception for an unresolvable target.
			public ObsProject gettrueObsProject() throws UnknownEntityException {
		return getObsProject();
	}
	/**
	 * Access method for the reference <code>obsProject</code>; returns null
	 * when no reference is set.
	 * The referenced object is published by supplying the appropriate type 
	 * ObsProject
	 */
	public ObsProject getObsProject() throws UnknownEntityException {
		// A null proxy means no reference is set. An unresolvable target throws
		// UnknownEntityException.
		if (_ObsProjectProxy == null) {
			return null;
		}
		else {
			return _ObsProjectProxy.getEntity(); // throws UnknownEntityException
		}
	}

    /**
	 * Set method of the reference <code>obsProject</code>.
	 */
	public void setObsProject(ObsProject bo) {
		ObsProposal castorObject = getCastorObject();
		// may not be readable as those objects can be lazy (ref + proxy) !!!
		ObsProjectRefT ref = null;
		if (bo == null) {
			ref = null;
		}
		else {
			ref = bo.getReference();
		}

		// managing link with removed object		
		ObsProject removed = null;
		// An unresolvable old project is ignored, so it receives no removedFrom.
		try {
			removed = gettrueObsProject();
		} catch (UnknownEntityException exc) {
			// just ignore it we have to link with another one < the bo>
		}
		
		if (bo == null) {
			_ObsProjectProxy = null;
		}
		else {
			// Systematically replace the underlying proxy
			if (_ObsProjectProxy == null) {
				_ObsProjectProxy = new EntityProxy<ObsProject>(ref);
			}
			_ObsProjectProxy.setReference(bo);
		}
		// Written after the proxy so both agree, or both are null when bo is null.
		castorObject.setObsProjectRef(ref);

		// manage links with BOdisconnected objects  
		if (removed != null) {
			Referring.By byRef = Referring.By.UmlUnidir;
			removed.removedFrom(this, byRef);
		}
		if (bo != null) {
			Referring.By byRef = Referring.By.UmlUnidir;
			bo.addedTo(this, byRef, -1);
		}
	}
	
	/**
	 * Attempts to resolve proxies which references Business Object <code>ObsProject</code>.
	 */
	public void wrapObsProject(
			ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		ObsProjectRefT ref = getCastorObject().getObsProjectRef();
		if (ref != null) {
			// A new proxy on every call, replacing any earlier one.
			_ObsProjectProxy = new EntityProxy<ObsProject>(ref);
			BusinessObject bo =
				referencedObjects.get(ref.getEntityId(), null);
			// A match on entity ID but not on type is left unresolved and queued in referrers.
			if (bo != null && bo instanceof ObsProject) {
				_ObsProjectProxy.setReference((ObsProject)bo);
			}
			else {
				referrers.add(_ObsProjectProxy);
			}
		}
	}
	
	
	
	////////////////////////////////////////////////////////////////////////////
	// Make accessor public on methods used by the Copier
	////////////////////////////////////////////////////////////////////////////
	public ObsProposal getCastorObject() {
	   // The cast assumes storageObject holds the ObsProposal passed to the constructor.
	   return (ObsProposal) storageObject;
	}
	
    // Only narrows the return type of the superclass copy.
    public alma.obsprep.bo.obsproposal.ObsProposal deepCopy() throws CopyException {
        return (alma.obsprep.bo.obsproposal.ObsProposal) super.deepCopy();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Variant of the Template Methods of the Copier for Implementing the 
    // Visiting Copier superclass
    ////////////////////////////////////////////////////////////////////////////
    
	@Override()
    protected alma.obsprep.bo.obsproposal.ObsProposal invokeCreateUnitialized() throws CopyException {
        // Gives the copier an object with defaults but no entity ID.
        return createUnitializedObsProposal();
    }
    	
    @Override()
    protected void initAttribsAndPartsFrom(
            final IBusinessObject original, 
            final Copier copier) throws CopyException {
        // The superclass copies the ObsPhase attributes and parts; this method adds only the
        // ObsProposal ones.
        super.initAttribsAndPartsFrom(original, copier);
        // The copier must pair this with another ObsProposalData; any other type throws
        // ClassCastException before anything is copied.
        ObsProposalData orig = (ObsProposalData) original;
        // pass this new created entity and original entity to Copier
        copier.mkId(orig, this);
					// The original is read through the gettrue accessors and not the null-safe
					// getters, because those would store an empty string back into the original
					// and fire an event there. A null value leaves the copy with whatever
					// createObsProposalT gave it.
					if (orig.gettrueTitle() != null) { // copy depends of defaulted 
						setTitle(orig.gettrueTitle());
					};
		
	   				if (orig.gettrueCode() != null) { // copy depends of defaulted 
						setCode(orig.gettrueCode());
					};
		
	   				if (orig.gettrueAbstract() != null) { // copy depends of defaulted 
						setAbstract(orig.gettrueAbstract());
					};
		
	   				if (orig.gettrueRelatedProposals() != null) { // copy depends of defaulted 
						setRelatedProposals(orig.gettrueRelatedProposals());
					};
		
	   				if (orig.gettruePreviousProposals() != null) { // copy depends of defaulted 
						setPreviousProposals(orig.gettruePreviousProposals());
					};
		
	   				// Unlike the strings, the date is copied unconditionally, so a null date in
	   				// the original sets a null date in the copy.
	   				setDateReceived(orig.getDateReceived());
		
	   				if (orig.gettrueCycle() != null) { // copy depends of defaulted 
						setCycle(orig.gettrueCycle());
					};
		
	   				// A flag is copied only when the original has it set, because calling the
	   				// setter marks it as present. An unset flag stays unset in the copy instead of
	   				// becoming an explicit false.
	   				if (orig.hasStudentProject()) { // copy depends of defaulted 
						setStudentProject(orig.getStudentProject());
					};
		
	   				if (orig.hasContinuation()) { // copy depends of defaulted 
						setContinuation(orig.getContinuation());
					};
		
	   				if (orig.gettrueRecentPublications() != null) { // copy depends of defaulted 
						setRecentPublications(orig.gettrueRecentPublications());
					};
		
	   				if (orig.gettrueScientificCategoryCode() != null) { // copy depends of defaulted 
						setScientificCategoryCode(orig.gettrueScientificCategoryCode());
					};
		
	   				if (orig.gettrueProposalTypeCode() != null) { // copy depends of defaulted 
						setProposalTypeCode(orig.gettrueProposalTypeCode());
					};
		
	   				if (orig.gettrueScientificCategoryString() != null) { // copy depends of defaulted 
						setScientificCategoryString(orig.gettrueScientificCategoryString());
					};
		
	   				if (orig.gettrueProposalTypeString() != null) { // copy depends of defaulted 
						setProposalTypeString(orig.gettrueProposalTypeString());
					};
		
	   							// ----- flat lists (primitive and eunm-based
				//       and string. ):
				//       to copy flat list we copy array entries one by one
				String[] aryKeyword = orig.getKeyword();
				// Strings are immutable, so copying the references one by one gives an independent
				// array. setKeyword then replaces the copy's keywords.
				String[] newaryKeyword = new String[aryKeyword.length];
				for (int i=0; i<aryKeyword.length; ++i) {
					newaryKeyword[i] = aryKeyword[i];
				}
				setKeyword(newaryKeyword);
				
	   							// ----- flat lists (primitive and eunm-based
				//       and string. ):
				//       to copy flat list we copy array entries one by one
				String[] aryKeywordCode = orig.getKeywordCode();
				String[] newaryKeywordCode = new String[aryKeywordCode.length];
				for (int i=0; i<aryKeywordCode.length; ++i) {
					newaryKeywordCode[i] = aryKeywordCode[i];
				}
				setKeywordCode(newaryKeywordCode);
				
	   				if (orig.gettrueResubmittedProjectCode() != null) { // copy depends of defaulted 
						setResubmittedProjectCode(orig.gettrueResubmittedProjectCode());
					};
		
	   				if (orig.hasIsResubmission()) { // copy depends of defaulted 
						setIsResubmission(orig.getIsResubmission());
					};
		
	   				if (orig.gettrueDuplicateObservationsJustification() != null) { // copy depends of defaulted 
						setDuplicateObservationsJustification(orig.gettrueDuplicateObservationsJustification());
					};
		
	   			  	try {
						// Parts are duplicated through copier.cpPart and not shared, since this
						// object owns them by composition. The setter then calls addedTo on the
						// copy.
						if (orig.gettruePrincipalInvestigator() != null) {
							setPrincipalInvestigator((Investigator) 
									copier.cpPart(orig.gettruePrincipalInvestigator()));
				        }
					}
					catch (Exception exc) {
						// Any failure, including a ClassCastException from the cast, is rewrapped
						// so the copier sees a CopyException naming the part.
						throw new CopyException(
							"Failed to copy PrincipalInvestigator", exc);
					}
   				  	try {
						Investigator[] theCoInvestigators = orig.gettrueCoInvestigator();
						// gettrueCoInvestigator never returns null, so this branch always runs.
						// The clear drops any members the new object already had; the copies are
						// then appended in the original's order.
						if (theCoInvestigators != null) {
							clearCoInvestigator();
							for (int i=0; i<theCoInvestigators.length; ++i) {
								addCoInvestigator((Investigator) copier.cpPart(theCoInvestigators[i]));
							}
						}
					}
					catch (Exception exc) {
						throw new CopyException("Failed to copy CoInvestigator", exc);
					}
				  	try {
						Investigator[] theCoPrincipalInvestigators = orig.gettrueCoPrincipalInvestigator();
						// Same as coInvestigator: the list is cleared, then filled with part
						// copies in the original's order.
						if (theCoPrincipalInvestigators != null) {
							clearCoPrincipalInvestigator();
							for (int i=0; i<theCoPrincipalInvestigators.length; ++i) {
								addCoPrincipalInvestigator((Investigator) copier.cpPart(theCoPrincipalInvestigators[i]));
							}
						}
					}
					catch (Exception exc) {
						throw new CopyException("Failed to copy CoPrincipalInvestigator", exc);
					}
   				  	try {
						if (orig.gettrueProposalFeedback() != null) {
							setProposalFeedback((ProposalFeedback) 
									copier.cpPart(orig.gettrueProposalFeedback()));
				        }
					}
					catch (Exception exc) {
						throw new CopyException(
							"Failed to copy ProposalFeedback", exc);
					}
		  	
    }

	@Override()
    protected void initEntityReferencesFrom(
            final IBusinessObject original,
            final Copier copier)  throws CopyException {
     	super.initEntityReferencesFrom(original, copier)   ;
			 ObsProposalData orig = (ObsProposalData) original;
 			  	try {
					// The test reads the stored Castor ref and not the proxy, so an original whose
					// target could not be resolved is still handled.
					if (orig.getCastorObject().getDocumentsRef() != null) {
						// Only the reference is carried over through cpUnidir; the target is not
						// copied as a part. If the target cannot be resolved, the catch copies the
						// raw ref into a new ObsAttachmentRefT and stores it directly. The copy
						// then keeps the entity ID without a proxy.
						try { // not copyable entity may remain null
							setDocuments((ObsAttachment) 
									copier.cpUnidir(orig.gettrueDocuments()));
						}
						catch (UnknownEntityException exc) {
							// that is an acceptable exception 
							// we just leave the reference null and set it for clone with the original value
							getCastorObject().setDocumentsRef(
								(ObsAttachmentRefT) copier.cpUnidir(
									orig.getCastorObject().getDocumentsRef(), 
									new ObsAttachmentRefT())
							);
						}
			        }
				}
				catch (Exception exc) {
					// Every other failure, including a CopyException from cpUnidir, is rewrapped
					// with the reference name.
					throw new CopyException(
						"Failed to copy Documents", exc);
				}
  			  	try {
					if (orig.getCastorObject().getObsProjectRef() != null) {
						// Same handling as Documents: an unresolvable project leaves a copied
						// ObsProjectRefT in the Castor object and no proxy.
						try { // not copyable entity may remain null
							setObsProject((ObsProject) 
									copier.cpUnidir(orig.gettrueObsProject()));
						}
						catch (UnknownEntityException exc) {
							// that is an acceptable exception 
							// we just leave the reference null and set it for clone with the original value
							getCastorObject().setObsProjectRef(
								(ObsProjectRefT) copier.cpUnidir(
									orig.getCastorObject().getObsProjectRef(), 
									new ObsProjectRefT())
							);
						}
			        }
				}
				catch (Exception exc) {
					throw new CopyException(
						"Failed to copy ObsProject", exc);
				}
		}
	
	/**
	 * Build all proxies for referenced entities to enable navigation in the object graph, 
	 * if possible or push the proxies (which are lazy at this time) for further resolution
	 * in a Set of identified objects if those referenced entities are not available at this 
	 * time.
	 * Then, register the instance itself in the same collection of resolved entities (this in
	 * order to allow navigability from the unidirectionally referenced entities through to this
	 * very entity)   
	 * 
	 * @param referencedObjects the Map of all reachable resolved objects in the graph.
	 * @param referrers a Set of proxy not resolved yet because of missing reachability of referenced objects.
	 */
	public void wrapObjects(
			ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		// Order matters: superclass first, then this entity is registered under its ID, then its
		// references, then its parts. Because registration comes first, this ID is already in the
		// map while references are being wrapped.
		super.wrapObjects(referencedObjects, referrers);
		
		// this object itself, if it is an Entity
		referencedObjects.put(getEntityID(), null, this);
		
		// this object unidirectional links refers to Entities
		wrapDocuments(referencedObjects, referrers);
		wrapObsProject(referencedObjects, referrers);
		
		// initialize all WRAPPER business object for each SUB 
		// castor object in the tree
		wrapPrincipalInvestigator() ; // this does not init Entity referenced by this aggregated object
		wrapCoInvestigator() ; // this does not init Entity referenced by this aggregated object
		wrapCoPrincipalInvestigator() ; // this does not init Entity referenced by this aggregated object
		wrapProposalFeedback() ; // this does not init Entity referenced by this aggregated object
	}


	/**
	 * Return a list which contains all referenced BOs that could be 
	 * reached from one or several packages. 
	 * Ordering of the elements in the collection is not guaranteed.
	 */
	@Override()
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		// Each By value adds its group, so passing the same value twice processes its group twice.
		// By values other than these two add nothing here.
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
				case UmlComposition:  
				   addToCollection(r, gettruePrincipalInvestigator());
			   	   addToCollection(r, gettrueCoInvestigator());
			   	   addToCollection(r, gettrueCoPrincipalInvestigator());
			   	   addToCollection(r, gettrueProposalFeedback());
				   break;
				case UmlUnidir: 
					//
					// Entity reference to another <<Entity>>
					//
					// in some cases the resolution of <<EntityRef>>
					// may not be possible...so always ask  
					// the Entity proxy directly in order to know
					// whether the proxy is resolvable or not
					try {
						// An unresolvable reference is logged at fine level and left out, so the
						// result can lack a target that the Castor ref still names.
						addToCollection(r, gettrueDocuments());
					} 
					catch (UnknownEntityException exc) {
						Log.logger(this).fine(
			        		"couldn't dereference Documents in type <<Entity>> ObsProposal: "
			                + exc);						
					}
					try {
						addToCollection(r, gettrueObsProject());
					} 
					catch (UnknownEntityException exc) {
						Log.logger(this).fine(
			        		"couldn't dereference ObsProject in type <<Entity>> ObsProposal: "
			                + exc);						
					}
					break;
			}
		}
		return r;
	}

			
}
