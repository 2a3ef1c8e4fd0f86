package alma.obsprep.guiutil.jsky.navigator;

import jsky.navigator.Navigator;

/**
 * The navigator of the spatial editor: it shows query results on the editor's image display.
 */
public class AlmaNavigator extends Navigator {

	/**
	 * Set by AlmaNavigatorImageDisplay.makeNavigator and again before each query; null until then.
	 */
	private AlmaNavigatorImageDisplay imageDisplay;

	public AlmaNavigatorImageDisplay getImageDisplay() {
		return imageDisplay;
	}

	public void setImageDisplay(AlmaNavigatorImageDisplay imageDisplay) {
		this.imageDisplay = imageDisplay;
	}
}
