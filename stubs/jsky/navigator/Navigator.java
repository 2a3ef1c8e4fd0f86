package jsky.navigator;

import jsky.catalog.QueryResult;

/**
 * Stand-in for the image/catalogue library (JSky): shows the results of catalogue and image queries.
 */
public class Navigator {
	private NavigatorImageDisplay imageDisplay;

	public NavigatorImageDisplay getImageDisplay() {
		return imageDisplay;
	}

	public void setImageDisplay(NavigatorImageDisplay imageDisplay) {
		this.imageDisplay = imageDisplay;
	}

	/** Shows the image of an image server's answer on the image display. */
	public void setQueryResult(QueryResult result) {
		getImageDisplay().setImage(result.getImage(), result.getWCS());
	}
}
