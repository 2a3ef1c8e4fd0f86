/*
 * Keeps a rectangle's storage element and five cached value-type wrappers (centre, long, short,
 * PALong and spacing) in step. Every setter writes storage, then the cache, then fires a
 * property-change event. Each get method fills in a default on first read through that setter,
 * while the gettrue methods return the cache as it is. Copying and reference listing cover only
 * these attributes, since the class declares no parts or references.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.RectangleT;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.entity.xmlbinding.valuetypes.UserAngleT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.UserAngle;
import java.util.List;

/**
 * Business-object layer over RectangleT: a rectangular field, mapped as a mosaic. Value-type
 * attributes and parts are cached as wrappers, made by wrapObjects after loading; scalars are read
 * from storage.
 */
public abstract class RectangleData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Each stays null until wrapObjects finds the element in storage or a setter stores one; the
	 * get methods replace null with a stored default.
	 */
	private SkyCoordinates boCentre = null;
	private Angle boLong = null;
	private Angle boShort = null;
	private Angle boPALong = null;
	private UserAngle boSpacing = null;

	protected RectangleData(RectangleT castorObject) {
		super(castorObject);
	}

	/**
	 * A new Rectangle with its defaults set.
	 */
	public static Rectangle createRectangle() {
		Rectangle ret = new Rectangle(new RectangleT());
		((RectangleData) ret).initAsNew();
		return ret;
	}

	/**
	 * Gives a wrapper over empty storage, without the defaults that createRectangle applies
	 * through initAsNew.
	 */
	protected Rectangle invokeCreateUnitialized() throws CopyException {
		return new Rectangle(new RectangleT());
	}

	public Rectangle deepCopy() throws CopyException {
		return (Rectangle) super.deepCopy();
	}

	public RectangleT getCastorObject() {
		return (RectangleT) storageObject;
	}

	private void wrapCentre() {
		// An element absent from storage leaves the cache untouched.
		SkyCoordinatesT subSo = getCastorObject().getCentre();
		if (subSo != null) {
			boCentre = new SkyCoordinates(subSo);
		}
	}

	public void setCentre(SkyCoordinates newValue) {
		// Null clears storage and cache together.
		getCastorObject().setCentre(newValue == null ? null : newValue.getCastorObject());
		boCentre = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.centre", newValue);
	}

	public SkyCoordinates gettrueCentre() {
		return boCentre;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public SkyCoordinates getCentre() {
		SkyCoordinates ret = gettrueCentre();
		if (ret == null) {
			ret = SkyCoordinates.createSkyCoordinates();
			// Because the default is stored through setCentre, the first read on an unset centre
			// also fires a centre event.
			setCentre(ret);
		}
		return ret;
	}

	private void wrapLong() {
		AngleT subSo = getCastorObject().getLong();
		if (subSo != null) {
			boLong = new Angle(subSo);
		}
	}

	public void setLong(Angle newValue) {
		getCastorObject().setLong(newValue == null ? null : newValue.getCastorObject());
		boLong = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.long", newValue);
	}

	public Angle gettrueLong() {
		return boLong;
	}

	public Angle getLong() {
		Angle ret = gettrueLong();
		if (ret == null) {
			ret = Angle.createAngle();
			// As with the centre, a first read on an unset long stores a default Angle and fires
			// an event.
			setLong(ret);
		}
		return ret;
	}

	private void wrapShort() {
		AngleT subSo = getCastorObject().getShort();
		if (subSo != null) {
			boShort = new Angle(subSo);
		}
	}

	public void setShort(Angle newValue) {
		getCastorObject().setShort(newValue == null ? null : newValue.getCastorObject());
		boShort = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.short", newValue);
	}

	public Angle gettrueShort() {
		return boShort;
	}

	public Angle getShort() {
		Angle ret = gettrueShort();
		if (ret == null) {
			ret = Angle.createAngle();
			// As with the centre, a first read on an unset short stores a default Angle and fires
			// an event.
			setShort(ret);
		}
		return ret;
	}

	private void wrapPALong() {
		AngleT subSo = getCastorObject().getPALong();
		if (subSo != null) {
			boPALong = new Angle(subSo);
		}
	}

	public void setPALong(Angle newValue) {
		getCastorObject().setPALong(newValue == null ? null : newValue.getCastorObject());
		boPALong = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.PALong", newValue);
	}

	public Angle gettruePALong() {
		return boPALong;
	}

	public Angle getPALong() {
		Angle ret = gettruePALong();
		if (ret == null) {
			ret = Angle.createAngle();
			setPALong(ret);
		}
		return ret;
	}

	private void wrapSpacing() {
		UserAngleT subSo = getCastorObject().getSpacing();
		if (subSo != null) {
			boSpacing = new UserAngle(subSo);
		}
	}

	public void setSpacing(UserAngle newValue) {
		getCastorObject().setSpacing(newValue == null ? null : newValue.getCastorObject());
		boSpacing = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.spacing", newValue);
	}

	public UserAngle gettrueSpacing() {
		return boSpacing;
	}

	public UserAngle getSpacing() {
		UserAngle ret = gettrueSpacing();
		if (ret == null) {
			// Unlike the Angle defaults, the default spacing is an explicit UserAngle of 0 arcsec.
			ret = UserAngle.createUserAngle(0, Angle.UNIT_ARCSEC);
			setSpacing(ret);
		}
		return ret;
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		RectangleData orig = (RectangleData) original;
		// Each attribute is copied through cpAttr only when the original really has it; reading
		// via gettrue avoids the lazy getters storing defaults on the original.
		if (orig.gettrueCentre() != null) {
			setCentre((SkyCoordinates) copier.cpAttr(orig.gettrueCentre()));
		}
		if (orig.gettrueLong() != null) {
			setLong((Angle) copier.cpAttr(orig.gettrueLong()));
		}
		if (orig.gettrueShort() != null) {
			setShort((Angle) copier.cpAttr(orig.gettrueShort()));
		}
		if (orig.gettruePALong() != null) {
			setPALong((Angle) copier.cpAttr(orig.gettruePALong()));
		}
		if (orig.gettrueSpacing() != null) {
			setSpacing((UserAngle) copier.cpAttr(orig.gettrueSpacing()));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		// Wrapping only fills caches from storage; an element missing from storage leaves its
		// cache as it was.
		super.wrapObjects(referencedObjects, referrers);
		wrapCentre();
		wrapLong();
		wrapShort();
		wrapPALong();
		wrapSpacing();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			// All five value types count as attributes; other kinds contribute nothing from this
			// class.
			case UmlAttribution:
				addToCollection(r, gettrueCentre());
				addToCollection(r, gettrueLong());
				addToCollection(r, gettrueShort());
				addToCollection(r, gettruePALong());
				addToCollection(r, gettrueSpacing());
				break;
			default:
			}
		}
		return r;
	}
}
