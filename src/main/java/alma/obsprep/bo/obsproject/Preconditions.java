/*
 * Wraps the stored PreconditionsT and keeps the lowest and highest allowed hour angle as UserAngle
 * wrappers over its children. Each setter writes the stored object first, then the wrapper, then
 * fires a property-change event. Copies are built by invokeCreateUnitialized followed by
 * initAttribsAndPartsFrom. After loading, wrapObjects rebuilds the wrappers, and referencedBOs
 * reports both bounds as attributions.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.PreconditionsT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.valuetypes.UserAngle;

import java.util.List;

/**
 * The preconditions of an observing unit: the hour angle range in which it may be observed.
 */
@SuppressWarnings("serial")
public class Preconditions extends BusinessObject implements IBusinessObject {

	/**
	 * Prefix of each property-change event name; the property name is appended.
	 */
	private static final String PROP = "alma.obsprep.bo.obsproject.Preconditions.";

	/**
	 * Each bound wraps the matching stored child and stays null until it is set, loaded or asked
	 * for.
	 */
	private UserAngle boMinAllowedHA = null;
	private UserAngle boMaxAllowedHA = null;

	public Preconditions(PreconditionsT castorObject) {
		super(castorObject);
	}

	public static Preconditions createPreconditions() {
		Preconditions ret = new Preconditions(new PreconditionsT());
		ret.initAsNew();
		return ret;
	}

	public PreconditionsT getCastorObject() {
		return (PreconditionsT) storageObject;
	}

	/** The lowest hour angle allowed; a missing one is created as zero. */
	public UserAngle getMinAllowedHA() {
		if (boMinAllowedHA == null) {
			// The zero default goes through the setter, so it is stored and fires an event;
			// nothing here checks that min does not exceed max.
			setMinAllowedHA(UserAngle.createUserAngle(0.0, UserAngle.UNIT_DEG));
		}
		return boMinAllowedHA;
	}

	public void setMinAllowedHA(UserAngle newValue) {
		// A null newValue throws NullPointerException before anything is changed.
		getCastorObject().setMinAllowedHA(newValue.getCastorObject());
		boMinAllowedHA = newValue;
		firePropertyChangeEvent(this, PROP + "minAllowedHA", newValue);
	}

	/** The highest hour angle allowed; a missing one is created as zero. */
	public UserAngle getMaxAllowedHA() {
		if (boMaxAllowedHA == null) {
			setMaxAllowedHA(UserAngle.createUserAngle(0.0, UserAngle.UNIT_DEG));
		}
		return boMaxAllowedHA;
	}

	public void setMaxAllowedHA(UserAngle newValue) {
		getCastorObject().setMaxAllowedHA(newValue.getCastorObject());
		boMaxAllowedHA = newValue;
		firePropertyChangeEvent(this, PROP + "maxAllowedHA", newValue);
	}

	/**
	 * Blank instance for the copier, without initAsNew.
	 */
	protected Preconditions invokeCreateUnitialized() throws CopyException {
		return new Preconditions(new PreconditionsT());
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		Preconditions orig = (Preconditions) original;
		// Each bound is copied on its own, so a bound the original lacks stays missing in the
		// copy.
		if (orig.boMinAllowedHA != null) {
			setMinAllowedHA((UserAngle) copier.cpAttr(orig.boMinAllowedHA));
		}
		if (orig.boMaxAllowedHA != null) {
			setMaxAllowedHA((UserAngle) copier.cpAttr(orig.boMaxAllowedHA));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Without this, a stored bound would be hidden and its getter would overwrite it with
		// zero.
		if (getCastorObject().getMinAllowedHA() != null) {
			boMinAllowedHA = new UserAngle(getCastorObject().getMinAllowedHA());
		}
		if (getCastorObject().getMaxAllowedHA() != null) {
			boMaxAllowedHA = new UserAngle(getCastorObject().getMaxAllowedHA());
		}
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			// Both bounds count only as attributions.
			if (by == Referring.By.UmlAttribution) {
				addToCollection(r, boMinAllowedHA);
				addToCollection(r, boMaxAllowedHA);
			}
		}
		return r;
	}
}
