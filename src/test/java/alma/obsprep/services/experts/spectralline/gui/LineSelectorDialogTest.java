/*
 * Opens the catalogue chooser's multi-line and single-line selector dialogs three times each and
 * closes them as the window's close button would. It then checks that every closing calls the
 * publisher's complete and that the root catalogue ends with as many list listeners as it had
 * before.
 */
package alma.obsprep.services.experts.spectralline.gui;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;
import alma.obsprep.services.experts.spectralline.SpectralLinePublisher;
import alma.valuetypes.Velocity;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.SwingUtilities;

import ca.odell.glazedlists.AbstractEventList;
import ca.odell.glazedlists.event.ListEventAssembler;

import org.junit.Test;

/**
 * The line selector dialogs as the chooser opens them, closed again. Needs a display (.ci/run
 * gives it Xvfb).
 */
public class LineSelectorDialogTest {

	/** The number of lists and views listening to the catalogue's lines. */
	private static int listeners(Object lines) throws Exception {
		// Reads AbstractEventList's declared updates field by reflection; setAccessible lets the
		// test read it from another package.
		Field updates = AbstractEventList.class.getDeclaredField("updates");
		updates.setAccessible(true);
		return ((ListEventAssembler<?>) updates.get(lines)).getListEventListeners().size();
	}

	/** Waits for the dialog of the given class to show and closes it as its window's close button does. */
	private static void close(Class<? extends LineSelectorDialog> type) throws Exception {
		LineSelectorDialog dialog = null;
		// Polls every 50 ms, up to 200 times (about 10 s), for a showing dialog of the requested
		// class.
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					dialog = (LineSelectorDialog) w;
				}
			}
		}
		assertNotNull("no " + type.getSimpleName(), dialog);
		LineSelectorDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(new java.awt.event.WindowEvent(shown, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		// Waits until events queued while the dialog closed have run, so the listener count is
		// read afterwards.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	public void aClosedLineSelectorLeavesTheCatalogueAsItFoundIt() throws Exception {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		InitServices.initModelSupportClasses();
		Object lines = SpectralLineCatalogue.getInstance().getRootCatalogue();
		// The baseline is taken before any dialog opens.
		int before = listeners(lines);
		CatalogueSpectralLineChooser chooser = new CatalogueSpectralLineChooser();
		List<String> completed = new ArrayList<String>();
		SpectralLinePublisher publisher = new SpectralLinePublisher() {
			public void publish(List<SpectralLine> chosen) {
			}

			public void complete() {
				completed.add("complete");
			}
		};
		for (int i = 0; i < 3; i++) {
			// Queued with invokeLater so that this thread stays free to find and close the dialog.
			SwingUtilities.invokeLater(() -> chooser.chooseMultipleLinesForOverlay(publisher, Velocity.createVelocity(),
					new ArrayList<SpectralLine>(), null, Optional.empty()));
			close(MultiLineSelectorDialog.class);
			SwingUtilities.invokeLater(() -> chooser.chooseSingleLine(publisher, Velocity.createVelocity()));
			close(SingleLineSelectorDialog.class);
		}
		// Three rounds of two dialogs give six completions.
		assertEquals(6, completed.size());
		// Each closed dialog is expected to have removed every listener it added.
		assertEquals(before, listeners(lines));
	}
}
