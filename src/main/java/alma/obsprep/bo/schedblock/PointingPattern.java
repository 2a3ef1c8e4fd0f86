package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.PointingPatternT;
import alma.obsprep.bo.schedblock.data.PointingPatternData;
import alma.valuetypes.SkyCoordinates;

/**
 * A pointing pattern: the phase centres a field source is observed at, a single pointing or a
 * mosaic.
 */
public class PointingPattern extends PointingPatternData {

	private static final long serialVersionUID = 1L;

	public PointingPattern(PointingPatternT castorObject) {
		super(castorObject);
	}

	/**
	 * One pointing per phase centre: a single pointing has one, a mosaic has several.
	 */
	public int getNumberOfPointings() {
		return getPhaseCenterCoordinatesCount();
	}

	/**
	 * Puts every phase centre in the system of the pattern's origin, the source coordinates of its
	 * field source: positions become offsets from the origin and offsets take its system. Without
	 * a field source nothing changes.
	 */
	public void matchSystemToOrigin() {
		// Without a field source parent there is no origin to match, so the centres stay as they
		// are.
		if (!(getParent() instanceof FieldSource)) {
			return;
		}
		SkyCoordinates origin = ((FieldSource) getParent()).getSourceCoordinates();
		SkyCoordinates[] centres = getPhaseCenterCoordinates();
		for (int i = 0; i < centres.length; i++) {
			SkyCoordinates c = centres[i];
			// Removing the centre and inserting its offset at the same index i keeps the centres
			// in their order.
			if (c.isAbsoluteCoordinates()) {
				removePhaseCenterCoordinates(c);
				addPhaseCenterCoordinates(i, c.getOffsetCoordinates(origin));
			} else if (!origin.getSystem().equals(c.getSystem())) {
				c.setSystem(origin.getSystem());
			}
		}
	}
}
