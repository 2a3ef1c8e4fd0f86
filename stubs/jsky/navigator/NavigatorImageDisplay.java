package jsky.navigator;

import javax.media.jai.PlanarImage;
import javax.swing.JComponent;

import jsky.coords.CoordinateConverter;
import jsky.image.graphics.DivaImageGraphics;
import jsky.image.graphics.gui.CanvasDraw;
import jsky.image.gui.MainImageDisplay;

/**
 * Stand-in for the image/catalogue library (JSky): a display of a sky image with its navigator. The stand-in decodes no image files, so
 * it never holds an image.
 */
public class NavigatorImageDisplay extends JComponent implements MainImageDisplay {
	private static final long serialVersionUID = 1L;

	private Navigator navigator;
	private CanvasDraw canvasDraw;
	private DivaImageGraphics canvasGraphics;
	private PlanarImage image;
	private final CoordinateConverter coordinateConverter = new CoordinateConverter();

	protected Navigator makeNavigator() {
		return new Navigator();
	}

	protected DivaImageGraphics makeCanvasGraphics() {
		return new DivaImageGraphics(this);
	}

	public void makeNavigatorFrame() {
		navigator = makeNavigator();
	}

	public Navigator getNavigator() {
		return navigator;
	}

	public CanvasDraw getCanvasDraw() {
		if (canvasDraw == null) {
			canvasDraw = new CanvasDraw(this);
		}
		return canvasDraw;
	}

	public DivaImageGraphics getCanvasGraphics() {
		if (canvasGraphics == null) {
			canvasGraphics = makeCanvasGraphics();
		}
		return canvasGraphics;
	}

	/** Shows an empty image centred on the position (degrees). */
	public void blankImage(double ra, double dec) {
		image = null;
	}

	/** Loads the image in the file. */
	public void setFilename(String filename) {
		image = null;
	}

	public void eraseImage() {
		image = null;
	}

	public PlanarImage getDisplayImage() {
		return image;
	}

	public int getImageWidth() {
		return image == null ? 0 : image.getWidth();
	}

	public int getImageHeight() {
		return image == null ? 0 : image.getHeight();
	}

	public float getScale() {
		return 1.0f;
	}

	public boolean isWcsSet() {
		return false;
	}

	public CoordinateConverter getCoordinateConverter() {
		return coordinateConverter;
	}

	public MainImageDisplay.CoordSystemType getCoordSystem() {
		return MainImageDisplay.CoordSystemType.J2000;
	}

	/** The rotation of the image's north from up, degrees. */
	public double getImageRotation() {
		return 0.0;
	}

	/** Whether the image is mirrored (east to the right). */
	public boolean getImageFlipped() {
		return false;
	}
}
