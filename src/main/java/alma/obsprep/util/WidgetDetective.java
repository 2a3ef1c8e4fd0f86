package alma.obsprep.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A helper for automatic widget testing: while on, shows the name path of the component under
 * the mouse (names set with setName) in a small window over the frame. A click turns it off.
 */
public class WidgetDetective implements AWTEventListener {

	private final JWindow window;
	private final JLabel label = new JLabel();
	private boolean on;

	public WidgetDetective(JFrame frame) {
		this.window = new JWindow(frame);
		window.add(label);
	}

	public void on() {
		// Guards against registering the listener twice when on() is called repeatedly.
		if (!on) {
			on = true;
			Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
		}
	}

	public void off() {
		on = false;
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		window.setVisible(false);
	}

	public void eventDispatched(AWTEvent event) {
		if (!(event instanceof MouseEvent)) {
			return;
		}
		MouseEvent me = (MouseEvent) event;
		// A click anywhere turns the detective off.
		if (me.getID() == MouseEvent.MOUSE_CLICKED) {
			off();
			return;
		}
		Component c = me.getComponent();
		// Only moves update the label; presses, drags and the like are ignored.
		if (me.getID() != MouseEvent.MOUSE_MOVED || c == null || !c.isShowing()) {
			return;
		}
		label.setText(namePath(c));
		window.pack();
		java.awt.Point p = me.getLocationOnScreen();
		// The 16-pixel offset keeps the window out from under the pointer.
		window.setLocation(p.x + 16, p.y + 16);
		window.setVisible(true);
	}

	/**
	 * The names of c and its named ancestors up to the frame, outermost first.
	 */
	static String namePath(Component c) {
		StringBuilder sb = new StringBuilder();
		for (Component x = c; x != null; x = x.getParent()) {
			String n = x.getName();
			if (n != null && !n.isEmpty()) {
				// The walk goes upwards, so each name goes in front. For example, frame "main",
				// panel "p" and button "ok" give "main > p > ok". Unnamed components are skipped.
				sb.insert(0, sb.length() > 0 ? n + " > " : n);
			}
		}
		// When nothing on the path is named, the simple class name of c is shown.
		return sb.length() > 0 ? sb.toString() : c.getClass().getSimpleName();
	}
}
