/*
 * Keeps a spectral window's storage element in step with its wrappers: three Frequency value types
 * (centre frequency, bandwidth and resolution), an optional AdvancedWindowSetup part and an
 * ordered list of ExpectedSpectralLine parts. Attribute setters write storage, then the cache,
 * then fire a property-change event. Part setters and list methods instead send removedFrom and
 * addedTo notifications as compositions, and keep the storage and wrapper lists at the same
 * positions. Frequency getters and the part getter create and store a value on first read. Copying
 * fills attributes, scalars and parts from an original, and referencedBOs reports the frequencies
 * as attributes and the parts as compositions.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AdvancedWindowSetupT;
import alma.entity.xmlbinding.obsproject.ExpectedSpectralLineT;
import alma.entity.xmlbinding.obsproject.ScienceSpectralWindowT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AdvancedWindowSetup;
import alma.obsprep.bo.obsproject.ExpectedSpectralLine;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.valuetypes.Frequency;
import java.util.ArrayList;
import java.util.List;

/**
 * Business-object layer over ScienceSpectralWindowT: one spectral window of a spectral setup,
 * given by its centre frequency, bandwidth and resolution. Value-type attributes and parts are
 * cached as wrappers, made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class ScienceSpectralWindowData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Values for groupResourceUse; setGroupResourceUse stores its argument without checking it
	 * against these.
	 */
	public static final String GROUPRESOURCEUSE_FULL = "FULL";
	public static final String GROUPRESOURCEUSE_HALF = "HALF";
	public static final String GROUPRESOURCEUSE_QUARTER = "QUARTER";
	public static final String GROUPRESOURCEUSE_EIGHTH = "EIGHTH";
	public static final String GROUPRESOURCEUSE_SIXTEENTH = "SIXTEENTH";

	private Frequency boCenterFrequency = null;
	private Frequency boBandWidth = null;
	private Frequency boSpectralResolution = null;
	private AdvancedWindowSetup boAdvancedWindowSetup = null;
	/**
	 * Parallel to the storage list. It is filled by wrapExpectedSpectralLine and otherwise changed
	 * only through the add and remove methods.
	 */
	private final List<ExpectedSpectralLine> boExpectedSpectralLine = new ArrayList<ExpectedSpectralLine>();

	protected ScienceSpectralWindowData(ScienceSpectralWindowT castorObject) {
		super(castorObject);
	}

	/**
	 * A new ScienceSpectralWindow with its defaults set.
	 */
	public static ScienceSpectralWindow createScienceSpectralWindow() {
		ScienceSpectralWindow ret = new ScienceSpectralWindow(new ScienceSpectralWindowT());
		((ScienceSpectralWindowData) ret).initAsNew();
		return ret;
	}

	protected ScienceSpectralWindow invokeCreateUnitialized() throws CopyException {
		// Gives a wrapper over empty storage, without the defaults that
		// createScienceSpectralWindow applies through initAsNew.
		return new ScienceSpectralWindow(new ScienceSpectralWindowT());
	}

	public ScienceSpectralWindow deepCopy() throws CopyException {
		return (ScienceSpectralWindow) super.deepCopy();
	}

	public ScienceSpectralWindowT getCastorObject() {
		return (ScienceSpectralWindowT) storageObject;
	}

	public void setUuid(String newValue) {
		getCastorObject().setUuid(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.uuid", newValue);
	}

	public String getUuid() {
		return getCastorObject().getUuid();
	}

	/**
	 * Same read as getUuid, since a string has no separate unset state here.
	 */
	public String gettrueUuid() {
		return getCastorObject().getUuid();
	}

	private void wrapCenterFrequency() {
		FrequencyT subSo = getCastorObject().getCenterFrequency();
		// A missing element leaves the cache as it was rather than clearing it.
		if (subSo != null) {
			boCenterFrequency = new Frequency(subSo);
		}
	}

	public void setCenterFrequency(Frequency newValue) {
		// Null clears storage and cache together.
		getCastorObject().setCenterFrequency(newValue == null ? null : newValue.getCastorObject());
		boCenterFrequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.centerFrequency", newValue);
	}

	public Frequency gettrueCenterFrequency() {
		return boCenterFrequency;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public Frequency getCenterFrequency() {
		Frequency ret = gettrueCenterFrequency();
		if (ret == null) {
			ret = Frequency.createFrequency();
			// Going through the setter, the first read on an unset value stores a default and
			// fires a centerFrequency event.
			setCenterFrequency(ret);
		}
		return ret;
	}

	public void setTransitionName(String newValue) {
		getCastorObject().setTransitionName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.transitionName", newValue);
	}

	public String getTransitionName() {
		return getCastorObject().getTransitionName();
	}

	public String gettrueTransitionName() {
		return getCastorObject().getTransitionName();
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
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.bandWidth", newValue);
	}

	public Frequency gettrueBandWidth() {
		return boBandWidth;
	}

	public Frequency getBandWidth() {
		Frequency ret = gettrueBandWidth();
		if (ret == null) {
			// As with the centre frequency, a first read on an unset bandwidth stores a default
			// Frequency and fires a bandWidth event.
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
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.spectralResolution", newValue);
	}

	public Frequency gettrueSpectralResolution() {
		return boSpectralResolution;
	}

	public Frequency getSpectralResolution() {
		Frequency ret = gettrueSpectralResolution();
		if (ret == null) {
			// As with the centre frequency, a first read on an unset resolution stores a default
			// and fires a spectralResolution event.
			ret = Frequency.createFrequency();
			setSpectralResolution(ret);
		}
		return ret;
	}

	public void setGroupResourceUse(String newValue) {
		getCastorObject().setGroupResourceUse(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.groupResourceUse", newValue);
	}

	public String getGroupResourceUse() {
		return getCastorObject().getGroupResourceUse();
	}

	public String gettrueGroupResourceUse() {
		return getCastorObject().getGroupResourceUse();
	}

	public void setRepresentativeWindow(boolean newValue) {
		getCastorObject().setRepresentativeWindow(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.representativeWindow", newValue);
	}

	public boolean getRepresentativeWindow() {
		// Reports storage's value even when unset; hasRepresentativeWindow or
		// gettrueRepresentativeWindow tell the unset case apart.
		return getCastorObject().getRepresentativeWindow();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueRepresentativeWindow() {
		return getCastorObject().hasRepresentativeWindow() ? Boolean.valueOf(getCastorObject().getRepresentativeWindow()) : null;
	}

	public boolean hasRepresentativeWindow() {
		return getCastorObject().hasRepresentativeWindow();
	}

	public void setBasebandIndex(int newValue) {
		getCastorObject().setBasebandIndex(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.basebandIndex", newValue);
	}

	public int getBasebandIndex() {
		// Reports storage's value even when unset; hasBasebandIndex or gettrueBasebandIndex tell
		// the unset case apart.
		return getCastorObject().getBasebandIndex();
	}

	/**
	 * Null while unset.
	 */
	public Integer gettrueBasebandIndex() {
		return getCastorObject().hasBasebandIndex() ? Integer.valueOf(getCastorObject().getBasebandIndex()) : null;
	}

	public boolean hasBasebandIndex() {
		return getCastorObject().hasBasebandIndex();
	}

	public void setSplatalogId(int newValue) {
		getCastorObject().setSplatalogId(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.splatalogId", newValue);
	}

	/**
	 * 0 while unset.
	 */
	public int getSplatalogId() {
		// Unlike the other int getters here, the unset case is mapped to 0 in this method rather
		// than left to storage.
		return hasSplatalogId() ? getCastorObject().getSplatalogId() : 0;
	}

	public Integer gettrueSplatalogId() {
		// Unlike gettrueBasebandIndex, this reads storage without a has check, so an unset id is
		// not mapped to null here.
		return getCastorObject().getSplatalogId();
	}

	public boolean hasSplatalogId() {
		return getCastorObject().hasSplatalogId();
	}

	private void wrapAdvancedWindowSetup() {
		AdvancedWindowSetupT subSo = getCastorObject().getAdvancedWindowSetup();
		if (subSo != null) {
			boAdvancedWindowSetup = new AdvancedWindowSetup(subSo);
		}
	}

	public AdvancedWindowSetup gettrueAdvancedWindowSetup() {
		return boAdvancedWindowSetup;
	}

	/**
	 * Never null: a missing part is created and attached.
	 */
	public AdvancedWindowSetup getAdvancedWindowSetup() {
		AdvancedWindowSetup ret = gettrueAdvancedWindowSetup();
		if (ret == null) {
			ret = AdvancedWindowSetup.createAdvancedWindowSetup();
			// Attached through the setter, so the new part is stored and notified as added.
			setAdvancedWindowSetup(ret);
		}
		return ret;
	}

	public void setAdvancedWindowSetup(AdvancedWindowSetup bo) {
		// The old part is captured before the swap so it can be notified afterwards; no
		// property-change event is fired for this part.
		AdvancedWindowSetup removed = gettrueAdvancedWindowSetup();
		getCastorObject().setAdvancedWindowSetup(bo == null ? null : bo.getCastorObject());
		boAdvancedWindowSetup = bo;
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	public ExpectedSpectralLine[] getExpectedSpectralLine() {
		// Returns a new array on each call, so changing the list while iterating over the result
		// does not affect the loop.
		return boExpectedSpectralLine.toArray(new ExpectedSpectralLine[boExpectedSpectralLine.size()]);
	}

	public ExpectedSpectralLine[] gettrueExpectedSpectralLine() {
		return getExpectedSpectralLine();
	}

	public ExpectedSpectralLine getExpectedSpectralLine(int index) {
		return boExpectedSpectralLine.get(index);
	}

	public int getExpectedSpectralLineCount() {
		return boExpectedSpectralLine.size();
	}

	public void addExpectedSpectralLine(ExpectedSpectralLine bo) {
		// Appends by using the current count as the index; for example, with 2 lines the new one
		// goes to index 2.
		addExpectedSpectralLine(getExpectedSpectralLineCount(), bo);
	}

	/**
	 * The storage list and the wrapper list are kept parallel: same members, same order.
	 */
	public void addExpectedSpectralLine(int index, ExpectedSpectralLine bo) {
		// Storage changes first, then the wrapper list at the same index, and then the position is
		// announced. A null bo fails on this line before anything changes.
		getCastorObject().addExpectedSpectralLine(index, bo.getCastorObject());
		boExpectedSpectralLine.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeExpectedSpectralLine(ExpectedSpectralLine bo) {
		// Storage's answer decides both the result and the notification, but the wrapper list is
		// pruned either way.
		boolean ok = getCastorObject().removeExpectedSpectralLine(bo.getCastorObject());
		boExpectedSpectralLine.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	public void clearExpectedSpectralLine() {
		// Iterates a snapshot array, so removing members does not disturb the loop.
		for (ExpectedSpectralLine bo : getExpectedSpectralLine()) {
			removeExpectedSpectralLine(bo);
		}
	}

	public void setExpectedSpectralLine(ExpectedSpectralLine[] bos) {
		// Each old line is notified as removed before the new ones are appended in array order.
		clearExpectedSpectralLine();
		for (ExpectedSpectralLine bo : bos) {
			addExpectedSpectralLine(bo);
		}
	}

	private void wrapExpectedSpectralLine() {
		// Appends one wrapper per stored line in storage order, so both lists start parallel only
		// if the wrapper list was empty.
		for (ExpectedSpectralLineT so : getCastorObject().getExpectedSpectralLine()) {
			boExpectedSpectralLine.add(new ExpectedSpectralLine(so));
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ScienceSpectralWindowData orig = (ScienceSpectralWindowData) original;
		// Strings are copied even when null. Frequencies are copied only when the original really
		// has them, and are read via gettrue so the original gets no defaults planted.
		setUuid(orig.getUuid());
		if (orig.gettrueCenterFrequency() != null) {
			setCenterFrequency((Frequency) copier.cpAttr(orig.gettrueCenterFrequency()));
		}
		setTransitionName(orig.getTransitionName());
		if (orig.gettrueBandWidth() != null) {
			setBandWidth((Frequency) copier.cpAttr(orig.gettrueBandWidth()));
		}
		if (orig.gettrueSpectralResolution() != null) {
			setSpectralResolution((Frequency) copier.cpAttr(orig.gettrueSpectralResolution()));
		}
		setGroupResourceUse(orig.getGroupResourceUse());
		// The boolean and int scalars are copied only when set, so unset stays unset.
		if (orig.hasRepresentativeWindow()) {
			setRepresentativeWindow(orig.getRepresentativeWindow());
		}
		if (orig.hasBasebandIndex()) {
			setBasebandIndex(orig.getBasebandIndex());
		}
		// splatalogId goes straight into storage, with no has check and no property-change event.
		getCastorObject().setSplatalogId(orig.gettrueSplatalogId());
		if (orig.gettrueAdvancedWindowSetup() != null) {
			// The part is copied with cpPart and attached through the setter, so the copy is
			// notified as added.
			setAdvancedWindowSetup((AdvancedWindowSetup) copier.cpPart(orig.gettrueAdvancedWindowSetup()));
		}
		// Expected lines are copied with cpPart and appended in the original's order, so each copy
		// is notified as added at its old position.
		for (ExpectedSpectralLine part : orig.getExpectedSpectralLine()) {
			addExpectedSpectralLine((ExpectedSpectralLine) copier.cpPart(part));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Wrappers are made from storage after super runs; no references are resolved here, so the
		// two arguments are only passed up.
		wrapCenterFrequency();
		wrapBandWidth();
		wrapSpectralResolution();
		wrapAdvancedWindowSetup();
		wrapExpectedSpectralLine();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			// Parts are reported under composition and the three frequencies under attribution, so
			// a request for both kinds adds both groups.
			case UmlComposition:
				addToCollection(r, gettrueAdvancedWindowSetup());
				addToCollection(r, getExpectedSpectralLine());
				break;
			case UmlAttribution:
				addToCollection(r, gettrueCenterFrequency());
				addToCollection(r, gettrueBandWidth());
				addToCollection(r, gettrueSpectralResolution());
				break;
			default:
			}
		}
		return r;
	}
}
