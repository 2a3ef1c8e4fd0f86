package jsky.image.graphics.gui;

import java.awt.event.MouseAdapter;

import jsky.navigator.NavigatorImageDisplay;

/**
 * Stand-in for the image/catalogue library (JSky): draws figures on an image display with the mouse.
 */
public class CanvasDraw extends MouseAdapter {
	private final NavigatorImageDisplay imageDisplay;

	public CanvasDraw(NavigatorImageDisplay imageDisplay) {
		this.imageDisplay = imageDisplay;
	}

	public NavigatorImageDisplay getImageDisplay() {
		return imageDisplay;
	}

	/** Removes all figures drawn on the image. */
	public void clear() {
		imageDisplay.getCanvasGraphics().clear();
	}
}
