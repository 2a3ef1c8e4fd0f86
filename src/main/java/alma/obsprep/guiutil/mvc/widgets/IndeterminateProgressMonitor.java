package alma.obsprep.guiutil.mvc.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * A progress monitor for work of unknown length: a dialog with a message, a note and a busy bar,
 * popping up after a delay (500 ms unless set) and closing with close() or when the SwingWorker
 * it listens to is done. To be made on the event dispatch thread.
 */
public class IndeterminateProgressMonitor implements PropertyChangeListener {

	private final JDialog dialog;

	private final JLabel noteLabel;

	private final Timer popupTimer;

	/**
	 * Set by close() so that a popup timer firing afterwards does not show the dialog again.
	 */
	private boolean closed = false;

	public IndeterminateProgressMonitor(Component parent, Object message, String note, Dialog.ModalityType modality) {
		Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		dialog = new JDialog(owner, "Progress", modality);
		// The window's close button does nothing; only close() or the worker reaching DONE ends
		// the dialog.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		JPanel p = new JPanel(new BorderLayout(6, 6));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		p.add(new JLabel(String.valueOf(message)), BorderLayout.NORTH);
		noteLabel = new JLabel(note);
		p.add(noteLabel, BorderLayout.CENTER);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		p.add(bar, BorderLayout.SOUTH);
		dialog.add(p);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		popupTimer = new Timer(500, e -> {
			if (!closed) {
				dialog.setVisible(true);
			}
		});
		// Fires once, so the dialog pops up at most one time.
		popupTimer.setRepeats(false);
		popupTimer.start();
	}

	public void setMillisToPopup(int millis) {
		popupTimer.setInitialDelay(millis);
		// The new delay counts from this call, not from construction. For example, setting 2000 ms
		// at 300 ms shows the dialog at about 2300 ms.
		popupTimer.restart();
	}

	public void setNote(String note) {
		noteLabel.setText(note);
	}

	/** Closes the dialog, or keeps it from popping up. */
	public void close() {
		closed = true;
		popupTimer.stop();
		// Dispose also covers a dialog that was never shown.
		dialog.dispose();
	}

	/** Closes when the worker's state becomes DONE. */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("state".equals(evt.getPropertyName()) && evt.getNewValue() == SwingWorker.StateValue.DONE) {
			// Deferred so the dialog closes after the current event has been handled.
			SwingUtilities.invokeLater(this::close);
		}
	}
}
