/*
 * Wraps a Castor ObsProject binding object and keeps business-object wrappers next to it.
 * Attribute setters write into the Castor object and then fire a property-change event named with
 * the PROP prefix. The program and the submission records are held as part wrappers whose Castor
 * objects sit inside the project's own. The proposal and status references are held as EntityProxy
 * objects beside the Castor ref elements. A loaded project needs wrapObjects to register it and
 * build proxies and part wrappers; copying runs initAttribsAndPartsFrom first and
 * initEntityReferencesFrom second.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entities.commonentity.EntityT;
import alma.entity.xmlbinding.obsproject.ObsProject;
import alma.entity.xmlbinding.obsproject.ObsProjectEntityT;
import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.obsproject.SubmissionRecordT;
import alma.entity.xmlbinding.obsproject.types.ObsProjectStatusType;
import alma.entity.xmlbinding.obsproposal.ObsProposalRefT;
import alma.entity.xmlbinding.projectstatus.ProjectStatusRefT;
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
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.SubmissionRecord;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.scheduling.projectstatus.ProjectStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity class ObsProject: the project document with its observing program, its submission
 * records and references to its proposal and to its status kept by the scheduling system.
 */
@SuppressWarnings("serial")
abstract public class ObsProjectData extends BusinessObject implements IBusinessObject, Entity {

	/**
	 * Each constant is the enum's toString text, and setStatus turns it back with valueOf, so the
	 * strings and the enum must stay in step.
	 */
	public static final String STATUS_NEWPHASE1 = ObsProjectStatusType.NEWPHASE1.toString();
	public static final String STATUS_PHASE1SUBMITTED = ObsProjectStatusType.PHASE1SUBMITTED.toString();
	public static final String STATUS_NEWPHASE2 = ObsProjectStatusType.NEWPHASE2.toString();
	public static final String STATUS_APPROVED = ObsProjectStatusType.APPROVED.toString();
	public static final String STATUS_BROKEN = ObsProjectStatusType.BROKEN.toString();
	public static final String STATUS_CSVREADY = ObsProjectStatusType.CSVREADY.toString();
	public static final String STATUS_CSVRUNNING = ObsProjectStatusType.CSVRUNNING.toString();
	public static final String STATUS_CSVSUSPENDED = ObsProjectStatusType.CSVSUSPENDED.toString();

	/**
	 * Holds all eight statuses in declaration order; getKnownStatusList returns this same array,
	 * not a copy.
	 */
	protected static String[] knownStatusList = { STATUS_NEWPHASE1, STATUS_PHASE1SUBMITTED, STATUS_NEWPHASE2,
			STATUS_APPROVED, STATUS_BROKEN, STATUS_CSVREADY, STATUS_CSVRUNNING, STATUS_CSVSUSPENDED };

	/**
	 * Prefix of every event name; for example, setPI fires
	 * "alma.obsprep.bo.obsproject.ObsProject.pI".
	 */
	private static final String PROP = "alma.obsprep.bo.obsproject.ObsProject.";

	// Proxies stay null while no reference is set; the getters then return null.
	private EntityProxy<ObsProposal> _ObsProposalProxy = null;
	private EntityProxy<ProjectStatus> _ProjectStatusProxy = null;

	/**
	 * Filled only by wrapObsProgram or setObsProgram, so on a loaded project it stays null until
	 * wrapObjects has run.
	 */
	private ObsProgram boObsProgram = null;

	// Kept parallel to the Castor submissionRecord list: same members, same order.
	private ArrayList<SubmissionRecord> boSubmissionRecord = new ArrayList<SubmissionRecord>();

	/**
	 * The given Castor object becomes the storage object that every getter and setter reaches
	 * through getCastorObject.
	 */
	protected ObsProjectData(ObsProject castorObject) {
		super(castorObject);
	}

	protected static final ObsProject createObsProjectT() {
		return new ObsProject();
	}

	/**
	 * The wrapper gets a default Castor object with no entity ID; copying reaches it through
	 * invokeCreateUnitialized, so there the copier sets the ID instead of initAsNew.
	 */
	private static final alma.obsprep.bo.obsproject.ObsProject createUnitializedObsProject() {
		return new alma.obsprep.bo.obsproject.ObsProject(createObsProjectT());
	}

