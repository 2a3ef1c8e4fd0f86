/*
 * Keeps the science goals of a phase document in two parallel lists: the stored Castor
 * ScienceGoalT list and a list of business object wrappers. Adding and removing change both lists
 * and then tell the goal about its composition link; wrapObjects builds the wrappers from the
 * stored list after loading, and a copy adds copies of the original's goals through the same add
 * path.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsPhaseT;
import alma.entity.xmlbinding.obsproject.ScienceGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;

import java.util.ArrayList;
import java.util.List;

/**
 * A phase document of a project (the proposal, the review): it holds the science goals of that
 * phase as parts.
 */
@SuppressWarnings("serial")
public abstract class ObsPhase extends BusinessObject implements IBusinessObject {

	// Kept parallel to the Castor scienceGoal list: same members, same order.
	private final ArrayList<AbstractScienceGoal> boAbstractScienceGoal = new ArrayList<AbstractScienceGoal>();

	protected ObsPhase(ObsPhaseT castorObject) {
		super(castorObject);
	}

	// Defaulting step shared by the phase documents; here it changes nothing.
	protected static final void patchObsPhaseT(ObsPhaseT castorObject) {
	}

	public ObsPhaseT getCastorObject() {
		return (ObsPhaseT) storageObject;
	}

	public AbstractScienceGoal[] getAbstractScienceGoal() {
		return boAbstractScienceGoal.toArray(new AbstractScienceGoal[0]);
	}

	public AbstractScienceGoal getAbstractScienceGoal(int index) throws IndexOutOfBoundsException {
		return boAbstractScienceGoal.get(index);
	}

	public int getAbstractScienceGoalCount() {
		// Taken from the stored list, which matches the wrapper count while the two stay parallel.
		return getCastorObject().getScienceGoalCount();
	}

	/** The science goals that are ScienceGoals, in order. */
	public ScienceGoal[] getAbstractScienceGoalScienceGoal() {
		List<ScienceGoal> ret = new ArrayList<ScienceGoal>();
		for (AbstractScienceGoal sg : boAbstractScienceGoal) {
			if (sg instanceof ScienceGoal) {
				ret.add((ScienceGoal) sg);
			}
		}
		return ret.toArray(new ScienceGoal[0]);
	}

	public void addAbstractScienceGoal(AbstractScienceGoal bo) {
		// Passing the current count as index appends at the end.
		addAbstractScienceGoal(getAbstractScienceGoalCount(), bo);
	}

	public void addAbstractScienceGoal(int index, AbstractScienceGoal bo) throws IndexOutOfBoundsException {
		// The stored list changes first, so a rejected index leaves the wrappers and the goal
		// untouched; a goal whose storage is not a ScienceGoalT fails the cast.
		getCastorObject().addScienceGoal(index, (ScienceGoalT) bo.getCastorObject());
		boAbstractScienceGoal.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeAbstractScienceGoal(AbstractScienceGoal bo) {
		// The goal is told of its removal only when the stored list held it.
		boolean ok = getCastorObject().removeScienceGoal((ScienceGoalT) bo.getCastorObject());
		boAbstractScienceGoal.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	private void wrapAbstractScienceGoal() {
		for (ScienceGoalT so : getCastorObject().getScienceGoal()) {
			// Each stored goal is wrapped as a ScienceGoal, in stored order.
			boAbstractScienceGoal.add(new ScienceGoal(so));
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		try {
			for (AbstractScienceGoal sg : ((ObsPhase) original).getAbstractScienceGoal()) {
				// Each copied part goes through addAbstractScienceGoal, keeping both lists of the
				// copy parallel; any failure becomes a CopyException.
				addAbstractScienceGoal((AbstractScienceGoal) copier.cpPart(sg));
			}
		} catch (Exception exc) {
			throw new CopyException("Failed to copy AbstractScienceGoal", exc);
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapAbstractScienceGoal();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			// Goals are reported only when UmlComposition is among the requested kinds.
			if (by == Referring.By.UmlComposition) {
				addToCollection(r, getAbstractScienceGoal());
			}
		}
		return r;
	}
}
