package alma.obsprep.ot.editors.spatialvisual.mapper;

import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.editors.spatialvisual.RectangleMosaic;
import alma.obsprep.ot.editors.spatialvisual.SpatialPartModel;
import alma.valuetypes.SkyCoordinates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Model of the pointings drawn over a sky image, taken from the fields of the shown target.
 */
public class PointingMapperModel extends PatternMapperModel {

	public static final FieldID FID_POINTINGS = new FieldID("PointingMapperModel.pointings");

	private final SpatialPartModel owner;

	public PointingMapperModel(SpatialPartModel owner) {
		super(FID_POINTINGS);
		this.owner = owner;
	}

	/**
	 * Takes the centres of the target's single points and the mosaic pointings of its rectangles
	 * (the centre of a rectangle that has no mosaic, e.g. without a spacing) as the pattern.
	 */
	public void importPattern() {
		List<SkyCoordinates> pointings = new ArrayList<SkyCoordinates>();
		// Without an owner, or for a part that is not a target, the pattern is left empty.
		Object part = owner == null ? null : owner.getSpatialPart();
		if (part instanceof TargetParameters) {
			TargetParameters tp = (TargetParameters) part;
			for (SinglePoint p : tp.getFieldSinglePoint()) {
				pointings.add(p.getCentre());
			}
			for (Rectangle r : tp.getFieldRectangle()) {
				try {
					// Rectangles are always mosaicked for the 12 m antenna. A mosaic over
					// MAX_POINTINGS is empty and adds nothing; a failing one adds the rectangle's
					// centre.
					pointings.addAll(Arrays.asList(new RectangleMosaic(r, Antenna.ANTENNA_12M).getPointingPattern().getPhaseCenterCoordinates()));
				} catch (RuntimeException e) {
					pointings.add(r.getCentre());
				}
			}
		}
		// Replaces the pattern but does not publish it.
		setPattern(pointings);
	}
}
