package alma.obsprep.guiutil.jsky.image.graphics;

import jsky.image.graphics.DivaImageGraphics;
import jsky.navigator.NavigatorImageDisplay;

/**
 * The layer of figures (target centre, pointings, regions) drawn over the spatial editor's image.
 */
public class AlmaDivaImageGraphics extends DivaImageGraphics {

	/**
	 * Created by AlmaNavigatorImageDisplay.makeCanvasGraphics, which passes itself as the display.
	 */
	public AlmaDivaImageGraphics(NavigatorImageDisplay imageDisplay) {
		super(imageDisplay);
	}
}
