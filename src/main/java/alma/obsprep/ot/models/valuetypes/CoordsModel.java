package alma.obsprep.ot.models.valuetypes;

import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.ot.editors.valuetypes.CoordsEditor;
import alma.valuetypes.SkyCoordinates;

/**
 * Model of the centre coordinates of a field (a rectangle or a single point), or of plain sky
 * coordinates, under the FieldIDs of the CoordsEditor.
 */
public class CoordsModel extends SkyCoordsModel {

	public CoordsModel(Object document) {
		super(document, CoordsEditor.FID_COORDS_SYSTEM, CoordsEditor.FID_COORDS_TYPE,
				CoordsEditor.FID_COORDS_LONGITUDE, CoordsEditor.FID_COORDS_LATITUDE);
	}

	@Override
	public SkyCoordinates getSkyCoordinates() {
		// Rectangles and single points are shown through their centre. Anything else is cast to
		// SkyCoordinates, and a null document gives null, so publish shows nothing.
		if (document instanceof Rectangle) {
			return ((Rectangle) document).getCentre();
		}
		if (document instanceof SinglePoint) {
			return ((SinglePoint) document).getCentre();
		}
		return (SkyCoordinates) document;
	}
}
