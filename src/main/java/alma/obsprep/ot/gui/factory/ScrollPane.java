package alma.obsprep.ot.gui.factory;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * The scroll pane of the application, scrolling by 16 pixels a step.
 */
public class ScrollPane extends JScrollPane {

	private static final long serialVersionUID = 1L;

	public ScrollPane(JComponent c) {
		super(c);
		// Each arrow click or wheel unit moves 16 pixels, in both directions.
		getVerticalScrollBar().setUnitIncrement(16);
		getHorizontalScrollBar().setUnitIncrement(16);
	}
}
