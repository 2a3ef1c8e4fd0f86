/*
 * Wraps one stored single pointing and exposes its centre coordinates as a cached SkyCoordinates
 * wrapper. wrapObjects builds the wrapper from storage after loading, and setCentre replaces
 * storage and wrapper together. initAttribsAndPartsFrom copies the centre, and referencedBOs
 * reports it. getCentre stores a default centre when none is set.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.SinglePointT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.valuetypes.SkyCoordinates;
import java.util.List;

/**
 * Business-object layer over SinglePointT: a single pointing of a field. Value-type attributes and
 * parts are cached as wrappers, made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class SinglePointData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	private SkyCoordinates boCentre = null;

	protected SinglePointData(SinglePointT castorObject) {
		super(castorObject);
	}

	/**
	 * A new SinglePoint with its defaults set.
	 */
	public static SinglePoint createSinglePoint() {
		// Defaults are applied through initAsNew, unlike invokeCreateUnitialized below, which
		// returns a bare shell for the copier to fill.
		SinglePoint ret = new SinglePoint(new SinglePointT());
		((SinglePointData) ret).initAsNew();
		return ret;
	}

	protected SinglePoint invokeCreateUnitialized() throws CopyException {
		return new SinglePoint(new SinglePointT());
	}

	public SinglePoint deepCopy() throws CopyException {
		return (SinglePoint) super.deepCopy();
	}

	public SinglePointT getCastorObject() {
		return (SinglePointT) storageObject;
	}

	/**
	 * When storage has no centre, boCentre is left untouched, so an unset centre stays null rather
	 * than becoming a default.
	 */
	private void wrapCentre() {
		SkyCoordinatesT subSo = getCastorObject().getCentre();
		if (subSo != null) {
			boCentre = new SkyCoordinates(subSo);
		}
	}

	public void setCentre(SkyCoordinates newValue) {
		// Storage and the cached wrapper change together, so gettrueCentre and the stored object
		// agree; null clears both.
		getCastorObject().setCentre(newValue == null ? null : newValue.getCastorObject());
		boCentre = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SinglePoint.centre", newValue);
	}

	public SkyCoordinates gettrueCentre() {
		return boCentre;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public SkyCoordinates getCentre() {
		SkyCoordinates ret = gettrueCentre();
		// Reading can change the object: the first call on an unset centre stores a new default
		// and fires a centre property change through setCentre.
		if (ret == null) {
			ret = SkyCoordinates.createSkyCoordinates();
			setCentre(ret);
		}
		return ret;
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		SinglePointData orig = (SinglePointData) original;
		// Tests gettrueCentre, not getCentre, so copying never stores a default into the original
		// and an unset centre stays unset in the copy.
		if (orig.gettrueCentre() != null) {
			setCentre((SkyCoordinates) copier.cpAttr(orig.gettrueCentre()));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapCentre();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			// Only attribution links include the centre, and gettrueCentre keeps an unset centre
			// from being created just by listing references.
			case UmlAttribution:
				addToCollection(r, gettrueCentre());
				break;
			default:
			}
		}
		return r;
	}
}
