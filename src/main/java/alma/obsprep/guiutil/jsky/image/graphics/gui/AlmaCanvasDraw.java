package alma.obsprep.guiutil.jsky.image.graphics.gui;

import alma.obsprep.guiutil.jsky.navigator.AlmaNavigatorImageDisplay;

import jsky.image.graphics.gui.CanvasDraw;

/**
 * Draws the spatial editor's figures on its image display; it handles the mouse in place of the
 * library's own drawing listener.
 */
public class AlmaCanvasDraw extends CanvasDraw {

	public AlmaCanvasDraw(AlmaNavigatorImageDisplay imageDisplay) {
		super(imageDisplay);
		// The panel removes the display's own CanvasDraw listeners first, so only this instance
		// handles the display's mouse events.
		imageDisplay.addMouseListener(this);
		imageDisplay.addMouseMotionListener(this);
	}
}
