package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;

/**
 * Castor XML binding for a single pointing of a field.
 */
public class SinglePointT extends FieldT implements java.io.Serializable {

	/**
	 * The only field; a single point has a centre and no extent.
	 */
	private SkyCoordinatesT _centre;

	public SinglePointT() {
		super();
	}

	public SkyCoordinatesT getCentre() {
		return this._centre;
	}

	public void setCentre(SkyCoordinatesT value) {
		this._centre = value;
	}
}
