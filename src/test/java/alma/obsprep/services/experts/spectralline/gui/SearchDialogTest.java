package alma.obsprep.services.experts.spectralline.gui;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;
import alma.valuetypes.Speed;
import alma.valuetypes.Velocity;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Search Online in the line catalogue's control panel: the query it builds (sky frequency range,
 * source velocity, species) reaches the online search dialog's list of transitions. Needs a display
 * (.ci/run gives it Xvfb).
 */
public class SearchDialogTest {

	private static Component find(Container c, String name) {
		for (Component child : c.getComponents()) {
			Component found = name.equals(child.getName()) ? child
					: child instanceof Container ? find((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Presses the panel's Search Online in the frame and returns the dialog it shows. */
	private static SearchDialog searchOnline(FilteredCatalogueControlPanel panel, JFrame frame) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame.add(panel);
			frame.pack();
		});
		// The dialog is modal: the click returns when it closes.
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(panel, "FilteredCatalogueControlPanel.searchButton")).doClick());
		SearchDialog dialog = null;
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof SearchDialog && w.isShowing()) {
					dialog = (SearchDialog) w;
				}
			}
		}
		assertNotNull("no search dialog", dialog);
		return dialog;
	}

	/** Species and transition of each row listed. */
	private static List<String> found(JTable table) throws Exception {
		List<String> found = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				found.add(table.getValueAt(row, 0) + " " + table.getValueAt(row, 1));
			}
		});
		return found;
	}

	@Test
	public void searchOnlineListsTheTransitionsOfThePanelsQueryAtTheirSkyFrequencies() throws Exception {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		InitServices.initModelSupportClasses();
		FilteredCatalogueControlPanel panel = FilteredCatalogueControlPanel.getInstance();
		panel.controlCatalogue(new FilteredCatalogue(SpectralLineCatalogue.getInstance(false).getRootCatalogue()));
		Velocity v = Velocity.createVelocity();
		v.getCenterVelocity().setContentAndUnit(1000d, Speed.UNIT_KM_S);
		panel.setVelocity(v);
		panel.setFrequencyRange(219.6, 230.0);
		panel.setFilter("CO");
		JFrame frame = new JFrame();
		SearchDialog dialog = searchOnline(panel, frame);
		JTable table = (JTable) find(dialog.getContentPane(), "SearchDialog.results");
		List<String> found = found(table);
		// The range is on the sky: CO J=2-1 at rest 230.538 GHz is seen at 229.769 GHz, H2CO at
		// 217.49 GHz is not in it. The species text matches within the names.
		assertEquals(List.of("13CO v=0 J=2-1", "CO v=0 J=2-1"), found);
		assertEquals(230.538, (Double) table.getValueAt(1, 2), 1e-9);
		assertEquals(229.769, (Double) table.getValueAt(1, 3), 0.001);
		SwingUtilities.invokeAndWait(() -> {
			dialog.dispose();
			frame.dispose();
		});
	}

	@Test
	public void searchOnlineOverABandRangeCoversEveryBandOfIt() throws Exception {
		assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		InitServices.initModelSupportClasses();
		FilteredCatalogueControlPanel panel = FilteredCatalogueControlPanel.getInstance();
		panel.controlCatalogue(new FilteredCatalogue(SpectralLineCatalogue.getInstance(false).getRootCatalogue()));
		panel.setVelocity(Velocity.createVelocity());
		panel.setAlmaBandRange(3, 6);
		panel.setFilter("CO");
		JFrame frame = new JFrame();
		SearchDialog dialog = searchOnline(panel, frame);
		// bands 3 to 6: from 84 GHz, where band 3 starts, to 275 GHz, where band 6 ends
		assertTrue(dialog.getQuery(), dialog.getQuery().startsWith(String.format("Sky frequency: %.3f - %.3f GHz", 84.0, 275.0)));
		List<String> found = found((JTable) find(dialog.getContentPane(), "SearchDialog.results"));
		assertTrue(found.toString(), found.containsAll(List.of("CO v=0 J=1-0", "CO v=0 J=2-1")));
		SwingUtilities.invokeAndWait(() -> {
			dialog.dispose();
			frame.dispose();
		});
	}
}
