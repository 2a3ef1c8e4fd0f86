/*
 * Angle subtype bound to the latitude storage type. The factory builds a new initialised value and
 * then sets its content and unit. deepCopy and invokeCreateUnitialized are overridden so that
 * copies and fresh instances stay Latitude objects, not plain angles.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.LatitudeT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The latitude of a sky position (e.g. a declination), or a latitude offset.
 */
public class Latitude extends Angle {

	private static final long serialVersionUID = 1L;

	public Latitude(LatitudeT val) {
		super(val);
	}

	public static Latitude createLatitude(double content, String unit) {
		Latitude ret = new Latitude(new LatitudeT());
		ret.initAsNew();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	public LatitudeT getCastorObject() {
		return (LatitudeT) storageObject;
	}

	@Override
	public Latitude deepCopy() throws CopyException {
		return (Latitude) super.deepCopy();
	}

	@Override
	protected Latitude invokeCreateUnitialized() {
		return new Latitude(new LatitudeT());
	}
}
