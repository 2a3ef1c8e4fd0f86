/*
 * Wraps a stored ExpectedPropertiesT record so that callers can edit one optional value-type
 * attribute, the expected line width. The line width is held in storage and also as a cached
 * UserFrequency wrapper. wrapObjects builds the wrapper after loading. The setter writes storage
 * and cache together and fires a property-change event. Deep copies start from
 * invokeCreateUnitialized and are filled by initAttribsAndPartsFrom, and referencedBOs reports the
 * cached wrapper under attribution.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ExpectedPropertiesT;
import alma.entity.xmlbinding.valuetypes.UserFrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.ExpectedProperties;
import alma.valuetypes.UserFrequency;
import java.util.List;

/**
 * Business-object layer over ExpectedPropertiesT: what the user expects of a target, e.g. its line
 * width. Value-type attributes and parts are cached as wrappers, made by wrapObjects after
 * loading; scalars are read from storage.
 */
public abstract class ExpectedPropertiesData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Cache over the stored line width. It is null until wrapObjects finds a stored value or the
	 * setter runs, and afterwards it wraps the same record that storage holds.
	 */
	private UserFrequency boExpectedLineWidth = null;

	protected ExpectedPropertiesData(ExpectedPropertiesT castorObject) {
		super(castorObject);
	}

	/**
	 * A new ExpectedProperties with its defaults set.
	 */
	public static ExpectedProperties createExpectedProperties() {
		// Storage and wrapper are made as a pair, so the wrapper's storageObject is this new
		// record.
		ExpectedProperties ret = new ExpectedProperties(new ExpectedPropertiesT());
		((ExpectedPropertiesData) ret).initAsNew();
		return ret;
	}

	protected ExpectedProperties invokeCreateUnitialized() throws CopyException {
		return new ExpectedProperties(new ExpectedPropertiesT());
	}

	public ExpectedProperties deepCopy() throws CopyException {
		return (ExpectedProperties) super.deepCopy();
	}

	public ExpectedPropertiesT getCastorObject() {
		return (ExpectedPropertiesT) storageObject;
	}

	private void wrapExpectedLineWidth() {
		UserFrequencyT subSo = getCastorObject().getExpectedLineWidth();
		// With no stored value the cache is left as it was, which on a freshly loaded object means
		// null.
		if (subSo != null) {
			boExpectedLineWidth = new UserFrequency(subSo);
		}
	}

	public void setExpectedLineWidth(UserFrequency newValue) {
		// Storage gets the wrapper's own record, so both views share one value; passing null
		// clears the stored value and the cache alike.
		getCastorObject().setExpectedLineWidth(newValue == null ? null : newValue.getCastorObject());
		boExpectedLineWidth = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ExpectedProperties.expectedLineWidth", newValue);
	}

	/**
	 * Raw read of the cache, null while unset. Unlike getExpectedLineWidth it never creates or
	 * stores a value, which is why copying and referencedBOs call this one.
	 */
	public UserFrequency gettrueExpectedLineWidth() {
		return boExpectedLineWidth;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public UserFrequency getExpectedLineWidth() {
		UserFrequency ret = gettrueExpectedLineWidth();
		// The fallback goes through the setter, so even a read of an unset value writes storage
		// and fires a property-change event.
		if (ret == null) {
			ret = UserFrequency.createUserFrequency();
			setExpectedLineWidth(ret);
		}
		return ret;
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ExpectedPropertiesData orig = (ExpectedPropertiesData) original;
		// Only a set value is copied, so an unset original leaves the copy unset instead of giving
		// it a default.
		if (orig.gettrueExpectedLineWidth() != null) {
			setExpectedLineWidth((UserFrequency) copier.cpAttr(orig.gettrueExpectedLineWidth()));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// super runs first, then the cache is built from whatever storage holds at this point.
		wrapExpectedLineWidth();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			// Only the attribution kind adds anything here; any other kind leaves super's result
			// as it is.
			case UmlAttribution:
				addToCollection(r, gettrueExpectedLineWidth());
				break;
			default:
			}
		}
		return r;
	}
}
