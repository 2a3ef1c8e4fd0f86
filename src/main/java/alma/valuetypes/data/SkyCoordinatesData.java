/*
 * Wraps a SkyCoordinatesT storage object as a business object holding a longitude, a latitude, a
 * coordinate system name, a type (absolute or relative) and a field name. Every setter writes the
 * storage object first, then updates the cached wrapper where one exists, then fires a
 * property-change event named after the SkyCoordinates property. getLongitude and getLatitude fill
 * in 0 deg on first read, while the gettrue getters return the cache as it is, possibly null.
 * Copying and reference listing use the gettrue getters, so they never create parts.
 */
package alma.valuetypes.data;

import alma.entity.xmlbinding.valuetypes.LatitudeT;
import alma.entity.xmlbinding.valuetypes.LongitudeT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;

import java.util.List;

/**
 * Value-type layer over a SkyCoordinatesT storage object: a longitude and a latitude in a
 * coordinate system, either an absolute position or an offset (relative). The Longitude and
 * Latitude wrappers are made with this object.
 */
public abstract class SkyCoordinatesData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	public static final String SYSTEM_ICRS = "ICRS";
	public static final String SYSTEM_J2000 = "J2000";
	public static final String SYSTEM_GALACTIC = "galactic";

	public static final String TYPE_ABSOLUTE = "ABSOLUTE";
	public static final String TYPE_RELATIVE = "RELATIVE";

	/**
	 * Cached wrappers over the storage object's children; null while the storage has none, and
	 * kept in step only through setLongitude and setLatitude.
	 */
	private Longitude boLongitude = null;
	private Latitude boLatitude = null;

	protected SkyCoordinatesData(SkyCoordinatesT castorObject) {
		super(castorObject);
		// Wrapping the children already present lets a loaded storage object come back with its
		// parts; a missing child leaves its cache null.
		LongitudeT lon = castorObject.getLongitude();
		if (lon != null) {
			boLongitude = new Longitude(lon);
		}
		LatitudeT lat = castorObject.getLatitude();
		if (lat != null) {
			boLatitude = new Latitude(lat);
		}
	}

	/**
	 * A new absolute ICRS position at longitude and latitude 0 deg.
	 */
	public static SkyCoordinates createSkyCoordinates() {
		SkyCoordinates ret = new SkyCoordinates(new SkyCoordinatesT());
		((SkyCoordinatesData) ret).initAsNew();
		return ret;
	}

	/**
	 * Runs after super.initAsNew and goes through the public setters, so each default also fires
	 * its change event.
	 */
	protected void initAsNew() {
		super.initAsNew();
		setSystem(SYSTEM_ICRS);
		setType(TYPE_ABSOLUTE);
		setLongitude(Longitude.createLongitude(0.0, AngleData.UNIT_DEG));
		setLatitude(Latitude.createLatitude(0.0, AngleData.UNIT_DEG));
	}

	public SkyCoordinatesT getCastorObject() {
		return (SkyCoordinatesT) storageObject;
	}

	public void setLongitude(Longitude newValue) {
		// Storage is written before the cache so both refer to the same LongitudeT; newValue must
		// not be null, or newValue.getCastorObject() throws before anything changes.
		getCastorObject().setLongitude(newValue.getCastorObject());
		this.boLongitude = newValue;
		firePropertyChangeEvent(this, "alma.valuetypes.SkyCoordinates.longitude", newValue);
	}

	public Longitude gettrueLongitude() {
		return boLongitude;
	}

	/**
	 * Never null: an unset longitude is created (0 deg) and stored on first read.
	 */
	public Longitude getLongitude() {
		Longitude ret = gettrueLongitude();
		// Reading an unset longitude therefore changes the object and fires an event.
		if (ret == null) {
			ret = Longitude.createLongitude(0.0, AngleData.UNIT_DEG);
			setLongitude(ret);
		}
		return ret;
	}

	public void setLatitude(Latitude newValue) {
		getCastorObject().setLatitude(newValue.getCastorObject());
		this.boLatitude = newValue;
		firePropertyChangeEvent(this, "alma.valuetypes.SkyCoordinates.latitude", newValue);
	}

	public Latitude gettrueLatitude() {
		return boLatitude;
	}

	/**
	 * Never null, like getLongitude.
	 */
	public Latitude getLatitude() {
		Latitude ret = gettrueLatitude();
		if (ret == null) {
			ret = Latitude.createLatitude(0.0, AngleData.UNIT_DEG);
			setLatitude(ret);
		}
		return ret;
	}

	public void setSystem(String newValue) {
		// System and type have no wrapper; on a bare instance from invokeCreateUnitialized they
		// read null until set.
		getCastorObject().setSystem(newValue);
		firePropertyChangeEvent(this, "alma.valuetypes.SkyCoordinates.system", newValue);
	}

	public String getSystem() {
		return getCastorObject().getSystem();
	}

	public void setType(String newValue) {
		getCastorObject().setType(newValue);
		firePropertyChangeEvent(this, "alma.valuetypes.SkyCoordinates.type", newValue);
	}

	public String getType() {
		return getCastorObject().getType();
	}

	/**
	 * The field name has no getter here; copying reads it straight from storage.
	 */
	public void setFieldName(String newValue) {
		getCastorObject().setFieldName(newValue);
		firePropertyChangeEvent(this, "alma.valuetypes.SkyCoordinates.fieldName", newValue);
	}

	public SkyCoordinates deepCopy() throws CopyException {
		return (SkyCoordinates) super.deepCopy();
	}

	protected SkyCoordinates invokeCreateUnitialized() {
		return new SkyCoordinates(new SkyCoordinatesT());
	}

	/**
	 * Each set part goes through copier.cpAttr and is stored with its setter, while unset parts
	 * stay unset on the copy. The field name is written into storage directly, so unlike the other
	 * attributes it calls no change event.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		SkyCoordinatesData orig = (SkyCoordinatesData) original;
		if (orig.gettrueLongitude() != null) {
			setLongitude((Longitude) copier.cpAttr(orig.gettrueLongitude()));
		}
		if (orig.gettrueLatitude() != null) {
			setLatitude((Latitude) copier.cpAttr(orig.gettrueLatitude()));
		}
		setSystem(orig.getSystem());
		setType(orig.getType());
		getCastorObject().setFieldName(orig.getCastorObject().getFieldName());
	}

	/**
	 * UmlAttribution adds the longitude and the latitude, if set.
	 */
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		// Each UmlAttribution entry in bys appends the parts that are set, read through the
		// gettrue getters.
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			if (by == Referring.By.UmlAttribution) {
				addToCollection(r, gettrueLongitude());
				addToCollection(r, gettrueLatitude());
			}
		}
		return r;
	}
}
