/*
 * Wraps a stored MonitoringConstraintT record. The start time string and the fixed-start flag live
 * only in storage, while the allowed margin and the monitoring length are optional Time values
 * cached as wrappers. Setters write storage and cache together and fire a property-change event.
 * For the two times, the plain getters create, store and return a default when unset, whereas the
 * gettrue getters return null. wrapObjects fills both caches after loading,
 * initAttribsAndPartsFrom copies only the values that are set, and referencedBOs lists both cached
 * times under attribution.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.MonitoringConstraintT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.MonitoringConstraint;
import alma.valuetypes.Time;
import java.util.List;

/**
 * Business-object layer over MonitoringConstraintT: one continuous-monitoring session of a science
 * goal. Value-type attributes and parts are cached as wrappers, made by wrapObjects after loading;
 * scalars are read from storage.
 */
public abstract class MonitoringConstraintData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Caches of the two stored Time values; each is null while its stored value is unset and
	 * otherwise wraps the same record that storage holds.
	 */
	private Time boAllowedMargin = null;
	private Time boMonitoringLength = null;

	protected MonitoringConstraintData(MonitoringConstraintT castorObject) {
		super(castorObject);
	}

	/**
	 * A new MonitoringConstraint with its defaults set.
	 */
	public static MonitoringConstraint createMonitoringConstraint() {
		MonitoringConstraint ret = new MonitoringConstraint(new MonitoringConstraintT());
		((MonitoringConstraintData) ret).initAsNew();
		return ret;
	}

	protected MonitoringConstraint invokeCreateUnitialized() throws CopyException {
		return new MonitoringConstraint(new MonitoringConstraintT());
	}

	public MonitoringConstraint deepCopy() throws CopyException {
		return (MonitoringConstraint) super.deepCopy();
	}

	public MonitoringConstraintT getCastorObject() {
		return (MonitoringConstraintT) storageObject;
	}

	public void setStartTime(String newValue) {
		// The string is stored as given; this layer applies no format check to it.
		getCastorObject().setStartTime(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.MonitoringConstraint.startTime", newValue);
	}

	public String getStartTime() {
		return getCastorObject().getStartTime();
	}

	public String gettrueStartTime() {
		return getCastorObject().getStartTime();
	}

	public void setIsFixedStart(boolean newValue) {
		getCastorObject().setIsFixedStart(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.MonitoringConstraint.isFixedStart", newValue);
	}

	public boolean getIsFixedStart() {
		// Reads storage even when the flag was never set; hasIsFixedStart is what tells an unset
		// flag apart from false.
		return getCastorObject().getIsFixedStart();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueIsFixedStart() {
		// Example: a flag that was never set gives null, and after setIsFixedStart(false) this
		// gives Boolean.FALSE.
		return getCastorObject().hasIsFixedStart() ? Boolean.valueOf(getCastorObject().getIsFixedStart()) : null;
	}

	public boolean hasIsFixedStart() {
		return getCastorObject().hasIsFixedStart();
	}

	private void wrapAllowedMargin() {
		TimeT subSo = getCastorObject().getAllowedMargin();
		// Without a stored value the cache is left unchanged.
		if (subSo != null) {
			boAllowedMargin = new Time(subSo);
		}
	}

	public void setAllowedMargin(Time newValue) {
		// Both getters return this same wrapper, whose record is the one now in storage; null
		// clears storage and cache together.
		getCastorObject().setAllowedMargin(newValue == null ? null : newValue.getCastorObject());
		boAllowedMargin = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.MonitoringConstraint.allowedMargin", newValue);
	}

	/**
	 * Returns null while unset and never creates a default, so copying and referencedBOs can tell
	 * an unset margin apart from a default one.
	 */
	public Time gettrueAllowedMargin() {
		return boAllowedMargin;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public Time getAllowedMargin() {
		Time ret = gettrueAllowedMargin();
		if (ret == null) {
			ret = Time.createTime();
			setAllowedMargin(ret);
		}
		return ret;
	}

	private void wrapMonitoringLength() {
		// Same loading rule as the allowed margin: a missing stored length leaves the cache
		// untouched.
		TimeT subSo = getCastorObject().getMonitoringLength();
		if (subSo != null) {
			boMonitoringLength = new Time(subSo);
		}
	}

	public void setMonitoringLength(Time newValue) {
		getCastorObject().setMonitoringLength(newValue == null ? null : newValue.getCastorObject());
		boMonitoringLength = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.MonitoringConstraint.monitoringLength", newValue);
	}

	public Time gettrueMonitoringLength() {
		return boMonitoringLength;
	}

	public Time getMonitoringLength() {
		// Same create-on-read rule as getAllowedMargin: an unset length becomes a default Time
		// that is stored and announced through the setter.
		Time ret = gettrueMonitoringLength();
		if (ret == null) {
			ret = Time.createTime();
			setMonitoringLength(ret);
		}
		return ret;
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		MonitoringConstraintData orig = (MonitoringConstraintData) original;
		// Copied even when null, so the copy's start time always matches the original's.
		setStartTime(orig.getStartTime());
		// Guarded by hasIsFixedStart, so an unset flag stays unset in the copy rather than turning
		// into false.
		if (orig.hasIsFixedStart()) {
			setIsFixedStart(orig.getIsFixedStart());
		}
		// The times are copied only when set, so the copy gets no defaults that the original
		// lacked.
		if (orig.gettrueAllowedMargin() != null) {
			setAllowedMargin((Time) copier.cpAttr(orig.gettrueAllowedMargin()));
		}
		if (orig.gettrueMonitoringLength() != null) {
			setMonitoringLength((Time) copier.cpAttr(orig.gettrueMonitoringLength()));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Both caches are rebuilt from storage after super.wrapObjects, in a fixed order.
		wrapAllowedMargin();
		wrapMonitoringLength();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			case UmlAttribution:
				// The gettrue getters keep this listing from creating default times.
				addToCollection(r, gettrueAllowedMargin());
				addToCollection(r, gettrueMonitoringLength());
				break;
			default:
			}
		}
		return r;
	}
}