	// Public factory: defaulted Castor object, wrapper, then initAsNew (entity ID and defaults).
	public static alma.obsprep.bo.obsproject.ObsProject createObsProject() {
		alma.obsprep.bo.obsproject.ObsProject ret = createUnitializedObsProject();
		((ObsProjectData) ret).initAsNew();
		return ret;
	}

	protected void initAsNew() {
		super.initAsNew();
		// Runs after the superclass defaults; the ID lands in the entity element that
		// getmCastorEntity creates on demand.
		EntityIDFactory.getFactory().assignUniqueEntityId(this);
	}

	public String getEntityID() {
		// Goes through getmCastorEntity, so reading the ID of a project without an entity element
		// adds an empty one rather than failing on null.
		return getmCastorEntity().getEntityId();
	}

	public EntityT getmCastorEntity() {
		ObsProjectEntityT ret = getCastorObject().getObsProjectEntity();
		if (ret == null) {
			// Creates the element on first access, so this getter can change the Castor object and
			// never returns null.
			getCastorObject().setObsProjectEntity(ret = new ObsProjectEntityT());
		}
		return ret;
	}

	public ObsProjectRefT getReference() {
		ObsProjectRefT ret = new ObsProjectRefT();
		// A fresh ref carrying only the entity ID is built on each call, so changing it leaves
		// this project alone.
		ret.setEntityId(getEntityID());
		return ret;
	}

	public static String[] getKnownStatusList() {
		return knownStatusList;
	}

	////////////////////////////////////////////////////////////////////////////
	// Attributes
	////////////////////////////////////////////////////////////////////////////

	public void setProjectName(String newValue) {
		getCastorObject().setProjectName(newValue);
		// The event fires after the Castor value is set, so a listener reading the project sees
		// the new value; every setter below keeps this order.
		firePropertyChangeEvent(this, PROP + "projectName", newValue);
	}

	public String getProjectName() {
		return getCastorObject().getProjectName();
	}

	public void setPI(String newValue) {
		getCastorObject().setPI(newValue);
		firePropertyChangeEvent(this, PROP + "pI", newValue);
	}

	public String getPI() {
		return getCastorObject().getPI();
	}

	public void setVersion(String newValue) {
		getCastorObject().setVersion(newValue);
		firePropertyChangeEvent(this, PROP + "version", newValue);
	}

	public String getVersion() {
		return getCastorObject().getVersion();
	}

	public void setCode(String newValue) {
		getCastorObject().setCode(newValue);
		firePropertyChangeEvent(this, PROP + "code", newValue);
	}

	public String getCode() {
		return getCastorObject().getCode();
	}

	/**
	 * Throws IllegalArgumentException, before anything is changed, for a value not in
	 * getKnownStatusList().
	 */
	public void setStatus(String newValue) {
		getCastorObject().setStatus(ObsProjectStatusType.valueOf(newValue));
		// The event carries the string as passed, not the enum value.
		firePropertyChangeEvent(this, PROP + "status", newValue);
	}

	/**
	 * One of the STATUS_ constants (the same instance, so == works), or null if none is set.
	 */
	public String getStatus() {
		ObsProjectStatusType value = getCastorObject().getStatus();
		return value == null ? null : value.toString();
	}

	public void setManualMode(boolean newValue) {
		getCastorObject().setManualMode(newValue);
		// Primitive values are boxed for the event; for example, true is sent as Boolean.TRUE.
		firePropertyChangeEvent(this, PROP + "manualMode", Boolean.valueOf(newValue));
	}

	public boolean getManualMode() {
		return getCastorObject().getManualMode();
	}

	public void setSimulationMode(boolean newValue) {
		getCastorObject().setSimulationMode(newValue);
		firePropertyChangeEvent(this, PROP + "simulationMode", Boolean.valueOf(newValue));
	}

	public boolean getSimulationMode() {
		return getCastorObject().getSimulationMode();
	}

	public void setIsCalibration(boolean newValue) {
		getCastorObject().setIsCalibration(newValue);
		firePropertyChangeEvent(this, PROP + "isCalibration", Boolean.valueOf(newValue));
	}

	public boolean getIsCalibration() {
		return getCastorObject().getIsCalibration();
	}

