package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsUnitControlT;
import alma.entity.xmlbinding.obsproject.ObsUnitT;
import alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType;
import alma.entity.xmlbinding.projectstatus.ObsUnitStatusT;
import alma.entity.xmlbinding.projectstatus.StatusTStateType;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;

import java.util.List;

/**
 * An observing unit, the base of an observing unit set and of a scheduling block: its name, its
 * life-cycle status and its control block.
 */
@SuppressWarnings("serial")
public abstract class ObsUnit extends BusinessObject implements IBusinessObject {

	/**
	 * These are the status names as strings, so they can be compared with the result of getStatus.
	 */
	public static final String STATUS_NEWPHASE1 = ObsUnitTStatusType.NEWPHASE1.toString();
	public static final String STATUS_NEWPHASE2 = ObsUnitTStatusType.NEWPHASE2.toString();
	public static final String STATUS_PHASE2SUBMITTED = ObsUnitTStatusType.PHASE2SUBMITTED.toString();
	public static final String STATUS_READY = ObsUnitTStatusType.READY.toString();
	public static final String STATUS_RUNNING = ObsUnitTStatusType.RUNNING.toString();
	public static final String STATUS_FULLYOBSERVED = ObsUnitTStatusType.FULLYOBSERVED.toString();

	private static final String PROP = "alma.obsprep.bo.obsproject.ObsUnit.";

	private ObsUnitControl boObsUnitControl = null;

	/** The status the scheduling keeps of this unit; made when first asked for, not stored or copied. */
	private transient ObsUnitStatusT unitStatus = null;

	protected ObsUnit(ObsUnitT castorObject) {
		super(castorObject);
	}

	public ObsUnitT getCastorObject() {
		return (ObsUnitT) storageObject;
	}

	public void setName(String newValue) {
		getCastorObject().setName(newValue);
		firePropertyChangeEvent(this, PROP + "name", newValue);
	}

	public String getName() {
		return getCastorObject().getName();
	}

	/**
	 * Throws IllegalArgumentException, before anything is changed, for an unknown status.
	 */
	public void setStatus(String newValue) {
		// valueOf runs before anything is stored, so a rejected name leaves the stored status and
		// listeners untouched.
		getCastorObject().setStatus(ObsUnitTStatusType.valueOf(newValue));
		firePropertyChangeEvent(this, PROP + "status", newValue);
	}

	/** One of the STATUS_ constants (the same instance, so == works), or null. */
	public String getStatus() {
		ObsUnitTStatusType value = getCastorObject().getStatus();
		return value == null ? null : value.toString();
	}

	/** A new status document for this unit (SBStatus, OUSStatus). */
	protected abstract ObsUnitStatusT newUnitStatus();

	/** The status document of this unit; a new one is Ready. */
	public ObsUnitStatusT getUnitStatus() {
		// The document is made on the first call. Being transient, it is not serialized, and
		// initAttribsAndPartsFrom does not copy it, so a copy starts without one.
		if (unitStatus == null) {
			unitStatus = newUnitStatus();
		}
		return unitStatus;
	}

	/** The name, and the state of the status document where that is not Ready. */
	public String toTreeString(int depth, boolean isArchiveView, boolean hasChanged) {
		String s = super.toTreeString(depth, isArchiveView, hasChanged);
		// Only a status document that has already been made is shown, so building the tree never
		// creates one.
		return (unitStatus == null || unitStatus.getStatus() == StatusTStateType.READY) ? s : s + " (" + unitStatus.getStatus() + ")";
	}

	/** The control block; a missing one is created and attached. */
	public ObsUnitControl getObsUnitControl() {
		if (boObsUnitControl == null) {
			// Going through the setter sets the Castor object and the parent link as well.
			setObsUnitControl(ObsUnitControl.createObsUnitControl());
		}
		return boObsUnitControl;
	}

	public void setObsUnitControl(ObsUnitControl bo) {
		ObsUnitControl removed = boObsUnitControl;
		getCastorObject().setObsUnitControl(bo == null ? null : bo.getCastorObject());
		boObsUnitControl = bo;
		// The old block is detached only after the new one is stored.
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ObsUnit orig = (ObsUnit) original;
		setName(orig.getName());
		// The status is copied on the Castor object directly, so no event fires and no name is
		// parsed.
		getCastorObject().setStatus(orig.getCastorObject().getStatus());
		// The field is read instead of the getter, so copying never creates a control block on the
		// original.
		if (orig.boObsUnitControl != null) {
			setObsUnitControl((ObsUnitControl) copier.cpPart(orig.boObsUnitControl));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		ObsUnitControlT so = getCastorObject().getObsUnitControl();
		if (so != null) {
			boObsUnitControl = new ObsUnitControl(so);
		}
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			if (by == Referring.By.UmlComposition) {
				addToCollection(r, boObsUnitControl);
			}
		}
		return r;
	}
}
