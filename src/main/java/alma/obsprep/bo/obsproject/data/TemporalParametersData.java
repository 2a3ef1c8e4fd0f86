/*
 * Keeps a TemporalParameters' start time, end time, note and allowed margin. Each setter writes
 * the value into the underlying Castor object and then fires a property-change event named after
 * the property. The margin is also held in a cached Time wrapper: wrapObjects fills it from
 * storage, and setAllowedMargin keeps it in step. Copying in initAttribsAndPartsFrom and the
 * reference walk in referencedBOs both read that cache directly, so neither creates a margin.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.TemporalParametersT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.valuetypes.Time;
import java.util.List;

/**
 * Business-object layer over TemporalParametersT: one time window in which a science goal may be
 * observed. Value-type attributes and parts are cached as wrappers, made by wrapObjects after
 * loading; scalars are read from storage.
 */
public abstract class TemporalParametersData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Cached wrapper of the stored margin. It stays null until wrapObjects finds a stored TimeT or
	 * setAllowedMargin is called, so gettrueAllowedMargin gives null on an object that is loaded
	 * but not yet wrapped.
	 */
	private Time boAllowedMargin = null;

	protected TemporalParametersData(TemporalParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new TemporalParameters with its defaults set.
	 */
	public static TemporalParameters createTemporalParameters() {
		// Built over an empty TemporalParametersT; initAsNew runs on it before it is returned.
		TemporalParameters ret = new TemporalParameters(new TemporalParametersT());
		((TemporalParametersData) ret).initAsNew();
		return ret;
	}

	/**
	 * Gives a blank instance over a fresh TemporalParametersT without calling initAsNew, which
	 * initAttribsAndPartsFrom can then fill from an original.
	 */
	protected TemporalParameters invokeCreateUnitialized() throws CopyException {
		return new TemporalParameters(new TemporalParametersT());
	}

	public TemporalParameters deepCopy() throws CopyException {
		// Only narrows the return type of the inherited copy to TemporalParameters.
		return (TemporalParameters) super.deepCopy();
	}

	public TemporalParametersT getCastorObject() {
		// Every accessor below reads or writes through this cast of the inherited storageObject.
		return (TemporalParametersT) storageObject;
	}

	public void setStartTime(String newValue) {
		getCastorObject().setStartTime(newValue);
		// Storage is written before the event, so a listener that calls getStartTime already sees
		// newValue.
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.startTime", newValue);
	}

	public String getStartTime() {
		return getCastorObject().getStartTime();
	}

	/**
	 * Returns exactly what getStartTime returns, null included; unlike getAllowedMargin, neither
	 * getter creates a value when it is unset.
	 */
	public String gettrueStartTime() {
		return getCastorObject().getStartTime();
	}

	public void setEndTime(String newValue) {
		getCastorObject().setEndTime(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.endTime", newValue);
	}

	public String getEndTime() {
		return getCastorObject().getEndTime();
	}

	public String gettrueEndTime() {
		return getCastorObject().getEndTime();
	}

	/**
	 * When no margin is stored, the cache keeps whatever it held, which is null on a freshly
	 * loaded object.
	 */
	private void wrapAllowedMargin() {
		TimeT subSo = getCastorObject().getAllowedMargin();
		if (subSo != null) {
			boAllowedMargin = new Time(subSo);
		}
	}

	public void setAllowedMargin(Time newValue) {
		// A null Time clears the stored margin as well as the cache.
		getCastorObject().setAllowedMargin(newValue == null ? null : newValue.getCastorObject());
		boAllowedMargin = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.allowedMargin", newValue);
	}

	/**
	 * The cache as is, null when unset; copying and referencedBOs use this so they do not store a
	 * default margin as a side effect.
	 */
	public Time gettrueAllowedMargin() {
		return boAllowedMargin;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public Time getAllowedMargin() {
		// Reading can change the object: the first call on an unset margin stores a default Time
		// and fires an allowedMargin event.
		Time ret = gettrueAllowedMargin();
		if (ret == null) {
			ret = Time.createTime();
			setAllowedMargin(ret);
		}
		return ret;
	}

	public void setNote(String newValue) {
		getCastorObject().setNote(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.note", newValue);
	}

	public String getNote() {
		return getCastorObject().getNote();
	}

	public String gettrueNote() {
		return getCastorObject().getNote();
	}

	/**
	 * The scalars go through the setters, each firing an event on the copy. The margin goes
	 * through copier.cpAttr only when the original has one, so an unset margin stays unset rather
	 * than getting a default.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		TemporalParametersData orig = (TemporalParametersData) original;
		setStartTime(orig.getStartTime());
		setEndTime(orig.getEndTime());
		if (orig.gettrueAllowedMargin() != null) {
			setAllowedMargin((Time) copier.cpAttr(orig.gettrueAllowedMargin()));
		}
		setNote(orig.getNote());
	}

	/**
	 * Must run after loading for the cache to reflect a stored margin.
	 */
	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapAllowedMargin();
	}

	/**
	 * Adds the cached margin, which may be null, only when UmlAttribution is among the requested
	 * kinds; other kinds add nothing beyond the superclass list.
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
