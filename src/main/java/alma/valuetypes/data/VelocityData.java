/*
 * Wraps a VelocityT storage object as a business object holding a centre speed, a reference system
 * and a Doppler convention. Setters write the storage object first, update the cached Speed
 * wrapper where there is one, then fire a property-change event named after the Velocity property.
 * getCenterVelocity creates and stores a 0 km/s speed on first read, while gettrueCenterVelocity
 * returns the cache as it is. Copying and reference listing use gettrueCenterVelocity, as do the
 * equals, hashCode and toString of Velocity.
 */
package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.SpeedT;
import alma.entity.xmlbinding.valuetypes.VelocityT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.valuetypes.Speed;
import alma.valuetypes.Velocity;

import java.util.List;

/**
 * Value-type layer over a VelocityT storage object: a source velocity (a Speed) with its
 * reference system and Doppler convention. The Speed wrapper is made with this object.
 */
public abstract class VelocityData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	public static final String REFERENCESYSTEM_LSRK = "lsrk";
	public static final String REFERENCESYSTEM_BAR = "bar";
	public static final String REFERENCESYSTEM_HEL = "hel";

	/**
	 * Velocity.skyToRestRatio tests only OPTICAL and RELATIVISTIC; RADIO, null or any other value
	 * gets the radio formula.
	 */
	public static final String DOPPLERCALCTYPE_RADIO = "RADIO";
	public static final String DOPPLERCALCTYPE_OPTICAL = "OPTICAL";
	public static final String DOPPLERCALCTYPE_RELATIVISTIC = "RELATIVISTIC";

	/**
	 * Cached wrapper over the storage object's SpeedT child; null while there is none.
	 */
	private Speed boCenterVelocity = null;

	protected VelocityData(VelocityT castorObject) {
		super(castorObject);
		SpeedT subSo = castorObject.getCenterVelocity();
		if (subSo != null) {
			boCenterVelocity = new Speed(subSo);
		}
	}

	/**
	 * A new velocity of 0 km/s, LSRK, radio convention.
	 */
	public static Velocity createVelocity() {
		Velocity ret = new Velocity(new VelocityT());
		((VelocityData) ret).initAsNew();
		return ret;
	}

	/**
	 * Defaults go through the public setters, so each one fires its change event;
	 * Speed.createSpeed gives zero in km/s.
	 */
	protected void initAsNew() {
		super.initAsNew();
		setCenterVelocity(Speed.createSpeed());
		setReferenceSystem(REFERENCESYSTEM_LSRK);
		setDopplerCalcType(DOPPLERCALCTYPE_RADIO);
	}

	public VelocityT getCastorObject() {
		return (VelocityT) storageObject;
	}

	public void setCenterVelocity(Speed newValue) {
		// Storage is written before the cache so both hold the same SpeedT; a null newValue throws
		// here before anything changes.
		getCastorObject().setCenterVelocity(newValue.getCastorObject());
		this.boCenterVelocity = newValue;
		firePropertyChangeEvent(this, "alma.valuetypes.Velocity.centerVelocity", newValue);
	}

	public Speed gettrueCenterVelocity() {
		return boCenterVelocity;
	}

	/**
	 * Never null: an unset speed is created (0 km/s) and stored on first read.
	 */
	public Speed getCenterVelocity() {
		Speed ret = gettrueCenterVelocity();
		// Velocity.skyToRestRatio reads through this getter, so a Doppler shift on an unset
		// velocity stores a 0 km/s speed, giving a ratio of 1.0 for every convention, and fires an
		// event.
		if (ret == null) {
			ret = Speed.createSpeed();
			setCenterVelocity(ret);
		}
		return ret;
	}

	public void setReferenceSystem(String newValue) {
		getCastorObject().setReferenceSystem(newValue);
		firePropertyChangeEvent(this, "alma.valuetypes.Velocity.referenceSystem", newValue);
	}

	/**
	 * Interned, so it can be compared with the REFERENCESYSTEM constants by ==.
	 */
	public String getReferenceSystem() {
		// A null stored value passes through as null.
		String ret = getCastorObject().getReferenceSystem();
		return (ret == null) ? null : ret.intern();
	}

	public void setDopplerCalcType(String newValue) {
		getCastorObject().setDopplerCalcType(newValue);
		firePropertyChangeEvent(this, "alma.valuetypes.Velocity.dopplerCalcType", newValue);
	}

	/**
	 * Not interned; Velocity compares it with equals.
	 */
	public String getDopplerCalcType() {
		return getCastorObject().getDopplerCalcType();
	}

	public Velocity deepCopy() throws CopyException {
		return (Velocity) super.deepCopy();
	}

	protected Velocity invokeCreateUnitialized() {
		return new Velocity(new VelocityT());
	}

	/**
	 * The speed goes through copier.cpAttr only when set, so an unset speed stays unset on the
	 * copy; the two strings go through their setters and fire events.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		VelocityData orig = (VelocityData) original;
		if (orig.gettrueCenterVelocity() != null) {
			setCenterVelocity((Speed) copier.cpAttr(orig.gettrueCenterVelocity()));
		}
		setReferenceSystem(orig.getReferenceSystem());
		setDopplerCalcType(orig.getDopplerCalcType());
	}

	/**
	 * UmlAttribution adds the speed, if set.
	 */
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			if (by == Referring.By.UmlAttribution) {
				addToCollection(r, gettrueCenterVelocity());
			}
		}
		return r;
	}
}