	public void setIsCommissioning(boolean newValue) {
		getCastorObject().setIsCommissioning(newValue);
		firePropertyChangeEvent(this, PROP + "isCommissioning", Boolean.valueOf(newValue));
	}

	public boolean getIsCommissioning() {
		return getCastorObject().getIsCommissioning();
	}

	public void setP2gAttention(boolean newValue) {
		getCastorObject().setP2gAttention(newValue);
		firePropertyChangeEvent(this, PROP + "p2gAttention", Boolean.valueOf(newValue));
	}

	public boolean getP2gAttention() {
		return getCastorObject().getP2gAttention();
	}

	public void setP2gAttentionReasons(String newValue) {
		getCastorObject().setP2gAttentionReasons(newValue);
		firePropertyChangeEvent(this, PROP + "p2gAttentionReasons", newValue);
	}

	public String getP2gAttentionReasons() {
		return getCastorObject().getP2gAttentionReasons();
	}

	////////////////////////////////////////////////////////////////////////////
	// Parts
	////////////////////////////////////////////////////////////////////////////

	private void wrapObsProgram() {
		// Without a program element, the field is left as it was.
		if (getCastorObject().getObsProgram() != null) {
			boObsProgram = new ObsProgram(getCastorObject().getObsProgram());
		}
	}

	public ObsProgram getObsProgram() {
		return boObsProgram;
	}

	public void setObsProgram(ObsProgram bo) {
		ObsProgram removed = boObsProgram;
		// The Castor element and the wrapper are swapped first, and only then is the old program
		// told it left and the new one told it joined, with index -1 for a single part.
		getCastorObject().setObsProgram(bo == null ? null : bo.getCastorObject());
		boObsProgram = bo;
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	private void wrapSubmissionRecord() {
		// Builds the parallel list on load: one wrapper per Castor record, in the same order,
		// appended to whatever the list already holds.
		for (SubmissionRecordT so : getCastorObject().getSubmissionRecord()) {
			boSubmissionRecord.add(new SubmissionRecord(so));
		}
	}

	public SubmissionRecord[] getSubmissionRecord() {
		// A new array on each call, so callers can add or remove records while iterating over it.
		return boSubmissionRecord.toArray(new SubmissionRecord[0]);
	}

	public SubmissionRecord getSubmissionRecord(int index) throws IndexOutOfBoundsException {
		// The index is into the wrapper list; below 0 or at or above the count, it throws
		// IndexOutOfBoundsException.
		return boSubmissionRecord.get(index);
	}

	public int getSubmissionRecordCount() {
		// The count comes from the Castor list and matches the wrapper list only while both are
		// kept parallel.
		return getCastorObject().getSubmissionRecordCount();
	}

	public void addSubmissionRecord(SubmissionRecord bo) {
		// New records always go at the end of both lists; with 2 records, the index is 2 and
		// addedTo also receives 2.
		int index = getSubmissionRecordCount();
		getCastorObject().addSubmissionRecord(index, bo.getCastorObject());
		boSubmissionRecord.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeSubmissionRecord(SubmissionRecord bo) {
		// The result is the Castor list's answer; the wrapper is removed from the parallel list
		// either way, but only a record found in the Castor list is told it was removed.
		boolean ok = getCastorObject().removeSubmissionRecord(bo.getCastorObject());
		boSubmissionRecord.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	public void clearSubmissionRecord() {
		// Empties both lists without calling removedFrom on the records, unlike
		// removeSubmissionRecord.
		getCastorObject().clearSubmissionRecord();
		boSubmissionRecord.clear();
	}

	////////////////////////////////////////////////////////////////////////////
	// References to other entities
	////////////////////////////////////////////////////////////////////////////

	public ObsProposal getObsProposal() throws UnknownEntityException {
		// A null proxy means no proposal is set; getEntity may throw UnknownEntityException when
		// the referenced entity cannot be resolved.
		return _ObsProposalProxy == null ? null : _ObsProposalProxy.getEntity();
	}

	public void setObsProposal(ObsProposal bo) {
		ObsProposal removed = null;
		try {
			// The old proposal is fetched before the proxy is replaced, so afterwards it can be
			// told it was removed.
			removed = getObsProposal();
		} catch (UnknownEntityException exc) {
			// an unresolved former proposal is just dropped
		}
		ObsProposalRefT ref = bo == null ? null : bo.getReference();
		// The proxy is built from the new proposal's ref and then bound to the object itself, so
		// getObsProposal resolves it without a lookup.
		_ObsProposalProxy = bo == null ? null : new EntityProxy<ObsProposal>(ref);
		if (bo != null) {
			_ObsProposalProxy.setReference(bo);
		}
		// A null bo also clears the Castor ref, so the XML no longer names a proposal.
		getCastorObject().setObsProposalRef(ref);
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlUnidir);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlUnidir, -1);
		}
	}

