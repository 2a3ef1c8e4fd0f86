/*
 * Wraps the stored spectral setup of a science goal. Type, polarisation and the sky-frequency flag
 * are read straight from storage; there is one optional spectral-scan part and an ordered list of
 * science spectral window parts. Parts are owned by composition: each setter and list change
 * updates storage, then the wrapper cache, then notifies the part with addedTo or removedFrom.
 * wrapObjects rebuilds the caches from storage after loading, initAttribsAndPartsFrom copies from
 * another instance, and referencedBOs lists the parts.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ScienceSpectralWindowT;
import alma.entity.xmlbinding.obsproject.SpectralScanT;
import alma.entity.xmlbinding.obsproject.SpectralSetupParametersT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import java.util.ArrayList;
import java.util.List;

/**
 * Business-object layer over SpectralSetupParametersT: the spectral setup of a science goal: its
 * windows per baseband, or a spectral scan. Value-type attributes and parts are cached as
 * wrappers, made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class SpectralSetupParametersData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Candidate values for setType; setType stores any string, and nothing in this class checks it
	 * against them.
	 */
	public static final String TYPE_FULL = "full_spectral_setup";
	public static final String TYPE_CONTINUUM = "single_continuum";
	public static final String TYPE_SCAN = "spectral_scan";
	/**
	 * Candidate values for setPolarisation, which likewise stores any string unchecked.
	 */
	public static final String POLARISATION_SINGLE = "SINGLE";
	public static final String POLARISATION_DOUBLE = "DOUBLE";
	public static final String POLARISATION_FULL = "FULL";

	private SpectralScan boSpectralScan = null;
	/**
	 * Parallel to the storage list: same members in the same order, kept by the add and remove
	 * methods below and filled by wrapScienceSpectralWindow.
	 */
	private final List<ScienceSpectralWindow> boScienceSpectralWindow = new ArrayList<ScienceSpectralWindow>();

	protected SpectralSetupParametersData(SpectralSetupParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new SpectralSetupParameters with its defaults set.
	 */
	public static SpectralSetupParameters createSpectralSetupParameters() {
		SpectralSetupParameters ret = new SpectralSetupParameters(new SpectralSetupParametersT());
		((SpectralSetupParametersData) ret).initAsNew();
		return ret;
	}

	protected SpectralSetupParameters invokeCreateUnitialized() throws CopyException {
		return new SpectralSetupParameters(new SpectralSetupParametersT());
	}

	public SpectralSetupParameters deepCopy() throws CopyException {
		return (SpectralSetupParameters) super.deepCopy();
	}

	public SpectralSetupParametersT getCastorObject() {
		return (SpectralSetupParametersT) storageObject;
	}

	public void setType(String newValue) {
		getCastorObject().setType(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.type", newValue);
	}

	/**
	 * Type and polarisation have no wrapper cache, so get and gettrue return the same stored
	 * value.
	 */
	public String getType() {
		return getCastorObject().getType();
	}

	public String gettrueType() {
		return getCastorObject().getType();
	}

	public void setPolarisation(String newValue) {
		getCastorObject().setPolarisation(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.polarisation", newValue);
	}

	public String getPolarisation() {
		return getCastorObject().getPolarisation();
	}

	public String gettruePolarisation() {
		return getCastorObject().getPolarisation();
	}

	public void setIsSkyFrequency(boolean newValue) {
		getCastorObject().setIsSkyFrequency(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.isSkyFrequency", newValue);
	}

	public boolean getIsSkyFrequency() {
		return getCastorObject().getIsSkyFrequency();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueIsSkyFrequency() {
		// If unset, this gives null while getIsSkyFrequency can only return a primitive; if set to
		// false, this gives Boolean.FALSE, so callers can tell unset from false.
		return getCastorObject().hasIsSkyFrequency() ? Boolean.valueOf(getCastorObject().getIsSkyFrequency()) : null;
	}

	public boolean hasIsSkyFrequency() {
		return getCastorObject().hasIsSkyFrequency();
	}

	private void wrapSpectralScan() {
		SpectralScanT subSo = getCastorObject().getSpectralScan();
		if (subSo != null) {
			boSpectralScan = new SpectralScan(subSo);
		}
	}

	public SpectralScan gettrueSpectralScan() {
		return boSpectralScan;
	}

	/**
	 * Never null: a missing part is created and attached.
	 */
	public SpectralScan getSpectralScan() {
		SpectralScan ret = gettrueSpectralScan();
		if (ret == null) {
			ret = SpectralScan.createSpectralScan();
			setSpectralScan(ret);
		}
		return ret;
	}

	public void setSpectralScan(SpectralScan bo) {
		// The old part is captured before storage is overwritten so it can be sent removedFrom.
		// The new part then gets addedTo with index -1, being a single part rather than a list
		// member.
		SpectralScan removed = gettrueSpectralScan();
		getCastorObject().setSpectralScan(bo == null ? null : bo.getCastorObject());
		boSpectralScan = bo;
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	public ScienceSpectralWindow[] getScienceSpectralWindow() {
		// Returns a fresh array, so callers, and clearScienceSpectralWindow, can iterate it while
		// the list itself changes.
		return boScienceSpectralWindow.toArray(new ScienceSpectralWindow[boScienceSpectralWindow.size()]);
	}

	public ScienceSpectralWindow[] gettrueScienceSpectralWindow() {
		return getScienceSpectralWindow();
	}

	public ScienceSpectralWindow getScienceSpectralWindow(int index) {
		return boScienceSpectralWindow.get(index);
	}

	public int getScienceSpectralWindowCount() {
		return boScienceSpectralWindow.size();
	}

	public void addScienceSpectralWindow(ScienceSpectralWindow bo) {
		// Appends at the current count: with three windows the new one goes to index 3.
		addScienceSpectralWindow(getScienceSpectralWindowCount(), bo);
	}

	/**
	 * The storage list and the wrapper list are kept parallel: same members, same order.
	 */
	public void addScienceSpectralWindow(int index, ScienceSpectralWindow bo) {
		getCastorObject().addScienceSpectralWindow(index, bo.getCastorObject());
		boScienceSpectralWindow.add(index, bo);
		// addedTo is told the list position the part now holds.
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeScienceSpectralWindow(ScienceSpectralWindow bo) {
		boolean ok = getCastorObject().removeScienceSpectralWindow(bo.getCastorObject());
		// removedFrom is sent only when storage actually held the window, and the storage result
		// is what the caller gets back.
		boScienceSpectralWindow.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	public void clearScienceSpectralWindow() {
		// Iterates a snapshot array because each removal shrinks the live list.
		for (ScienceSpectralWindow bo : getScienceSpectralWindow()) {
			removeScienceSpectralWindow(bo);
		}
	}

	public void setScienceSpectralWindow(ScienceSpectralWindow[] bos) {
		// Replaces the whole list: each former window first receives removedFrom, then with bos
		// [a, b] the result is a at index 0 and b at index 1.
		clearScienceSpectralWindow();
		for (ScienceSpectralWindow bo : bos) {
			addScienceSpectralWindow(bo);
		}
	}

	private void wrapScienceSpectralWindow() {
		for (ScienceSpectralWindowT so : getCastorObject().getScienceSpectralWindow()) {
			// Appends one wrapper per stored window in storage order, which sets up the
			// parallel-list rule for loaded objects.
			boScienceSpectralWindow.add(new ScienceSpectralWindow(so));
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		SpectralSetupParametersData orig = (SpectralSetupParametersData) original;
		// Type and polarisation are copied even when null; the sky-frequency flag is copied only
		// when the original has it, so an unset flag stays unset.
		setType(orig.getType());
		setPolarisation(orig.getPolarisation());
		if (orig.hasIsSkyFrequency()) {
			setIsSkyFrequency(orig.getIsSkyFrequency());
		}
		// Parts go through copier.cpPart and are attached with the normal setters, so each copied
		// part receives addedTo for its new owner.
		if (orig.gettrueSpectralScan() != null) {
			setSpectralScan((SpectralScan) copier.cpPart(orig.gettrueSpectralScan()));
		}
		for (ScienceSpectralWindow part : orig.getScienceSpectralWindow()) {
			addScienceSpectralWindow((ScienceSpectralWindow) copier.cpPart(part));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapSpectralScan();
		wrapScienceSpectralWindow();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			case UmlComposition:
				// Only composition lists these parts; gettrueSpectralScan keeps listing from
				// creating a scan as a side effect.
				addToCollection(r, gettrueSpectralScan());
				addToCollection(r, getScienceSpectralWindow());
				break;
			default:
			}
		}
		return r;
	}
}
