package alma.obsprep.util;

import alma.hla.runtime.obsprep.util.Log;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Message and confirmation dialogs. The parent may be a component, which the dialog is placed
 * over, or anything else (e.g. a dialog key), in which case the dialog is centred on the screen.
 * Without a display the messages go to the log and confirm answers no.
 */
public class GUIUtilities {

	private static Component component(Object parent) {
		// A parent that is null or not a component centres the dialog on the screen.
		return parent instanceof Component ? (Component) parent : null;
	}

	private static void show(Object parent, String message, String title, int type, Throwable t) {
		// Every message is logged, with or without a display. Errors log as SEVERE, warnings as
		// WARNING and anything else as INFO.
		Level level = type == JOptionPane.ERROR_MESSAGE ? Level.SEVERE
				: type == JOptionPane.WARNING_MESSAGE ? Level.WARNING : Level.INFO;
		Log.logger(GUIUtilities.class).log(level, message, t);
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		// The exception's message is added on its own line when it has one. The stack trace goes
		// only to the log.
		String text = (t != null && t.getMessage() != null) ? message + "\n" + t.getMessage() : message;
		showPane(parent, text, title, type, JOptionPane.DEFAULT_OPTION);
	}

	/** Shows the text, its long lines wrapped at spaces so the dialog fits on the screen; the option chosen. */
	private static Object showPane(Object parent, String text, String title, int type, int options) {
		JOptionPane pane = new JOptionPane(text, type, options) {
			@Override
			public int getMaxCharactersPerLineCount() {
				// Lines longer than 100 characters are wrapped, so long messages do not widen the
				// dialog past the screen.
				return 100;
			}
		};
		JDialog dialog = pane.createDialog(component(parent), title);
		// The dialog is modal, so this blocks until it is closed and getValue then holds the
		// choice.
		dialog.setVisible(true);
		dialog.dispose();
		return pane.getValue();
	}

	public static void error(Object parent, String message) {
		show(parent, message, "Error", JOptionPane.ERROR_MESSAGE, null);
	}

	public static void error(Object parent, String message, Throwable t) {
		show(parent, message, "Error", JOptionPane.ERROR_MESSAGE, t);
	}

	public static void warning(Object parent, String message) {
		show(parent, message, "Warning", JOptionPane.WARNING_MESSAGE, null);
	}

	public static void warning(Object parent, String message, Throwable t) {
		show(parent, message, "Warning", JOptionPane.WARNING_MESSAGE, t);
	}

	public static void info(Object parent, String message) {
		show(parent, message, "Information", JOptionPane.INFORMATION_MESSAGE, null);
	}

	/**
	 * Asks a yes/no question; true for yes.
	 */
	public static boolean confirm(Object parent, String question) {
		if (GraphicsEnvironment.isHeadless()) {
			Log.logger(GUIUtilities.class).info("No display to confirm: " + question);
			return false;
		}
		// The value is null or not an Integer when the window is closed without a choice. Anything
		// but yes gives false.
		return Integer.valueOf(JOptionPane.YES_OPTION).equals(showPane(parent, question, "Please confirm",
				JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION));
	}
}
