package alma.obsprep.ot.editors.spatialvisual.mapper;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;

import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.function.UnaryOperator;

/**
 * Model of the target centre drawn over a sky image.
 */
public class CenterMapperModel extends PatternMapperModel {

	public static final FieldID FID_CENTER = new FieldID("CenterMapperModel.center");

	private SkyCoordinates targetCenter = null;

	/** Image pixel to (RA, Dec) in degrees, J2000; null while no image is shown. */
	private UnaryOperator<Point2D.Double> imageToWorld = null;

	public CenterMapperModel() {
		super(FID_CENTER);
	}

	public SkyCoordinates getTargetCenter() {
		return targetCenter;
	}

	public void createTargetCenter(SkyCoordinates center) {
		targetCenter = center;
		// A null centre publishes an empty pattern: no cross, and other patterns' offsets are
		// skipped.
		setPattern(center == null ? Collections.<SkyCoordinates>emptyList() : Collections.singletonList(center));
	}

	public void setImageToWorldConverter(UnaryOperator<Point2D.Double> imageToWorld) {
		this.imageToWorld = imageToWorld;
	}

	/**
	 * The J2000 sky position of an image pixel, rounded to the given number of decimals of an
	 * arcsecond; null if the image has no converter or the pixel has no position.
	 */
	public SkyCoordinates setSourceCoordinates(Point2D.Double imagePoint, int decimals) {
		// A copy is passed, so a converter that works in place leaves imagePoint unchanged.
		Point2D.Double world = imageToWorld == null ? null : imageToWorld.apply(new Point2D.Double(imagePoint.x, imagePoint.y));
		if (world == null) {
			return null;
		}
		// decimals 2 gives scale 360000, so positions are rounded to 0.01 arcsec.
		double scale = 3600 * Math.pow(10, decimals);
		SkyCoordinates c = SkyCoordinates.createSkyCoordinates();
		c.setSystem(SkyCoordinates.SYSTEM_J2000);
		c.setType(SkyCoordinates.TYPE_ABSOLUTE);
		c.setLongitude(Longitude.createLongitude(Math.round(world.x * scale) / scale, Angle.UNIT_DEG));
		c.setLatitude(Latitude.createLatitude(Math.round(world.y * scale) / scale, Angle.UNIT_DEG));
		return c;
	}
}
