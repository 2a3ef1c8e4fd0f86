/*
 * Saves through a chooser from GuiFactory, using a name without an extension, and checks that the
 * recent-file preference stores the path with the selected filter's extension added.
 */
package alma.obsprep.ot.gui.toplevel;

import static org.junit.Assert.*;

import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RecentFileListTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void aNameSavedWithoutExtensionIsRecordedWithTheFiltersOne() {
		// A unique key keeps this run from reading an entry left by another.
		String key = "RecentFileListTest" + System.nanoTime();
		JFileChooser fc = GuiFactory.getFactory().giveFileChooser(key);
		fc.setDialogType(JFileChooser.SAVE_DIALOG);
		fc.setFileFilter(new FileNameExtensionFilter("Project files (*.otp)", "otp"));
		fc.setSelectedFile(new File(dir.getRoot(), "plan"));
		fc.approveSelection();
		Preferences prefs = Preferences.userNodeForPackage(GuiFactory.class);
		// The recent-file list is kept in the user preferences under "RecentFileList-" + key +
		// ".fileList".
		String pref = "RecentFileList-" + key + ".fileList";
		try {
			assertEquals(new File(dir.getRoot(), "plan.otp").getPath(), prefs.get(pref, null));
			assertEquals("plan.otp", fc.getSelectedFile().getName());
		} finally {
			// Removes the entry so the test leaves no preference behind.
			prefs.remove(pref);
		}
	}
}
