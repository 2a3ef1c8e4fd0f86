package jsky.navigator;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Stand-in for the image/catalogue library (JSky): a panel with an image display and its panner.
 */
public class NavigatorImageDisplayControl extends JPanel {
	private static final long serialVersionUID = 1L;

	private final NavigatorImageDisplay imageDisplay;
	/**
	 * Only stored; this stub builds no panner, unlike JSky.
	 */
	private final int pannerSize;

	public NavigatorImageDisplayControl(int pannerSize) {
		super(new BorderLayout());
		this.pannerSize = pannerSize;
		imageDisplay = makeImageDisplay();
		add(imageDisplay, BorderLayout.CENTER);
	}

	protected NavigatorImageDisplay makeImageDisplay() {
		return new NavigatorImageDisplay();
	}

	public NavigatorImageDisplay getImageDisplay() {
		return imageDisplay;
	}

	public int getPannerSize() {
		return pannerSize;
	}
}
