package alma.obsprep.guiutil.jsky.navigator;

import java.awt.Dimension;

import jsky.navigator.NavigatorImageDisplay;
import jsky.navigator.NavigatorImageDisplayControl;

/**
 * The panel of the spatial editor's image display and its panner; compact panels get no
 * minimum size.
 */
public class AlmaNavigatorImageDisplayControl extends NavigatorImageDisplayControl {
	private static final long serialVersionUID = 1L;

	public AlmaNavigatorImageDisplayControl(int pannerSize, boolean isCompact) {
		super(pannerSize);
		if (!isCompact) {
			// A square minimum of the panner size, e.g. 152 by 152 for the default panel.
			setMinimumSize(new Dimension(pannerSize, pannerSize));
		}
	}

	@Override
	protected NavigatorImageDisplay makeImageDisplay() {
		return new AlmaNavigatorImageDisplay();
	}

	@Override
	public AlmaNavigatorImageDisplay getImageDisplay() {
		// The cast holds because makeImageDisplay always creates an AlmaNavigatorImageDisplay.
		return (AlmaNavigatorImageDisplay) super.getImageDisplay();
	}
}
