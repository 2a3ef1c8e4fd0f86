package jsky.image.graphics;

import diva.canvas.interactor.SelectionInteractor;
import jsky.navigator.NavigatorImageDisplay;

/**
 * Stand-in for the image/catalogue library (JSky): the figures drawn over an image display.
 */
public class DivaImageGraphics {
	private final NavigatorImageDisplay imageDisplay;
	private final SelectionInteractor selectionInteractor = new SelectionInteractor();

	public DivaImageGraphics(NavigatorImageDisplay imageDisplay) {
		this.imageDisplay = imageDisplay;
	}

	public NavigatorImageDisplay getImageDisplay() {
		return imageDisplay;
	}

	public SelectionInteractor getSelectionInteractor() {
		return selectionInteractor;
	}
}
