/*
 * Wraps one stored spectral scan and exposes its start frequency, end frequency, band width and
 * spectral resolution as cached Frequency wrappers. All four follow one pattern. A private wrap
 * method builds the wrapper from storage during wrapObjects, and a setter replaces storage and
 * cache together and fires a property change. A gettrue accessor returns the cache or null, and a
 * get accessor creates and stores a default when the value is unset. initAttribsAndPartsFrom and
 * referencedBOs handle the four values the same way.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.SpectralScanT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.SpectralScan;
import alma.valuetypes.Frequency;
import java.util.List;

/**
 * Business-object layer over SpectralScanT: a spectral scan: a frequency range covered by several
 * tunings. Value-type attributes and parts are cached as wrappers, made by wrapObjects after
 * loading; scalars are read from storage.
 */
public abstract class SpectralScanData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Cached wrappers over the stored frequency objects; null means the value is unset in storage,
	 * not zero.
	 */
	private Frequency boStartFrequency = null;
	private Frequency boEndFrequency = null;
	private Frequency boBandWidth = null;
	private Frequency boSpectralResolution = null;

	protected SpectralScanData(SpectralScanT castorObject) {
		super(castorObject);
	}

	/**
	 * A new SpectralScan with its defaults set.
	 */
	public static SpectralScan createSpectralScan() {
		// Defaults come from initAsNew; invokeCreateUnitialized returns a bare shell for the
		// copier to fill.
		SpectralScan ret = new SpectralScan(new SpectralScanT());
		((SpectralScanData) ret).initAsNew();
		return ret;
	}

	protected SpectralScan invokeCreateUnitialized() throws CopyException {
		return new SpectralScan(new SpectralScanT());
	}

	public SpectralScan deepCopy() throws CopyException {
		return (SpectralScan) super.deepCopy();
	}

	public SpectralScanT getCastorObject() {
		return (SpectralScanT) storageObject;
	}

	/**
	 * The cache is filled only when storage holds a start frequency, so an unset value reads as
	 * null from gettrueStartFrequency.
	 */
	private void wrapStartFrequency() {
		FrequencyT subSo = getCastorObject().getStartFrequency();
		if (subSo != null) {
			boStartFrequency = new Frequency(subSo);
		}
	}

	public void setStartFrequency(Frequency newValue) {
		// Passing null removes the value from storage and clears the cache in the same call,
		// keeping the two in step.
		getCastorObject().setStartFrequency(newValue == null ? null : newValue.getCastorObject());
		boStartFrequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralScan.startFrequency", newValue);
	}

	public Frequency gettrueStartFrequency() {
		return boStartFrequency;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public Frequency getStartFrequency() {
		Frequency ret = gettrueStartFrequency();
		// On an unset value the first read goes through setStartFrequency, so it stores a default
		// and fires a property change.
		if (ret == null) {
			ret = Frequency.createFrequency();
			setStartFrequency(ret);
		}
		return ret;
	}

	private void wrapEndFrequency() {
		FrequencyT subSo = getCastorObject().getEndFrequency();
		if (subSo != null) {
			boEndFrequency = new Frequency(subSo);
		}
	}

	public void setEndFrequency(Frequency newValue) {
		getCastorObject().setEndFrequency(newValue == null ? null : newValue.getCastorObject());
		boEndFrequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralScan.endFrequency", newValue);
	}

	public Frequency gettrueEndFrequency() {
		return boEndFrequency;
	}

	public Frequency getEndFrequency() {
		Frequency ret = gettrueEndFrequency();
		// Like getStartFrequency: an unset end frequency is created with its default, stored, and
		// announced.
		if (ret == null) {
			ret = Frequency.createFrequency();
			setEndFrequency(ret);
		}
		return ret;
	}

	private void wrapBandWidth() {
		FrequencyT subSo = getCastorObject().getBandWidth();
		if (subSo != null) {
			boBandWidth = new Frequency(subSo);
		}
	}

	public void setBandWidth(Frequency newValue) {
		getCastorObject().setBandWidth(newValue == null ? null : newValue.getCastorObject());
		boBandWidth = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralScan.bandWidth", newValue);
	}

	public Frequency gettrueBandWidth() {
		return boBandWidth;
	}

	public Frequency getBandWidth() {
		Frequency ret = gettrueBandWidth();
		// An unset band width is replaced by a stored default on first read, with a property
		// change.
		if (ret == null) {
			ret = Frequency.createFrequency();
			setBandWidth(ret);
		}
		return ret;
	}

	private void wrapSpectralResolution() {
		FrequencyT subSo = getCastorObject().getSpectralResolution();
		if (subSo != null) {
			boSpectralResolution = new Frequency(subSo);
		}
	}

	public void setSpectralResolution(Frequency newValue) {
		getCastorObject().setSpectralResolution(newValue == null ? null : newValue.getCastorObject());
		boSpectralResolution = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralScan.spectralResolution", newValue);
	}

	public Frequency gettrueSpectralResolution() {
		return boSpectralResolution;
	}

	public Frequency getSpectralResolution() {
		Frequency ret = gettrueSpectralResolution();
		// An unset spectral resolution is likewise created, stored and announced on first read.
		if (ret == null) {
			ret = Frequency.createFrequency();
			setSpectralResolution(ret);
		}
		return ret;
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		SpectralScanData orig = (SpectralScanData) original;
		// Each value is copied through copier.cpAttr only when the original has it. Reading with
		// gettrue means the original gains no defaults, and the copy keeps the same unset values.
		if (orig.gettrueStartFrequency() != null) {
			setStartFrequency((Frequency) copier.cpAttr(orig.gettrueStartFrequency()));
		}
		if (orig.gettrueEndFrequency() != null) {
			setEndFrequency((Frequency) copier.cpAttr(orig.gettrueEndFrequency()));
		}
		if (orig.gettrueBandWidth() != null) {
			setBandWidth((Frequency) copier.cpAttr(orig.gettrueBandWidth()));
		}
		if (orig.gettrueSpectralResolution() != null) {
			setSpectralResolution((Frequency) copier.cpAttr(orig.gettrueSpectralResolution()));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Each wrap call touches only its own field, so their order among themselves does not
		// matter; they run after super.wrapObjects.
		wrapStartFrequency();
		wrapEndFrequency();
		wrapBandWidth();
		wrapSpectralResolution();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			case UmlAttribution:
				// Uses the gettrue accessors so listing references never creates default
				// frequencies; other By kinds add nothing here.
				addToCollection(r, gettrueStartFrequency());
				addToCollection(r, gettrueEndFrequency());
				addToCollection(r, gettrueBandWidth());
				addToCollection(r, gettrueSpectralResolution());
				break;
			default:
			}
		}
		return r;
	}
}
