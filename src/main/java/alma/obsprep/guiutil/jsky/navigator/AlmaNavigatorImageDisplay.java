package alma.obsprep.guiutil.jsky.navigator;

import alma.obsprep.guiutil.jsky.image.graphics.AlmaDivaImageGraphics;

import javax.media.jai.PlanarImage;

import jsky.image.graphics.DivaImageGraphics;
import jsky.navigator.Navigator;
import jsky.navigator.NavigatorImageDisplay;

/**
 * The image display of the spatial editor, with its own navigator and figure layer.
 */
public class AlmaNavigatorImageDisplay extends NavigatorImageDisplay {
	private static final long serialVersionUID = 1L;

	@Override
	protected Navigator makeNavigator() {
		// The panel casts getNavigator() to AlmaNavigator, so this override must keep returning
		// one.
		AlmaNavigator navigator = new AlmaNavigator();
		navigator.setImageDisplay(this);
		return navigator;
	}

	@Override
	protected DivaImageGraphics makeCanvasGraphics() {
		// The panel's getImageGraphics casts to AlmaDivaImageGraphics, which this override
		// provides.
		return new AlmaDivaImageGraphics(this);
	}

	/**
	 * Loads the image in the file; returns the image shown, null if none could be loaded.
	 */
	public PlanarImage loadImageFile(String filename) {
		setFilename(filename);
		return getDisplayImage();
	}
}
