/*
 * Holds the science goals of an observing program and the root of its plan of observing unit sets,
 * each both in the stored Castor ObsProgramT and in business object wrappers kept in step. Goals
 * dropped by the GUI, added in code or copied all go through the same add path; setObsPlan swaps
 * the plan root and updates the composition links. After loading, wrapObjects builds the wrappers
 * from the stored data, and findObsUnitSetById searches the plan by entity part id.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsProgramT;
import alma.entity.xmlbinding.obsproject.ScienceGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.annotations.GUIScienceGoalAcceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The observing program of a project (Phase 2): its science goals and the plan, a tree of
 * observing unit sets, generated for them.
 */
@SuppressWarnings("serial")
public class ObsProgram extends BusinessObject implements IBusinessObject, GUIScienceGoalAcceptor {

	/**
	 * Prefix of the property names under which change events are fired.
	 */
	private static final String PROP = "alma.obsprep.bo.obsproject.ObsProgram.";

	// Kept parallel to the Castor scienceGoal list: same members, same order.
	private final ArrayList<AbstractScienceGoal> boAbstractScienceGoal = new ArrayList<AbstractScienceGoal>();

	private ObsUnitSet boObsPlan = null;

	public ObsProgram(ObsProgramT castorObject) {
		super(castorObject);
	}

	public static ObsProgram createObsProgram() {
		ObsProgram ret = new ObsProgram(new ObsProgramT());
		ret.initAsNew();
		return ret;
	}

	public ObsProgramT getCastorObject() {
		return (ObsProgramT) storageObject;
	}

	public GUIScienceGoalAcceptor placeToAdd() {
		// Goals dropped on the program in the GUI are held by the program itself.
		return this;
	}

	public void removeScienceGoal(AbstractScienceGoal sg) {
		removeAbstractScienceGoal(sg);
	}

	public AbstractScienceGoal[] getAbstractScienceGoal() {
		return boAbstractScienceGoal.toArray(new AbstractScienceGoal[0]);
	}

	public AbstractScienceGoal getAbstractScienceGoal(int index) throws IndexOutOfBoundsException {
		return boAbstractScienceGoal.get(index);
	}

	public int getAbstractScienceGoalCount() {
		// The stored count; it equals the wrapper count as long as both lists stay parallel.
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
		addAbstractScienceGoal(getAbstractScienceGoalCount(), bo);
	}

	public void addAbstractScienceGoal(int index, AbstractScienceGoal bo) throws IndexOutOfBoundsException {
		// Stored list first: if it rejects the index, the wrapper list and the goal stay as they
		// were.
		getCastorObject().addScienceGoal(index, (ScienceGoalT) bo.getCastorObject());
		boAbstractScienceGoal.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeAbstractScienceGoal(AbstractScienceGoal bo) {
		// Only a goal the stored list actually held is told of its removal.
		boolean ok = getCastorObject().removeScienceGoal((ScienceGoalT) bo.getCastorObject());
		boAbstractScienceGoal.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	/** The root of the plan of observing unit sets, or null before one is generated. */
	public ObsUnitSet getObsPlan() {
		return boObsPlan;
	}

	public void setObsPlan(ObsUnitSet bo) {
		ObsUnitSet removed = boObsPlan;
		// Null clears the plan in both the stored object and the wrapper.
		getCastorObject().setObsPlan(bo == null ? null : bo.getCastorObject());
		boObsPlan = bo;
		firePropertyChangeEvent(this, PROP + "obsPlan", bo);
		// The old root learns of its removal only after the change event, which already reports
		// the new root.
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	/**
	 * The observing unit set of the plan with that entity part id, or null.
	 */
	public ObsUnitSet findObsUnitSetById(String id) {
		// A missing plan or a null id gives null rather than an exception.
		if (boObsPlan == null || id == null) {
			return null;
		}
		// The root is checked on its own, then the sets findObsUnitSets returns, in order; the
		// first match wins.
		if (id.equals(boObsPlan.getEntityPartId())) {
			return boObsPlan;
		}
		for (ObsUnitSet ous : boObsPlan.findObsUnitSets()) {
			if (id.equals(ous.getEntityPartId())) {
				return ous;
			}
		}
		return null;
	}

	protected ObsProgram invokeCreateUnitialized() throws CopyException {
		// Empty storage without initAsNew; initAttribsAndPartsFrom fills it during a copy.
		return new ObsProgram(new ObsProgramT());
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ObsProgram orig = (ObsProgram) original;
		try {
			for (AbstractScienceGoal sg : orig.getAbstractScienceGoal()) {
				addAbstractScienceGoal((AbstractScienceGoal) copier.cpPart(sg));
			}
			// Goals are copied before the plan, and the plan only if the original has one.
			if (orig.getObsPlan() != null) {
				setObsPlan((ObsUnitSet) copier.cpPart(orig.getObsPlan()));
			}
		} catch (Exception exc) {
			throw new CopyException("Failed to copy parts of ObsProgram", exc);
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Wrappers are rebuilt from the stored goals and plan, in stored order, after loading.
		for (ScienceGoalT so : getCastorObject().getScienceGoal()) {
			boAbstractScienceGoal.add(new ScienceGoal(so));
		}
		if (getCastorObject().getObsPlan() != null) {
			boObsPlan = new ObsUnitSet(getCastorObject().getObsPlan());
		}
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			// With UmlComposition requested, both the goals and the plan root are reported as
			// parts.
			if (by == Referring.By.UmlComposition) {
				addToCollection(r, getAbstractScienceGoal());
				addToCollection(r, getObsPlan());
			}
		}
		return r;
	}
}
