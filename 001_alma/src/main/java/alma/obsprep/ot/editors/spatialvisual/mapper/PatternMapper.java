package alma.obsprep.ot.editors.spatialvisual.mapper;

import alma.obsprep.guiutil.jsky.navigator.AlmaNavigatorImageDisplayPanel;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.editors.spatialvisual.RectangleMosaic;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Places the positions a pattern model publishes on the image of a display panel: it keeps them
 * as image pixel positions. Offsets are placed around the target centre.
 */
public class PatternMapper implements ModelChangeSubscriber {

	private final AlmaNavigatorImageDisplayPanel panel;
	private final PatternMapperModel model;
	private final CenterMapperModel centerModel;
	private final List<Point2D.Double> imagePositions = new ArrayList<Point2D.Double>();

	public PatternMapper(AlmaNavigatorImageDisplayPanel panel, PatternMapperModel model, CenterMapperModel centerModel) {
		this.panel = panel;
		this.model = model;
		this.centerModel = centerModel;
		model.subscribe(this);
	}

	/** Forgets the positions placed so far (e.g. for a new image). */
	public void initialize() {
		imagePositions.clear();
	}

	public List<Point2D.Double> getImagePositions() {
		return imagePositions;
	}

	public void modelChanged(Model m, FieldID id, Object value) {
		if (id != model.getPatternFID() || !(value instanceof List)) {
			return;
		}
		initialize();
		SkyCoordinates center = centerModel.getTargetCenter();
		for (Object o : (List<?>) value) {
			SkyCoordinates c = (SkyCoordinates) o;
			if (!c.isAbsoluteCoordinates()) {
				if (center == null) {
					continue;
				}
				c = RectangleMosaic.absolute(center, c.getLongitude().getContentInUnits(Angle.UNIT_ARCSEC),
						c.getLatitude().getContentInUnits(Angle.UNIT_ARCSEC));
			}
			Point2D.Double p = c.getAbsoluteSkyPointInJ2000Deg();
			try {
				panel.getImageDisplay().getCoordinateConverter().worldToImageCoords(p, false);
				imagePositions.add(p);
			} catch (Exception e) {
				// not on this image
			}
		}
	}
}
