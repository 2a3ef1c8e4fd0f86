/*
 * Describes a rectangular field by its centre, long and short sides, the _PALong angle and a
 * spacing. As a FieldT subtype it can sit in a target's field list beside single pointings.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.entity.xmlbinding.valuetypes.UserAngleT;

/**
 * Castor XML binding for a rectangular field, mapped as a mosaic.
 */
public class RectangleT extends FieldT implements java.io.Serializable {

	private SkyCoordinatesT _centre;
	private AngleT _long;
	private AngleT _short;
	/**
	 * _long, _short and _PALong are AngleT while _spacing is UserAngleT. Nothing here relates the
	 * sides, so a short side longer than the long one is stored unchanged.
	 */
	private AngleT _PALong;
	private UserAngleT _spacing;

	public RectangleT() {
		super();
	}

	public SkyCoordinatesT getCentre() {
		return this._centre;
	}

	public void setCentre(SkyCoordinatesT value) {
		this._centre = value;
	}

	public AngleT getLong() {
		return this._long;
	}

	public void setLong(AngleT value) {
		this._long = value;
	}

	public AngleT getShort() {
		return this._short;
	}

	public void setShort(AngleT value) {
		this._short = value;
	}

	public AngleT getPALong() {
		return this._PALong;
	}

	public void setPALong(AngleT value) {
		this._PALong = value;
	}

	public UserAngleT getSpacing() {
		return this._spacing;
	}

	public void setSpacing(UserAngleT value) {
		this._spacing = value;
	}
}
