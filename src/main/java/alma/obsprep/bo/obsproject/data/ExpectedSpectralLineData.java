/*
 * Wraps a stored ExpectedSpectralLineT record. The rest frequency is an optional value-type
 * attribute held both in storage and as a cached Frequency wrapper, while the transition text and
 * the Splatalog id are read and written directly in storage. Each setter fires a property-change
 * event named after its field. wrapObjects builds the cache after loading, initAttribsAndPartsFrom
 * fills a new uninitialized copy, and referencedBOs lists the cached rest frequency under
 * attribution.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ExpectedSpectralLineT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.ExpectedSpectralLine;
import alma.valuetypes.Frequency;
import java.util.List;

/**
 * Business-object layer over ExpectedSpectralLineT: a spectral line expected in a spectral window.
 * Value-type attributes and parts are cached as wrappers, made by wrapObjects after loading;
 * scalars are read from storage.
 */
public abstract class ExpectedSpectralLineData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Cache of the stored rest frequency, null while unset; once set it wraps the same record that
	 * storage holds.
	 */
	private Frequency boRestFrequency = null;

	protected ExpectedSpectralLineData(ExpectedSpectralLineT castorObject) {
		super(castorObject);
	}

	/**
	 * A new ExpectedSpectralLine with its defaults set.
	 */
	public static ExpectedSpectralLine createExpectedSpectralLine() {
		ExpectedSpectralLine ret = new ExpectedSpectralLine(new ExpectedSpectralLineT());
		((ExpectedSpectralLineData) ret).initAsNew();
		return ret;
	}

	protected ExpectedSpectralLine invokeCreateUnitialized() throws CopyException {
		return new ExpectedSpectralLine(new ExpectedSpectralLineT());
	}

	public ExpectedSpectralLine deepCopy() throws CopyException {
		return (ExpectedSpectralLine) super.deepCopy();
	}

	public ExpectedSpectralLineT getCastorObject() {
		return (ExpectedSpectralLineT) storageObject;
	}

	private void wrapRestFrequency() {
		FrequencyT subSo = getCastorObject().getRestFrequency();
		// A missing stored value leaves the cache untouched.
		if (subSo != null) {
			boRestFrequency = new Frequency(subSo);
		}
	}

	public void setRestFrequency(Frequency newValue) {
		// Storage and cache end up sharing one record, so a later change made through the wrapper
		// also shows in storage; null clears both.
		getCastorObject().setRestFrequency(newValue == null ? null : newValue.getCastorObject());
		boRestFrequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ExpectedSpectralLine.restFrequency", newValue);
	}

	/**
	 * No default is created here, which lets copying and reference listing see that the value is
	 * unset.
	 */
	public Frequency gettrueRestFrequency() {
		return boRestFrequency;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public Frequency getRestFrequency() {
		Frequency ret = gettrueRestFrequency();
		// An unset value is filled in through setRestFrequency, so this read also stores the new
		// Frequency and fires a property-change event.
		if (ret == null) {
			ret = Frequency.createFrequency();
			setRestFrequency(ret);
		}
		return ret;
	}

	public void setTransition(String newValue) {
		getCastorObject().setTransition(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ExpectedSpectralLine.transition", newValue);
	}

	/**
	 * The transition is a plain stored string; both getters return the same value, null while
	 * unset, and neither creates a default.
	 */
	public String getTransition() {
		return getCastorObject().getTransition();
	}

	public String gettrueTransition() {
		return getCastorObject().getTransition();
	}

	public void setSplatalogId(int newValue) {
		getCastorObject().setSplatalogId(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ExpectedSpectralLine.splatalogId", newValue);
	}

	/**
	 * 0 while unset.
	 */
	public int getSplatalogId() {
		// Example: a line whose id was never set returns 0 here; after setSplatalogId(42) it
		// returns 42.
		return hasSplatalogId() ? getCastorObject().getSplatalogId() : 0;
	}

	public Integer gettrueSplatalogId() {
		// Boxes the stored int directly; unlike getSplatalogId it does not consult hasSplatalogId
		// first.
		return getCastorObject().getSplatalogId();
	}

	public boolean hasSplatalogId() {
		return getCastorObject().hasSplatalogId();
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ExpectedSpectralLineData orig = (ExpectedSpectralLineData) original;
		if (orig.gettrueRestFrequency() != null) {
			setRestFrequency((Frequency) copier.cpAttr(orig.gettrueRestFrequency()));
		}
		// The transition is copied even when it is null, so the copy matches the original either
		// way.
		setTransition(orig.getTransition());
		// Written straight to storage rather than through setSplatalogId, so no property-change
		// event fires for the id during a copy.
		getCastorObject().setSplatalogId(orig.gettrueSplatalogId());
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// The cache is rebuilt from storage only after super.wrapObjects has run.
		wrapRestFrequency();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			case UmlAttribution:
				// Uses the gettrue getter so that listing references never creates a default rest
				// frequency.
				addToCollection(r, gettrueRestFrequency());
				break;
			default:
			}
		}
		return r;
	}
}
