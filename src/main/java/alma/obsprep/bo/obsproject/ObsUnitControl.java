/*
 * Wraps the stored ObsUnitControlT. The requested array is kept in the stored object and read back
 * as a string, while the estimated execution time is also held as a Time wrapper over the stored
 * child. Each setter writes the stored object, updates the wrapper and then fires a
 * property-change event. A copy starts from invokeCreateUnitialized and is filled by
 * initAttribsAndPartsFrom. A loaded object gets its Time wrapper back from wrapObjects, and
 * referencedBOs reports that Time as an attribution.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsUnitControlT;
import alma.entity.xmlbinding.obsproject.types.ControlBlockTArrayRequestedType;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.valuetypes.Time;

import java.util.List;

/**
 * The control block of an observing unit: the array it asks for and its estimated execution time.
 */
@SuppressWarnings("serial")
public class ObsUnitControl extends BusinessObject implements IBusinessObject {

	/**
	 * Prefix of every property-change event name; the property name is appended to it.
	 */
	private static final String PROP = "alma.obsprep.bo.obsproject.ObsUnitControl.";

	/**
	 * Wraps the stored estimated time; set by the setter or rebuilt by wrapObjects, otherwise
	 * null.
	 */
	private Time boEstimatedExecutionTime = null;

	public ObsUnitControl(ObsUnitControlT castorObject) {
		super(castorObject);
	}

	/**
	 * Unlike invokeCreateUnitialized, this also calls initAsNew on the new block.
	 */
	public static ObsUnitControl createObsUnitControl() {
		ObsUnitControl ret = new ObsUnitControl(new ObsUnitControlT());
		ret.initAsNew();
		return ret;
	}

	public ObsUnitControlT getCastorObject() {
		return (ObsUnitControlT) storageObject;
	}

	/** The stored value, e.g. "TWELVE-M", or null. */
	public String getArrayRequested() {
		ControlBlockTArrayRequestedType value = getCastorObject().getArrayRequested();
		return value == null ? null : value.toString();
	}

	/**
	 * Throws IllegalArgumentException, before anything is changed, for an unknown array.
	 */
	public void setArrayRequested(String newValue) {
		getCastorObject().setArrayRequested(ControlBlockTArrayRequestedType.valueOf(newValue));
		firePropertyChangeEvent(this, PROP + "arrayRequested", newValue);
	}

	/** The estimated execution time; a missing one is created as zero. */
	public Time getEstimatedExecutionTime() {
		if (boEstimatedExecutionTime == null) {
			// Going through the setter also puts the new zero time into the stored object, so this
			// read can fire a change event.
			setEstimatedExecutionTime(Time.createTime());
		}
		return boEstimatedExecutionTime;
	}

	public void setEstimatedExecutionTime(Time newValue) {
		// A null newValue throws NullPointerException here, before anything is changed.
		getCastorObject().setEstimatedExecutionTime(newValue.getCastorObject());
		boEstimatedExecutionTime = newValue;
		firePropertyChangeEvent(this, PROP + "estimatedExecutionTime", newValue);
	}

	/**
	 * Blank instance for the copier; initAsNew is skipped because initAttribsAndPartsFrom fills
	 * it.
	 */
	protected ObsUnitControl invokeCreateUnitialized() throws CopyException {
		return new ObsUnitControl(new ObsUnitControlT());
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ObsUnitControl orig = (ObsUnitControl) original;
		// The array is copied straight into the stored object, so no event fires for it; a null
		// array stays null.
		getCastorObject().setArrayRequested(orig.getCastorObject().getArrayRequested());
		if (orig.boEstimatedExecutionTime != null) {
			// Only a time the original holds is copied; otherwise the copy has none until its
			// getter creates a zero one.
			setEstimatedExecutionTime((Time) copier.cpAttr(orig.boEstimatedExecutionTime));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Without this, a time read from storage would be hidden and the getter would replace it
		// with zero.
		if (getCastorObject().getEstimatedExecutionTime() != null) {
			boEstimatedExecutionTime = new Time(getCastorObject().getEstimatedExecutionTime());
		}
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			// The time counts only as an attribution; other kinds of reference add nothing here.
			if (by == Referring.By.UmlAttribution) {
				addToCollection(r, boEstimatedExecutionTime);
			}
		}
		return r;
	}
}
