package jsky.navigator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.jai.PlanarImage;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import jsky.coords.CoordinateConverter;
import jsky.coords.WCSTransform;
import jsky.image.graphics.DivaImageGraphics;
import jsky.image.graphics.gui.CanvasDraw;
import jsky.image.gui.MainImageDisplay;

/**
 * Stand-in for the image/catalogue library (JSky): a display of a sky image with its navigator. It
 * shows the image at scale 1 from its top left corner, with the figures over it, and converts
 * through the image's world coordinates. Image files are read with ImageIO (no world coordinates);
 * change listeners are told of every new image.
 */
public class NavigatorImageDisplay extends JComponent implements MainImageDisplay {
	private static final long serialVersionUID = 1L;

	private Navigator navigator;
	private CanvasDraw canvasDraw;
	private DivaImageGraphics canvasGraphics;
	private PlanarImage image;
	private final CoordinateConverter coordinateConverter = new CoordinateConverter();
	private final EventListenerList changeListeners = new EventListenerList();

	protected Navigator makeNavigator() {
		return new Navigator();
	}

	protected DivaImageGraphics makeCanvasGraphics() {
		return new DivaImageGraphics(this);
	}

	/**
	 * Only creates the navigator in this stub; JSky also opens a window for it.
	 */
	public void makeNavigatorFrame() {
		navigator = makeNavigator();
		navigator.setImageDisplay(this);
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

	/** Shows an empty image (512 x 512 pixels of 1 arcsec) centred on the position (degrees). */
	public void blankImage(double ra, double dec) {
		setImage(new PlanarImage(512, 512), new WCSTransform(ra, dec, 256, 256, 1 / 3600.0));
	}

	/** Shows an image with its world coordinate system (null: none). */
	public void setImage(PlanarImage image, WCSTransform wcs) {
		this.image = image;
		coordinateConverter.setWCS(wcs);
		repaint();
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : changeListeners.getListeners(ChangeListener.class)) {
			l.stateChanged(e);
		}
	}

	/** Loads the image in the file; an unreadable file leaves no image. */
	public void setFilename(String filename) {
		PlanarImage read = null;
		try {
			read = new PlanarImage(ImageIO.read(new File(filename)));
		} catch (IOException | RuntimeException e) {
			// no image
		}
		setImage(read, null);
	}

	public void eraseImage() {
		image = null;
		coordinateConverter.setWCS(null);
		repaint();
	}

	public void addChangeListener(ChangeListener l) {
		changeListeners.add(ChangeListener.class, l);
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
		// Fixed at 1 in this stub; JSky returns the display's current zoom scale.
		return 1.0f;
	}

	public boolean isWcsSet() {
		return image != null && coordinateConverter.isWCS();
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

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (image != null) {
			g.drawImage(image.getAsBufferedImage(), 0, 0, null);
		}
		getCanvasGraphics().paint((Graphics2D) g);
	}
}
