/*
 * Keeps one visit's start time, fixed-start flag and allowed margin in a VisitConstraintT, firing
 * a property-change event named after each property as it is set. The flag has its own
 * set-or-unset state in storage, which hasIsFixedStart and gettrueIsFixedStart expose. The margin
 * is cached as a Time wrapper: wrapObjects builds it after loading, and setAllowedMargin keeps it
 * in step. Copying and referencedBOs read these unset states, so they add nothing the original
 * lacked.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.VisitConstraintT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.VisitConstraint;
import alma.valuetypes.Time;
import java.util.List;

/**
 * Business-object layer over VisitConstraintT: one visit of a multiple-visit science goal: a start
 * time, fixed or relative, with a margin. Value-type attributes and parts are cached as wrappers,
 * made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class VisitConstraintData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until wrapObjects finds a stored margin or setAllowedMargin is called.
	 */
	private Time boAllowedMargin = null;

	protected VisitConstraintData(VisitConstraintT castorObject) {
		super(castorObject);
	}

	/**
	 * A new VisitConstraint with its defaults set.
	 */
	public static VisitConstraint createVisitConstraint() {
		// initAsNew applies defaults to the fresh object before it is handed out.
		VisitConstraint ret = new VisitConstraint(new VisitConstraintT());
		((VisitConstraintData) ret).initAsNew();
		return ret;
	}

	/**
	 * Blank instance over a fresh VisitConstraintT, without initAsNew, ready to be filled by
	 * initAttribsAndPartsFrom.
	 */
	protected VisitConstraint invokeCreateUnitialized() throws CopyException {
		return new VisitConstraint(new VisitConstraintT());
	}

	public VisitConstraint deepCopy() throws CopyException {
		return (VisitConstraint) super.deepCopy();
	}

	/**
	 * All reads and writes below pass through this cast of the inherited storageObject.
	 */
	public VisitConstraintT getCastorObject() {
		return (VisitConstraintT) storageObject;
	}

	public void setStartTime(String newValue) {
		// The write comes before the event, so listeners see the new start time.
		getCastorObject().setStartTime(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.VisitConstraint.startTime", newValue);
	}

	public String getStartTime() {
		return getCastorObject().getStartTime();
	}

	public String gettrueStartTime() {
		return getCastorObject().getStartTime();
	}

	public void setIsFixedStart(boolean newValue) {
		getCastorObject().setIsFixedStart(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.VisitConstraint.isFixedStart", newValue);
	}

	/**
	 * Always gives a plain boolean; only hasIsFixedStart or gettrueIsFixedStart tell an unset flag
	 * from a set one.
	 */
	public boolean getIsFixedStart() {
		return getCastorObject().getIsFixedStart();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueIsFixedStart() {
		// Example: an unset flag gives null, while a flag set to false gives Boolean.FALSE.
		return getCastorObject().hasIsFixedStart() ? Boolean.valueOf(getCastorObject().getIsFixedStart()) : null;
	}

	public boolean hasIsFixedStart() {
		return getCastorObject().hasIsFixedStart();
	}

	/**
	 * Leaves the cache untouched when storage holds no margin.
	 */
	private void wrapAllowedMargin() {
		TimeT subSo = getCastorObject().getAllowedMargin();
		if (subSo != null) {
			boAllowedMargin = new Time(subSo);
		}
	}

	public void setAllowedMargin(Time newValue) {
		// Passing null removes the margin from storage as well as from the cache.
		getCastorObject().setAllowedMargin(newValue == null ? null : newValue.getCastorObject());
		boAllowedMargin = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.VisitConstraint.allowedMargin", newValue);
	}

	/**
	 * Raw cache, null when unset; the copy and reference code use it so they do not create a
	 * margin.
	 */
	public Time gettrueAllowedMargin() {
		return boAllowedMargin;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public Time getAllowedMargin() {
		// First call on an unset margin stores a default Time and fires an allowedMargin event.
		Time ret = gettrueAllowedMargin();
		if (ret == null) {
			ret = Time.createTime();
			setAllowedMargin(ret);
		}
		return ret;
	}

	/**
	 * The flag is copied only when it is set on the original, so an unset flag stays unset instead
	 * of becoming false. The margin is copied through cpAttr only when the original has a cached
	 * one.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		VisitConstraintData orig = (VisitConstraintData) original;
		setStartTime(orig.getStartTime());
		if (orig.hasIsFixedStart()) {
			setIsFixedStart(orig.getIsFixedStart());
		}
		if (orig.gettrueAllowedMargin() != null) {
			setAllowedMargin((Time) copier.cpAttr(orig.gettrueAllowedMargin()));
		}
	}

	/**
	 * Margin wrapper is rebuilt here; before this call gettrueAllowedMargin is null even if
	 * storage holds a margin.
	 */
	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapAllowedMargin();
	}

	/**
	 * Contributes the possibly null margin only for UmlAttribution.
	 */
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			case UmlAttribution:
				addToCollection(r, gettrueAllowedMargin());
				break;
			default:
			}
		}
		return r;
	}
}
