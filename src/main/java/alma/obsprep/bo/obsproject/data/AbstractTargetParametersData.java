/*
 * Keeps an AbstractTargetParametersT storage object in step with cached wrappers for five
 * value-type attributes: position, velocity, the two proper-motion rates and parallax. The strings
 * and the boolean are read from and written to storage directly. Each setter writes storage, then
 * the cache, then fires a property-change event. Each plain getter creates, stores and returns a
 * default when the value is unset. After loading, wrapObjects must run so the caches match storage
 * and the part is registered by its entity and part IDs. New parts take their part ID from a
 * counter shared by all instances.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AbstractTargetParametersT;
import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.entity.xmlbinding.valuetypes.VelocityT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.valuetypes.Angle;
import alma.valuetypes.AngularVelocity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Velocity;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Business-object layer over AbstractTargetParametersT: a source: name, position, velocity, proper
 * motion, parallax and, for solar system objects, their ephemeris. Value-type attributes and parts
 * are cached as wrappers, made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class AbstractTargetParametersData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Named values for the solarSystemObject string.
	 */
	public static final String SOLARSYSTEMOBJECT_MERCURY = "Mercury";
	public static final String SOLARSYSTEMOBJECT_VENUS = "Venus";
	public static final String SOLARSYSTEMOBJECT_MOON = "Moon";
	public static final String SOLARSYSTEMOBJECT_MARS = "Mars";
	public static final String SOLARSYSTEMOBJECT_JUPITER = "Jupiter";
	public static final String SOLARSYSTEMOBJECT_SATURN = "Saturn";
	public static final String SOLARSYSTEMOBJECT_URANUS = "Uranus";
	public static final String SOLARSYSTEMOBJECT_NEPTUNE = "Neptune";
	public static final String SOLARSYSTEMOBJECT_PLUTO = "Pluto";
	public static final String SOLARSYSTEMOBJECT_SUN = "Sun";
	public static final String SOLARSYSTEMOBJECT_EPHEMERIS = "Ephemeris";

	/**
	 * The counter is shared by all instances and threads and is seeded with the clock in
	 * milliseconds when the class is initialised. incrementAndGet is atomic, so within one run no
	 * two calls get the same value.
	 */
	private static final AtomicLong partIds = new AtomicLong(System.currentTimeMillis());

	/**
	 * Cached wrappers. Null means unset in storage, or not yet built by wrapObjects.
	 */
	private SkyCoordinates boSourceCoordinates = null;
	private Velocity boSourceVelocity = null;
	private AngularVelocity boPmRA = null;
	private AngularVelocity boPmDec = null;
	private Angle boParallax = null;

	protected AbstractTargetParametersData(AbstractTargetParametersT castorObject) {
		super(castorObject);
	}

	public AbstractTargetParametersT getCastorObject() {
		return (AbstractTargetParametersT) storageObject;
	}

	/**
	 * Example: if the counter holds 255, incrementAndGet returns 256 and the ID is "X100".
	 */
	protected static String newPartId() {
		return "X" + Long.toHexString(partIds.incrementAndGet());
	}

	/**
	 * Only a newly created part gets its ID here; a loaded part keeps the ID read from storage.
	 */
	protected void initAsNew() {
		super.initAsNew();
		getCastorObject().setEntityPartId(newPartId());
	}

	public String getEntityPartId() {
		return getCastorObject().getEntityPartId();
	}

	/**
	 * A new reference to this part, with the ID of the entity holding it (null while it is in none).
	 */
	public ObsProjectRefT getEntityPartReference() {
		ObsProjectRefT ret = new ObsProjectRefT();
		// The entity is looked up on each call, so the reference names wherever the part sits now.
		Entity e = findEntity();
		ret.setEntityId(e == null ? null : e.getEntityID());
		ret.setPartId(getEntityPartId());
		return ret;
	}

	public void setSourceName(String newValue) {
		getCastorObject().setSourceName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.sourceName", newValue);
	}

	public String getSourceName() {
		return getCastorObject().getSourceName();
	}

	/**
	 * A string has no cached wrapper, so this returns the same stored value as getSourceName.
	 */
	public String gettrueSourceName() {
		return getCastorObject().getSourceName();
	}

	/**
	 * The cache is replaced only when storage holds a value; with nothing stored, the cache keeps
	 * whatever it held.
	 */
	private void wrapSourceCoordinates() {
		SkyCoordinatesT subSo = getCastorObject().getSourceCoordinates();
		if (subSo != null) {
			boSourceCoordinates = new SkyCoordinates(subSo);
		}
	}

	/**
	 * Null clears both storage and cache. The event fires only after both are updated, so
	 * listeners read the new value.
	 */
	public void setSourceCoordinates(SkyCoordinates newValue) {
		getCastorObject().setSourceCoordinates(newValue == null ? null : newValue.getCastorObject());
		boSourceCoordinates = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.sourceCoordinates", newValue);
	}

	public SkyCoordinates gettrueSourceCoordinates() {
		return boSourceCoordinates;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public SkyCoordinates getSourceCoordinates() {
		// Reading an unset position therefore writes storage and fires a change event.
		SkyCoordinates ret = gettrueSourceCoordinates();
		if (ret == null) {
			ret = SkyCoordinates.createSkyCoordinates();
			setSourceCoordinates(ret);
		}
		return ret;
	}

	private void wrapSourceVelocity() {
		VelocityT subSo = getCastorObject().getSourceVelocity();
		if (subSo != null) {
			boSourceVelocity = new Velocity(subSo);
		}
	}

	public void setSourceVelocity(Velocity newValue) {
		getCastorObject().setSourceVelocity(newValue == null ? null : newValue.getCastorObject());
		boSourceVelocity = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.sourceVelocity", newValue);
	}

	public Velocity gettrueSourceVelocity() {
		return boSourceVelocity;
	}

	/**
	 * The create-on-read rule of getSourceCoordinates applies here and to pmRA, pmDec and
	 * parallax: an unset value is replaced by a default, and an event fires.
	 */
	public Velocity getSourceVelocity() {
		Velocity ret = gettrueSourceVelocity();
		if (ret == null) {
			ret = Velocity.createVelocity();
			setSourceVelocity(ret);
		}
		return ret;
	}

	private void wrapPmRA() {
		AngularVelocityT subSo = getCastorObject().getPmRA();
		if (subSo != null) {
			boPmRA = new AngularVelocity(subSo);
		}
	}

	public void setPmRA(AngularVelocity newValue) {
		getCastorObject().setPmRA(newValue == null ? null : newValue.getCastorObject());
		boPmRA = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.pmRA", newValue);
	}

	public AngularVelocity gettruePmRA() {
		return boPmRA;
	}

	public AngularVelocity getPmRA() {
		AngularVelocity ret = gettruePmRA();
		if (ret == null) {
			ret = AngularVelocity.createAngularVelocity();
			setPmRA(ret);
		}
		return ret;
	}

	private void wrapPmDec() {
		AngularVelocityT subSo = getCastorObject().getPmDec();
		if (subSo != null) {
			boPmDec = new AngularVelocity(subSo);
		}
	}

	public void setPmDec(AngularVelocity newValue) {
		getCastorObject().setPmDec(newValue == null ? null : newValue.getCastorObject());
		boPmDec = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.pmDec", newValue);
	}

	public AngularVelocity gettruePmDec() {
		return boPmDec;
	}

	public AngularVelocity getPmDec() {
		AngularVelocity ret = gettruePmDec();
		if (ret == null) {
			ret = AngularVelocity.createAngularVelocity();
			setPmDec(ret);
		}
		return ret;
	}

	private void wrapParallax() {
		AngleT subSo = getCastorObject().getParallax();
		if (subSo != null) {
			boParallax = new Angle(subSo);
		}
	}

	public void setParallax(Angle newValue) {
		getCastorObject().setParallax(newValue == null ? null : newValue.getCastorObject());
		boParallax = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.parallax", newValue);
	}

	public Angle gettrueParallax() {
		return boParallax;
	}

	public Angle getParallax() {
		Angle ret = gettrueParallax();
		if (ret == null) {
			ret = Angle.createAngle();
			setParallax(ret);
		}
		return ret;
	}

	public void setNonSiderealMotion(boolean newValue) {
		getCastorObject().setNonSiderealMotion(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.nonSiderealMotion", newValue);
	}

	/**
	 * When unset, this returns whatever storage reports. Use hasNonSiderealMotion or
	 * gettrueNonSiderealMotion to tell unset from false.
	 */
	public boolean getNonSiderealMotion() {
		return getCastorObject().getNonSiderealMotion();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueNonSiderealMotion() {
		// Three states: null when unset, otherwise TRUE or FALSE.
		return getCastorObject().hasNonSiderealMotion() ? Boolean.valueOf(getCastorObject().getNonSiderealMotion()) : null;
	}

	public boolean hasNonSiderealMotion() {
		return getCastorObject().hasNonSiderealMotion();
	}

	public void setSolarSystemObject(String newValue) {
		getCastorObject().setSolarSystemObject(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.solarSystemObject", newValue);
	}

	public String getSolarSystemObject() {
		return getCastorObject().getSolarSystemObject();
	}

	public String gettrueSolarSystemObject() {
		return getCastorObject().getSolarSystemObject();
	}

	public void setSourceEphemeris(String newValue) {
		getCastorObject().setSourceEphemeris(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.sourceEphemeris", newValue);
	}

	public String getSourceEphemeris() {
		return getCastorObject().getSourceEphemeris();
	}

	public String gettrueSourceEphemeris() {
		return getCastorObject().getSourceEphemeris();
	}

	/**
	 * Example: an original with only a position set yields a copy with only a position; its
	 * velocity stays unset.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		AbstractTargetParametersData orig = (AbstractTargetParametersData) original;
		setSourceName(orig.getSourceName());
		// The "true" getters are used so that only set values are copied. The plain getters would
		// create and store defaults on the original as well.
		if (orig.gettrueSourceCoordinates() != null) {
			setSourceCoordinates((SkyCoordinates) copier.cpAttr(orig.gettrueSourceCoordinates()));
		}
		if (orig.gettrueSourceVelocity() != null) {
			setSourceVelocity((Velocity) copier.cpAttr(orig.gettrueSourceVelocity()));
		}
		if (orig.gettruePmRA() != null) {
			setPmRA((AngularVelocity) copier.cpAttr(orig.gettruePmRA()));
		}
		if (orig.gettruePmDec() != null) {
			setPmDec((AngularVelocity) copier.cpAttr(orig.gettruePmDec()));
		}
		if (orig.gettrueParallax() != null) {
			setParallax((Angle) copier.cpAttr(orig.gettrueParallax()));
		}
		// Checked with hasNonSiderealMotion, because getNonSiderealMotion cannot show that the
		// flag is unset.
		if (orig.hasNonSiderealMotion()) {
			setNonSiderealMotion(orig.getNonSiderealMotion());
		}
		// The strings are copied as they are, null included, and each fires its event.
		setSolarSystemObject(orig.getSolarSystemObject());
		setSourceEphemeris(orig.getSourceEphemeris());
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// The part is registered under its entity ID and part ID so references to it can be
		// resolved. With no enclosing entity, the entity ID key is null.
		if (getEntityPartId() != null) {
			Entity e = findEntity();
			referencedObjects.put(e == null ? null : e.getEntityID(), getEntityPartId(), this);
		}
		// The caches are built after the superclass has wrapped its own objects.
		wrapSourceCoordinates();
		wrapSourceVelocity();
		wrapPmRA();
		wrapPmDec();
		wrapParallax();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			// The cached value-type attributes are reported as UmlAttribution references; other
			// kinds add nothing here.
			case UmlAttribution:
				addToCollection(r, gettrueSourceCoordinates());
				addToCollection(r, gettrueSourceVelocity());
				addToCollection(r, gettruePmRA());
				addToCollection(r, gettruePmDec());
				addToCollection(r, gettrueParallax());
				break;
			default:
			}
		}
		return r;
	}
}
