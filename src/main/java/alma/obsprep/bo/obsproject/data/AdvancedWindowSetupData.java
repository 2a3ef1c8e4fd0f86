/*
 * Holds one optional boolean, useImage, in an AdvancedWindowSetupT storage object, and supplies
 * the factory and copy entry points for AdvancedWindowSetup. createAdvancedWindowSetup builds a
 * fresh storage object and runs initAsNew for the defaults. invokeCreateUnitialized builds one
 * without defaults, which initAttribsAndPartsFrom then fills from an original.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AdvancedWindowSetupT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AdvancedWindowSetup;
import java.util.List;

/**
 * Business-object layer over AdvancedWindowSetupT: the advanced settings of a spectral window.
 * Value-type attributes and parts are cached as wrappers, made by wrapObjects after loading;
 * scalars are read from storage.
 */
public abstract class AdvancedWindowSetupData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	protected AdvancedWindowSetupData(AdvancedWindowSetupT castorObject) {
		super(castorObject);
	}

	/**
	 * A new AdvancedWindowSetup with its defaults set.
	 */
	public static AdvancedWindowSetup createAdvancedWindowSetup() {
		// The new instance gets a new, empty storage object before initAsNew sets its defaults.
		AdvancedWindowSetup ret = new AdvancedWindowSetup(new AdvancedWindowSetupT());
		((AdvancedWindowSetupData) ret).initAsNew();
		return ret;
	}

	/**
	 * This skips initAsNew, so the object holds only what is written into it afterwards.
	 */
	protected AdvancedWindowSetup invokeCreateUnitialized() throws CopyException {
		return new AdvancedWindowSetup(new AdvancedWindowSetupT());
	}

	/**
	 * The superclass copy is narrowed to AdvancedWindowSetup, the type invokeCreateUnitialized
	 * creates.
	 */
	public AdvancedWindowSetup deepCopy() throws CopyException {
		return (AdvancedWindowSetup) super.deepCopy();
	}

	public AdvancedWindowSetupT getCastorObject() {
		return (AdvancedWindowSetupT) storageObject;
	}

	public void setUseImage(boolean newValue) {
		getCastorObject().setUseImage(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AdvancedWindowSetup.useImage", newValue);
	}

	/**
	 * When unset, this returns whatever storage reports. Use hasUseImage or gettrueUseImage to
	 * tell unset from false.
	 */
	public boolean getUseImage() {
		return getCastorObject().getUseImage();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueUseImage() {
		return getCastorObject().hasUseImage() ? Boolean.valueOf(getCastorObject().getUseImage()) : null;
	}

	public boolean hasUseImage() {
		return getCastorObject().hasUseImage();
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		AdvancedWindowSetupData orig = (AdvancedWindowSetupData) original;
		// The flag is copied only when set, so an unset flag stays unset in the copy instead of
		// becoming false or true.
		if (orig.hasUseImage()) {
			setUseImage(orig.getUseImage());
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
	}

	/**
	 * The superclass list is returned unchanged, because this class holds no attribute or part
	 * objects.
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
