package alma.obsprep.bo;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Helpers for trying out editors by hand.
 */
public class TestUtilities {

	/**
	 * Shows the component alone in a frame that ends the program when closed.
	 */
	public static void runTestApp(final JComponent component) {
		// Built on the event dispatch thread, where Swing components are to be created.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame(component.getClass().getSimpleName());
				// Closing the frame ends the whole program, so use this only in stand-alone runs.
				frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
				frame.getContentPane().add(component);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
