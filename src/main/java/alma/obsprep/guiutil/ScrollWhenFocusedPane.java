package alma.obsprep.guiutil;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseWheelEvent;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A scroll pane that scrolls with the mouse wheel only while its view has the focus; otherwise
 * the wheel scrolls the enclosing pane.
 */
public class ScrollWhenFocusedPane extends JScrollPane {

	private static final long serialVersionUID = 1L;

	@Override
	protected void processMouseWheelEvent(MouseWheelEvent e) {
		Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		// Only a focus owner inside this pane lets it scroll itself.
		if (focus != null && SwingUtilities.isDescendingFrom(focus, this)) {
			super.processMouseWheelEvent(e);
		} else if (getParent() != null) {
			// Converted to the parent's coordinates and passed up, so the outer pane scrolls. With
			// no parent the wheel event is dropped.
			getParent().dispatchEvent(SwingUtilities.convertMouseEvent(this, e, getParent()));
		}
	}
}
