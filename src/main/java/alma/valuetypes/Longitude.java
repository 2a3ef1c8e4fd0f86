/*
 * Angle subtype bound to the longitude storage type. The factory builds a new initialised value
 * and then sets its content and unit. deepCopy and invokeCreateUnitialized are overridden so that
 * copies and fresh instances stay Longitude objects, not plain angles.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.LongitudeT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * The longitude of a sky position (e.g. a right ascension), or a longitude offset.
 */
public class Longitude extends Angle {

	private static final long serialVersionUID = 1L;

	public Longitude(LongitudeT val) {
		super(val);
	}

	public static Longitude createLongitude(double content, String unit) {
		Longitude ret = new Longitude(new LongitudeT());
		ret.initAsNew();
		ret.setContentAndUnit(content, unit);
		return ret;
	}

	public LongitudeT getCastorObject() {
		return (LongitudeT) storageObject;
	}

	@Override
	public Longitude deepCopy() throws CopyException {
		return (Longitude) super.deepCopy();
	}

	@Override
	protected Longitude invokeCreateUnitialized() {
		return new Longitude(new LongitudeT());
	}
}
