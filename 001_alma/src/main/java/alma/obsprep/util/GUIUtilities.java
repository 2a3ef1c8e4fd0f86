package alma.obsprep.util;

import alma.hla.runtime.obsprep.util.Log;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Message and confirmation dialogs. The parent may be a component, which the dialog is placed
 * over, or anything else (e.g. a dialog key), in which case the dialog is centred on the screen.
 * Without a display the messages go to the log and confirm answers no.
 */
public class GUIUtilities {

	private static Component component(Object parent) {
		return parent instanceof Component ? (Component) parent : null;
	}

	private static void show(Object parent, String message, String title, int type, Throwable t) {
		Level level = type == JOptionPane.ERROR_MESSAGE ? Level.SEVERE
				: type == JOptionPane.WARNING_MESSAGE ? Level.WARNING : Level.INFO;
		Log.logger(GUIUtilities.class).log(level, message, t);
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		String text = (t != null && t.getMessage() != null) ? message + "\n" + t.getMessage() : message;
		JOptionPane.showMessageDialog(component(parent), text, title, type);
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
		return JOptionPane.showConfirmDialog(component(parent), question, "Please confirm",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