	public void wrapObsProposal(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		ObsProposalRefT ref = getCastorObject().getObsProposalRef();
		if (ref != null) {
			_ObsProposalProxy = new EntityProxy<ObsProposal>(ref);
			// Looks up the entity ID among the objects wrapped so far. If nothing of type
			// ObsProposal is found, the proxy joins the referrers list to be resolved after all
			// objects are wrapped.
			BusinessObject bo = referencedObjects.get(ref.getEntityId(), null);
			if (bo instanceof ObsProposal) {
				_ObsProposalProxy.setReference((ObsProposal) bo);
			} else {
				referrers.add(_ObsProposalProxy);
			}
		}
	}

	public ProjectStatus getProjectStatus() throws UnknownEntityException {
		// Same pattern as the proposal: a null proxy gives null, and an unresolved one may throw.
		return _ProjectStatusProxy == null ? null : _ProjectStatusProxy.getEntity();
	}

	public void setProjectStatus(ProjectStatus bo) {
		ProjectStatus removed = null;
		try {
			removed = getProjectStatus();
		} catch (UnknownEntityException exc) {
			// an unresolved former status is just dropped
		}
		// Same steps as setObsProposal: the old status is remembered, the proxy is rebuilt and
		// bound, the Castor ref is set, and then removedFrom and addedTo run.
		ProjectStatusRefT ref = bo == null ? null : bo.getReference();
		_ProjectStatusProxy = bo == null ? null : new EntityProxy<ProjectStatus>(ref);
		if (bo != null) {
			_ProjectStatusProxy.setReference(bo);
		}
		getCastorObject().setProjectStatusRef(ref);
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlUnidir);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlUnidir, -1);
		}
	}

	public void wrapProjectStatus(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		ProjectStatusRefT ref = getCastorObject().getProjectStatusRef();
		if (ref != null) {
			_ProjectStatusProxy = new EntityProxy<ProjectStatus>(ref);
			// A ProjectStatus not yet wrapped leaves the proxy on the referrers list for later
			// resolution.
			BusinessObject bo = referencedObjects.get(ref.getEntityId(), null);
			if (bo instanceof ProjectStatus) {
				_ProjectStatusProxy.setReference((ProjectStatus) bo);
			} else {
				referrers.add(_ProjectStatusProxy);
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////
	// Copier and wrapping
	////////////////////////////////////////////////////////////////////////////

	public ObsProject getCastorObject() {
		// The cast holds because every construction path in this class passes an ObsProject.
		return (ObsProject) storageObject;
	}

	public alma.obsprep.bo.obsproject.ObsProject deepCopy() throws CopyException {
		// Only narrows the return type of the superclass copy.
		return (alma.obsprep.bo.obsproject.ObsProject) super.deepCopy();
	}

	protected alma.obsprep.bo.obsproject.ObsProject invokeCreateUnitialized() throws CopyException {
		return createUnitializedObsProject();
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ObsProjectData orig = (ObsProjectData) original;
		// The copier gives this copy its entity ID before any attribute is set.
		copier.mkId(orig, this);
		ObsProject from = orig.getCastorObject();
		// Attributes go through the setters, so each one also fires a property-change event on the
		// copy.
		setProjectName(from.getProjectName());
		setPI(from.getPI());
		setVersion(from.getVersion());
		setCode(from.getCode());
		// The enum is copied straight into Castor, bypassing setStatus, so a null status stays
		// null instead of reaching valueOf.
		getCastorObject().setStatus(from.getStatus());
		// A flag is copied only when the original has it set, so an unset flag stays unset on the
		// copy instead of becoming false.
		if (from.hasManualMode()) {
			setManualMode(from.getManualMode());
		}
		if (from.hasSimulationMode()) {
			setSimulationMode(from.getSimulationMode());
		}
		if (from.hasIsCalibration()) {
			setIsCalibration(from.getIsCalibration());
		}
		if (from.hasIsCommissioning()) {
			setIsCommissioning(from.getIsCommissioning());
		}
		if (from.hasP2gAttention()) {
			setP2gAttention(from.getP2gAttention());
		}
		setP2gAttentionReasons(from.getP2gAttentionReasons());
		try {
			if (orig.getObsProgram() != null) {
				// Parts are copied by cpPart and attached through setObsProgram and
				// addSubmissionRecord, so every copied part gets addedTo and the records keep
				// their order.
				setObsProgram((ObsProgram) copier.cpPart(orig.getObsProgram()));
			}
			for (SubmissionRecord r : orig.getSubmissionRecord()) {
				addSubmissionRecord((SubmissionRecord) copier.cpPart(r));
			}
			// The proposal document belongs to its project, so it is copied along; the second
			// pass then links the two copies to each other.
			ObsProposal proposal = orig.getObsProposal();
			if (proposal != null) {
				copier.cpPart(proposal);
			}
		} catch (UnknownEntityException exc) {
			// an unresolved proposal is not copied; the copy refers to the same one
		} catch (Exception exc) {
			// Any other failure is wrapped, and the attributes already set on the copy remain.
			throw new CopyException("Failed to copy parts of ObsProject", exc);
		}
	}

	protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initEntityReferencesFrom(original, copier);
		ObsProjectData orig = (ObsProjectData) original;
		// Only a reference present in the original's Castor object is carried over; a missing one
		// leaves the copy without it.
		if (orig.getCastorObject().getObsProposalRef() != null) {
			try {
				// The resolved proposal goes through cpUnidir and then setObsProposal, which
				// rebuilds the proxy and calls addedTo.
				setObsProposal((ObsProposal) copier.cpUnidir(orig.getObsProposal()));
			} catch (UnknownEntityException exc) {
				// When the proposal can't be resolved, only the ref is copied into a new
				// ObsProposalRefT; the proxy stays null, so getObsProposal on the copy returns
				// null until wrapObjects runs.
				getCastorObject().setObsProposalRef((ObsProposalRefT) copier.cpUnidir(
						orig.getCastorObject().getObsProposalRef(), new ObsProposalRefT()));
			}
		}
		if (orig.getCastorObject().getProjectStatusRef() != null) {
			try {
				// Same handling for the status: a resolved status is relinked through
				// setProjectStatus, and an unresolved one has only its ref copied.
				setProjectStatus((ProjectStatus) copier.cpUnidir(orig.getProjectStatus()));
			} catch (UnknownEntityException exc) {
				getCastorObject().setProjectStatusRef((ProjectStatusRefT) copier.cpUnidir(
						orig.getCastorObject().getProjectStatusRef(), new ProjectStatusRefT()));
			}
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// The project registers itself before its references are wrapped, so objects wrapped
		// afterwards can find it by entity ID.
		referencedObjects.put(getEntityID(), null, this);
		wrapObsProposal(referencedObjects, referrers);
		wrapProjectStatus(referencedObjects, referrers);
		// The part wrappers are built last; wrapSubmissionRecord appends, so this is meant to run
		// once per project.
		wrapObsProgram();
		wrapSubmissionRecord();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		// Each kind asked for adds its objects, so a kind listed twice adds them twice.
		for (Referring.By by : bys) {
			switch (by) {
			case UmlComposition:
				addToCollection(r, getObsProgram());
				addToCollection(r, getSubmissionRecord());
				break;
			case UmlUnidir:
				try {
					// An unresolvable reference is logged at fine level and left out, so building
					// the list never fails on it.
					addToCollection(r, getObsProposal());
				} catch (UnknownEntityException exc) {
					Log.logger(this).fine("couldn't dereference ObsProposal in ObsProject: " + exc);
				}
				try {
					addToCollection(r, getProjectStatus());
				} catch (UnknownEntityException exc) {
					Log.logger(this).fine("couldn't dereference ProjectStatus in ObsProject: " + exc);
				}
				break;
			// Other kinds add nothing beyond what the superclass returned.
			default:
			}
		}
		return r;
	}
}
