package alma.obsprep.ot.editors.spatialvisual.mapper;

import alma.obsprep.guiutil.jsky.navigator.AlmaNavigatorImageDisplayPanel;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.editors.spatialvisual.RectangleMosaic;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Places the positions a pattern model publishes on the image of a display panel: it keeps them
 * as image pixel positions and draws them on the panel's figure layer: the centre as a cross, the
 * pointings as circles, a region as the outline through its corners, in place of the figure drawn
 * for the positions published before. Offsets are placed around the target centre.
 */
public class PatternMapper implements ModelChangeSubscriber {

	private final AlmaNavigatorImageDisplayPanel panel;
	private final PatternMapperModel model;
	private final CenterMapperModel centerModel;
	private final List<Point2D.Double> imagePositions = new ArrayList<Point2D.Double>();
	/** The figure drawn for the positions last published; it goes when they are published again. */
	private Shape figure;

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
		draw();
	}

	private void draw() {
		if (figure != null) {
			panel.getImageGraphics().remove(figure);
			figure = null;
		}
		if (imagePositions.isEmpty()) {
			return;
		}
		Path2D.Double path = new Path2D.Double();
		for (Point2D.Double p : imagePositions) {
			if (model instanceof CenterMapperModel) {
				path.moveTo(p.x - 8, p.y);
				path.lineTo(p.x + 8, p.y);
				path.moveTo(p.x, p.y - 8);
				path.lineTo(p.x, p.y + 8);
			} else if (model instanceof PointingMapperModel) {
				path.append(new Ellipse2D.Double(p.x - 5, p.y - 5, 10, 10), false);
			} else if (path.getCurrentPoint() == null) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		figure = path;
		if (model instanceof CenterMapperModel) {
			panel.getImageGraphics().add(path, Color.RED);
		} else if (model instanceof PointingMapperModel) {
			panel.getImageGraphics().add(path, Color.GREEN);
		} else {
			path.closePath();
			panel.getImageGraphics().add(path, Color.YELLOW);
		}
	}
}
