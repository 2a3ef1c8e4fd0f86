package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a sky position: longitude and latitude in a coordinate system, either
 * absolute or relative (an offset), optionally named.
 */
public class SkyCoordinatesT implements java.io.Serializable {
	/**
	 * System, type and field name are free strings stored as given, null until set.
	 */
	private String _system;

	private String _type;

	private String _fieldName;

	/**
	 * Held by reference: changing a LongitudeT or LatitudeT after setting it changes this position
	 * as well.
	 */
	private LongitudeT _longitude;

	private LatitudeT _latitude;

	public SkyCoordinatesT() {
		super();
	}

	public java.lang.String getFieldName() {
		return this._fieldName;
	}

	public LatitudeT getLatitude() {
		return this._latitude;
	}

	public LongitudeT getLongitude() {
		return this._longitude;
	}

	public java.lang.String getSystem() {
		return this._system;
	}

	public java.lang.String getType() {
		return this._type;
	}

	public void setFieldName(java.lang.String fieldName) {
		this._fieldName = fieldName;
	}

	public void setLatitude(LatitudeT latitude) {
		this._latitude = latitude;
	}

	public void setLongitude(LongitudeT longitude) {
		this._longitude = longitude;
	}

	public void setSystem(java.lang.String system) {
		this._system = system;
	}

	public void setType(java.lang.String type) {
		this._type = type;
	}
}
