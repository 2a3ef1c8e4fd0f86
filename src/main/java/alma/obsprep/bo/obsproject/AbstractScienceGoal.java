package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.AbstractScienceGoalT;
import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.EntityPartProxy;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.UnknownEntityPartException;
import alma.obsprep.bo.obsproject.data.AbstractScienceGoalData;

import java.util.List;

/**
 * A science goal of a proposal or program. The ObsUnitSet generated for it (a part of the
 * project document) is linked here by its part id; the link is stored, but not copied.
 */
public abstract class AbstractScienceGoal extends AbstractScienceGoalData {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when no ObsUnitSet is linked; otherwise it stands for the stored ObsUnitSetRef.
	 */
	private EntityPartProxy<ObsUnitSet> obsUnitSetProxy = null;

	protected AbstractScienceGoal(AbstractScienceGoalT castorObject) {
		super(castorObject);
	}

	public ObsUnitSet gettrueObsUnitSet() {
		if (obsUnitSetProxy == null) {
			return null;
		}
		try {
			return obsUnitSetProxy.getEntityPart();
		} catch (UnknownEntityPartException e) {
			return null;
		}
	}

	/**
	 * The ObsUnitSet generated for this goal, or null if none was.
	 */
	public ObsUnitSet getObsUnitSet() {
		return gettrueObsUnitSet();
	}

	public void setObsUnitSet(ObsUnitSet ous) {
		// Read before the stored reference is replaced, so the old target can still be told of its
		// removal.
		ObsUnitSet removed = gettrueObsUnitSet();
		ObsProjectRefT ref = (ous == null) ? null : ous.getEntityPartReference();
		// The stored reference and the proxy change together; null clears both.
		getCastorObject().setObsUnitSetRef(ref);
		obsUnitSetProxy = (ous == null) ? null : new EntityPartProxy<ObsUnitSet>(ref);
		if (ous != null) {
			obsUnitSetProxy.setReference(ous);
		}
		// Removal is reported before addition; setting the same object again reports both.
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlUnidir);
		}
		if (ous != null) {
			ous.addedTo(this, Referring.By.UmlUnidir, -1);
		}
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceGoal.obsUnitSet", ous);
	}

	/**
	 * Binds the stored link at once if its ObsUnitSet is known, else leaves it to be resolved.
	 */
	@Override
	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		ObsProjectRefT ref = getCastorObject().getObsUnitSetRef();
		if (ref != null) {
			obsUnitSetProxy = new EntityPartProxy<ObsUnitSet>(ref);
			// Looked up by part ID in any entity; an object of another type is treated as not yet
			// known.
			BusinessObject bo = referencedObjects.get(null, ref.getPartId());
			if (bo instanceof ObsUnitSet) {
				obsUnitSetProxy.setReference((ObsUnitSet) bo);
			} else {
				// Left unbound until a later pass over referrers calls resolve.
				referrers.add(obsUnitSetProxy);
			}
		}
	}
}
