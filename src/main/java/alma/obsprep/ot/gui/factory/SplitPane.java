package alma.obsprep.ot.gui.factory;

import javax.swing.JSplitPane;

/**
 * The split pane of the application, laid out continuously while the divider moves.
 */
public class SplitPane extends JSplitPane {

	private static final long serialVersionUID = 1L;

	public SplitPane(int orientation) {
		super(orientation);
		// The sides are laid out again while the divider is dragged, not only when it is released.
		setContinuousLayout(true);
	}
}
