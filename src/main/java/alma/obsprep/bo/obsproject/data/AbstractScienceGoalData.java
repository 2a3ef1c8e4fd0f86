/*
 * Wraps an AbstractScienceGoalT storage object: the name and note strings are read straight from
 * it, and each setter writes to it and then fires a property-change event keyed by a qualified
 * property name. A copy is filled through initAttribsAndPartsFrom, which runs the superclass copy
 * first and then these setters, so copying fires the same events an edit would. wrapObjects and
 * referencedBOs add nothing of their own here.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AbstractScienceGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import java.util.List;

/**
 * Business-object layer over AbstractScienceGoalT: the common part of the science goals of a
 * proposal or program: the name and a note. Value-type attributes and parts are cached as wrappers, made by
 * wrapObjects after loading; scalars are read from storage.
 */
public abstract class AbstractScienceGoalData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	protected AbstractScienceGoalData(AbstractScienceGoalT castorObject) {
		super(castorObject);
	}

	/**
	 * The cast relies on the storage object being the AbstractScienceGoalT passed to the
	 * constructor.
	 */
	public AbstractScienceGoalT getCastorObject() {
		return (AbstractScienceGoalT) storageObject;
	}

	public void setName(String newValue) {
		getCastorObject().setName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceGoal.name", newValue);
	}

	public String getName() {
		return getCastorObject().getName();
	}

	/**
	 * A string has no cached wrapper, so this returns the same stored value as getName.
	 */
	public String gettrueName() {
		return getCastorObject().getName();
	}

	public void setNote(String newValue) {
		getCastorObject().setNote(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceGoal.note", newValue);
	}

	public String getNote() {
		return getCastorObject().getNote();
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		// original must be an AbstractScienceGoalData, or this cast throws ClassCastException.
		AbstractScienceGoalData orig = (AbstractScienceGoalData) original;
		setName(orig.getName());
		setNote(orig.getNote());
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
	}

	/**
	 * The superclass list is returned unchanged for every kind of reference, because this class
	 * holds no attribute or part objects of its own.
	 */
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			default:
			}
		}
		return r;
	}
}
