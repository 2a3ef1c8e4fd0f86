/*
 * Shows a science goal in the spatial visual editor and checks the image positions its mapper
 * manager computes for the source centre, the field outline and the mosaic pointings, plus what
 * the overlay graphics paint. Positions are in pixels of the default 512-pixel image, whose
 * centre, 256, 256, is expected at the source position.
 */
package alma.obsprep.ot.gui.toplevel;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.jsky.navigator.AlmaNavigatorImageDisplayPanel;
import alma.obsprep.ot.editors.spatialvisual.mapper.MapperManager;
import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.UserAngle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SpatialVisualEditorTest {

	/** The default image: 10 arcmin on 512 pixels. */
	private static final double ARCSEC_PER_PIXEL = 600.0 / 512;

	/**
	 * show() displays this goal, so edits made to its first target before show() are what the
	 * editor draws.
	 */
	private final ScienceGoal goal = ScienceGoal.createScienceGoal();
	private final TargetParameters target = goal.getTargetParameters()[0];

	private AlmaNavigatorImageDisplayPanel show() throws Exception {
		GuiFactory.SpatialVisualEditor editor = GuiFactory.getFactory().new SpatialVisualEditor();
		editor.show(goal);
		// Waits until events already queued on the event thread, such as those posted by show,
		// have run before the panel is read.
		SwingUtilities.invokeAndWait(() -> {
		});
		return (AlmaNavigatorImageDisplayPanel) editor.getComponent(0);
	}

	private static void assertAt(List<Point2D.Double> positions, double x, double y) {
		// the image server is asked for the position to a thousandth of a second of time
		for (Point2D.Double p : positions) {
			// 0.05 pixel is about 0.06 arcsec at ARCSEC_PER_PIXEL, enough for that rounding.
			if (Math.abs(p.x - x) < 0.05 && Math.abs(p.y - y) < 0.05) {
				return;
			}
		}
		fail("Nothing drawn at " + x + ", " + y + " in " + positions);
	}

	private static boolean drawsIn(AlmaNavigatorImageDisplayPanel panel, Color color) {
		// Paints only the overlay figures onto a black 512 by 512 image and looks for any pixel of
		// exactly the given colour.
		BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		panel.getImageGraphics().paint(g);
		g.dispose();
		for (int x = 0; x < 512; x++) {
			for (int y = 0; y < 512; y++) {
				if (image.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void rectangleOfAGoalIsDrawnAroundTheSourceWithItsMosaicPointings() throws Exception {
		SkyCoordinates c = target.getSourceCoordinates();
		c.setSystem(SkyCoordinates.SYSTEM_ICRS);
		c.setLongitude(Longitude.createLongitude(11.888002, Angle.UNIT_DEG));
		c.setLatitude(Latitude.createLatitude(-25.28822, Angle.UNIT_DEG));
		// Drops the goal's single pointings so that the rectangle is its only field.
		for (SinglePoint p : target.getFieldSinglePoint()) {
			target.removeField(p);
		}
		Rectangle r = Rectangle.createRectangle();
		r.getCentre().setType(SkyCoordinates.TYPE_RELATIVE);
		r.setLong(Angle.createAngle(120, Angle.UNIT_ARCSEC));
		r.setShort(Angle.createAngle(60, Angle.UNIT_ARCSEC));
		r.setSpacing(UserAngle.createUserAngle(30, Angle.UNIT_ARCSEC));
		target.addField(r);
		target.setType(TargetParameters.TYPE_F_SINGLERECTANGLE);

		AlmaNavigatorImageDisplayPanel panel = show();
		MapperManager m = panel.getMapperManager();
		assertEquals(1, m.getCenterMapper().getImagePositions().size());
		assertAt(m.getCenterMapper().getImagePositions(), 256, 256);
		// long side north-south (position angle 0), north up and east left
		double dx = 30 / ARCSEC_PER_PIXEL, dy = 60 / ARCSEC_PER_PIXEL;
		List<Point2D.Double> outline = m.getRoiMapper().getImagePositions();
		assertEquals(4, outline.size());
		// Opposite corners, at 230.4, 204.8 and at 281.6, 307.2.
		assertAt(outline, 256 - dx, 256 - dy);
		assertAt(outline, 256 + dx, 256 + dy);
		// rows of 5, 4 and 5 pointings 30 arcsec apart; the middle row straddles the centre
		List<Point2D.Double> pointings = m.getPointingMapper().getImagePositions();
		assertEquals(14, pointings.size());
		// 15 and 45 arcsec are 12.8 and 38.4 pixels from the centre.
		assertAt(pointings, 256, 256 - 15 / ARCSEC_PER_PIXEL);
		assertAt(pointings, 256, 256 + 45 / ARCSEC_PER_PIXEL);
		for (Point2D.Double p : pointings) {
			// Each pointing lies inside the outline, within the same 0.05-pixel tolerance.
			assertTrue(p + " outside the rectangle", Math.abs(p.x - 256) <= dx + 0.05 && Math.abs(p.y - 256) <= dy + 0.05);
		}
		// published again without the rectangle, the image keeps no outline of it
		assertTrue(drawsIn(panel, Color.YELLOW));
		target.removeField(r);
		// Publishing again refreshes the mappers from the goal, which now has no rectangle.
		panel.getModel().publish();
		assertTrue(m.getRoiMapper().getImagePositions().isEmpty());
		assertFalse(drawsIn(panel, Color.YELLOW));
	}

	@Test
	public void sourceWithoutPositionIsCentredOnTheImage() throws Exception {
		AlmaNavigatorImageDisplayPanel panel = show();
		// A goal without set coordinates still gets a target centre, and the image is expected to
		// contain it.
		assertNotNull(panel.getModel().getVisualModelHelper().getCenterMapperModel().getTargetCenter());
		assertTrue(panel.imageContains());
		assertAt(panel.getMapperManager().getCenterMapper().getImagePositions(), 256, 256);
		assertAt(panel.getMapperManager().getPointingMapper().getImagePositions(), 256, 256);
	}
}
